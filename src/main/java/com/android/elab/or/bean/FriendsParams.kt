package com.android.elab.or.bean

import java.io.Serializable

class FriendsParams(userModels: List<Friend>) : Serializable {
    var mFriends: List<Friend> = userModels

    /**
     * Wraps one friend in a one-element mutable list.
     */
    constructor(userModels: Friend) : this(mutableListOf<Friend>().apply { add(userModels) })
}
