/*
 * Wraps a status code and status message around one UpdateBean payload.
 */
package com.android.elab.or.bean

data class UpdateResultBean (
    var statusCode : String,
    var statusMessage : String,
    var data : UpdateBean
)
