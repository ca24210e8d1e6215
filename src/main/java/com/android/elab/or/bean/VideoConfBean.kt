package com.android.elab.or.bean

/**
 * 会议信息
 */

@Deprecated("")
data class VideoConfBean (
    var videoMeetingId: Int,
    var sponsorName: String?,
    var talkTime: Int,
    var addTime: String?,
    var endTime: String?,
    var answerStatus: Boolean?,
    var userPhone: String?,
    var nickName: String?,
    var isPlayBack: Boolean?,
    var isEnd: Boolean?
)
