/*
 * Parcelable pair of a nullable Int sdkAppId and a nullable userSign string, written to and read
 * back from the Parcel in the same field order.
 */
package com.android.elab.or.bean

import android.os.Parcel
import android.os.Parcelable

data class TimProfileBean(
    var sdkAppId: Int?,
    var userSign: String?
) : Parcelable {
    /**
     * readValue keeps a null sdkAppId as null, which readInt could not do, and the as? cast also
     * yields null for any non-Int value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(sdkAppId)
        parcel.writeString(userSign)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimProfileBean> {
        override fun createFromParcel(parcel: Parcel): TimProfileBean {
            return TimProfileBean(parcel)
        }

        override fun newArray(size: Int): Array<TimProfileBean?> {
            return arrayOfNulls(size)
        }
    }
}
