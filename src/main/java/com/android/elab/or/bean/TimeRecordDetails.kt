/*
 * Holds callTime, talkTime, type, deductTime and an untyped callers array.
 */
package com.android.elab.or.bean

data class TimeRecordDetails(
    var callTime: String,
    var talkTime: Int,
    var type: Int,
    var deductTime: Int,
    var callers:Array<Any>
)
