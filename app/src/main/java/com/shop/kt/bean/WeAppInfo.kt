/*
 * Holds a pagePath and a userName and parcels them as two strings, read back in the order they
 * were written.
 */
package com.shop.kt.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能：小程序跳转信息
 */
data class WeAppInfo(val pagePath: String = "", val userName: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pagePath)
        parcel.writeString(userName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeAppInfo> {
        override fun createFromParcel(parcel: Parcel): WeAppInfo {
            // Arguments are read by position, so pagePath must be read first. Swapping the writes
            // above would swap the two fields with no error.
            return WeAppInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WeAppInfo?> {
            return arrayOfNulls(size)
        }
    }
}
