/*
 * Describes one video meeting by its id, nullable times, talk time, playback and end flags,
 * initiator and receivers.
 */
package com.android.elab.or.bean

import java.util.ArrayList

data class VideoMeeting (
    var videoMeetingId : Int,
    var startTime: String?,
    var endTime: String?,
    var talkTime : Int?,
    var isPlayBack: Boolean,
    var isEnd: Boolean,
    var initiator: UserProfileInfo,
    var receivers: ArrayList<UserProfileInfo>
)
