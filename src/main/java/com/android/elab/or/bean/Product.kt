/*
 * Serializable product record holding an id, name, type and integer activeCode.
 */
package com.android.elab.or.bean

data class Product(var id: String, var name: String, var type: String, var activeCode: Int) :
    java.io.Serializable
