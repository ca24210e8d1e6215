package com.android.elab.or.vm

/**
 * One event from a view model to its screen: what happened (action) and the message to show.
 */
data class LiveDataEvent(val action: Int, val msg: String?) {
    companion object {
        /**
         * The server's statusCode for a successful call.
         */
        const val SUCCESS = "000000"
        const val LOGIN_SUCCESS = 1
        const val LOGIN_FAIL = 2
        const val UPDATE_SUCCESS = 3
    }
}
