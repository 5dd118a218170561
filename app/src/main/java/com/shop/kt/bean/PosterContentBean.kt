/*
 * Parcels the single miniCode string so poster page data can move between Android components.
 */
package com.shop.kt.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能：生成海报页面数据
 */
data class PosterContentBean(val miniCode: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(miniCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PosterContentBean> {
        override fun createFromParcel(parcel: Parcel): PosterContentBean {
            // The !! relies on writeToParcel writing the non-null miniCode. A parcel without that
            // string would throw here.
            return PosterContentBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PosterContentBean?> {
            return arrayOfNulls(size)
        }
    }
}
