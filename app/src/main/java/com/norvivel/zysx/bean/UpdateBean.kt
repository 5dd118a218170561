/*
 * Carries update details (a download URL, lines of content, an Android support flag and a version)
 * as a Parcelable whose read and write orders must match.
 */
package com.norvivel.zysx.bean

import android.os.Parcel
import android.os.Parcelable

data class UpdateBean(
    var android_url: String="",
    val content: List<String>? = null,
    val support_android: Boolean=false,
    val version: String=""
) : Parcelable {
    /**
     * Each !! throws if its string was written as null. The content list may come back null, which
     * matches its nullable type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(android_url)
        parcel.writeStringList(content)
        // The flag is written as 1 or 0, and the constructor reads any non-zero Int back as true.
        parcel.writeInt(if (support_android) 1 else 0)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateBean> {
        override fun createFromParcel(parcel: Parcel): UpdateBean {
            return UpdateBean(parcel)
        }

        override fun newArray(size: Int): Array<UpdateBean?> {
            return arrayOfNulls(size)
        }
    }
}
