/*
 * Data class holding a group ID, talk time and SDK app ID, all as strings.
 */
package com.android.elab.or.bean

data class DestroyRoom(
    var groupId: String,
    var talkTime: String,
    var sdkAppId: String
)
