/*
 * Carries an image to preview, as a thumb string plus an optional Bitmap, through an Android
 * Parcel by writing and reading both fields in the same order.
 */
package com.shop.kt.bean

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * 功能：待预览的图片
 */
data class PicturePreviewBean(val thumb: String = "", val bitmap: Bitmap? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumb)
        // A null bitmap is written as a null marker, so readParcelable below gives null back for
        // it.
        parcel.writeParcelable(bitmap, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PicturePreviewBean> {
        override fun createFromParcel(parcel: Parcel): PicturePreviewBean {
            return PicturePreviewBean(
                parcel.readString()!!,
                parcel.readParcelable(PicturePreviewBean::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PicturePreviewBean?> {
            return arrayOfNulls(size)
        }
    }
}
