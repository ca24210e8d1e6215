package com.android.elab.or.domain

/**
 * The server's reply envelope: statusCode "000000" on success, else the code and the server's
 * message; data holds the payload.
 */
data class TResponse<T>(
    var statusCode: String = "",
    var statusMessage: String = "",
    var data: T? = null
)
