/*
 * Serializable record: id, type, nullable addTime string and integer deductTime.
 */
package com.android.elab.or.bean

data class TimeRecord(var id: Int, var type: Int, var addTime: String?, var deductTime: Int) :
    java.io.Serializable
