/*
 * Holds an image's source and type and writes them to a Parcel as two strings, src then type. The
 * creator reads them back in that order. StoreBean embeds these writes inline in its own parcel,
 * so this layout is part of StoreBean's format.
 */
package com.norvivel.zysx.bean

import android.os.Parcel
import android.os.Parcelable

data class StoreImageBean(
    val src: String = "",
    val type: String = ""
):Parcelable{
    companion object CREATOR : Parcelable.Creator<StoreImageBean> {
        override fun createFromParcel(parcel: Parcel): StoreImageBean {
            return StoreImageBean(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StoreImageBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No marker or length is written, so a reader must know where the image starts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(src)
        out.writeString(type)
    }

}
