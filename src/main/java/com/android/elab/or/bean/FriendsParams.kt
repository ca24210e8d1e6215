/*
 * Serializable wrapper around a friend list; the secondary constructor puts a single Friend into a
 * one-element mutable list.
 */
package com.android.elab.or.bean

import java.io.Serializable

class FriendsParams(friends: List<Friend>) : Serializable {
    var mFriends: List<Friend> = friends

    constructor(friend: Friend) : this(mutableListOf<Friend>().apply { add(friend) })
}
