/*
 * Pairs a total count with VideoMeeting items; the generated equals compares the array by
 * reference.
 */
package com.android.elab.or.bean

data class VideoMeetingRecordResult (
    var totalCount: Int,
    var items: Array<VideoMeeting>
)
