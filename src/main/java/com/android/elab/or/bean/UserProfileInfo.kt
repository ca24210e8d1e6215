/*
 * Carries the profile fields between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the nine fields in the same order, since reordering or adding a
 * field on one side only shifts every later read. CREATOR rebuilds instances through that
 * constructor.
 */
package com.android.elab.or.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in user's profile from api/server/profile/info; talkTime is in minutes.
 */
data class UserProfileInfo(
    var nickName: String?,
    var avatar: String?,
    var sign: String?,
    var talkTime: Double?,
    var weight: Double?,
    var authType: Int?,
    var catheterRoomId: Int?,
    var catheterRoomName: String?,
    var hospital: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeString(sign)
        // The nullable numbers go through writeValue, which records a type tag, so a null survives
        // the trip; readValue and as? turn it back into null.
        parcel.writeValue(talkTime)
        parcel.writeValue(weight)
        parcel.writeValue(authType)
        parcel.writeValue(catheterRoomId)
        parcel.writeString(catheterRoomName)
        parcel.writeString(hospital)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProfileInfo> {
        override fun createFromParcel(parcel: Parcel): UserProfileInfo {
            return UserProfileInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserProfileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
