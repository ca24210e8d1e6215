/*
 * Holds one nullable meeting record; implementing Serializable lets Java serialization write it.
 */
package com.android.elab.or.bean

import java.io.Serializable

data class VideoMeetingRecord (
    var sender: String?,
    var receiver: String?,
    var startTime: String?,
    var endTime: String?,
    var talkTime: Int?
) : Serializable
