/*
 * Holds a user's id, name, avatar, remark and online flag.
 */
package com.android.elab.or.trtc

import java.io.Serializable

data class UserModel(var userId: String, var userName: String, var userAvatar: String,
                     var remark:String ,
                     var isOnLine: Boolean = false): Serializable
