/*
 * Serializable data class for a friend entry; isChecked defaults to false, so callers can leave it
 * out.
 */
package com.android.elab.or.bean

import java.io.Serializable

data class Friend(
    var id: String,
    var name: String,
    var remark: String,
    var avatar: String,
    var weight: String,
    var isChecked: Boolean = false
) : Serializable
