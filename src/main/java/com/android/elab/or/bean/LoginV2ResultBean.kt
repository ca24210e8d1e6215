/*
 * Models a login result: a status code and message plus an optional nested SecretBean of three
 * nullable strings, the only part that can be written to and rebuilt from an Android Parcel.
 */
package com.android.elab.or.bean

import android.os.Parcel
import android.os.Parcelable

data class LoginV2ResultBean(
    var statusCode: String,
    var statusMessage: String,
    var data: SecretBean?,
) {
    data class SecretBean(
        var token: String?,
        var referToken: String?,
        var accessToken: String?,
    ) : Parcelable {
        /**
         * Reads the strings in the same order writeToParcel writes them, so changing either order
         * would put values into the wrong fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(token)
            parcel.writeString(referToken)
            parcel.writeString(accessToken)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SecretBean> {
            override fun createFromParcel(parcel: Parcel): SecretBean {
                return SecretBean(parcel)
            }

            override fun newArray(size: Int): Array<SecretBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
