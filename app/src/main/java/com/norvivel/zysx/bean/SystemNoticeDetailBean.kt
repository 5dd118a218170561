/*
 * Holds the full text of a system notice with its title, creation time and display type. It can
 * travel in a Parcel as four strings, written and read in constructor order. Writing and reading
 * need no markers, because none of the fields is nullable.
 */
package com.norvivel.zysx.bean

import android.os.Parcel
import android.os.Parcelable

data class SystemNoticeDetailBean(
    val content: String = "",
    val created_at: String = "",
    val title: String = "",
    val type_display: String = ""
):Parcelable{
    companion object CREATOR : Parcelable.Creator<SystemNoticeDetailBean> {
        /**
         * Strings are read back in the order writeToParcel wrote them: content, created_at, title,
         * then type_display.
         */
        override fun createFromParcel(parcel: Parcel): SystemNoticeDetailBean {
            return SystemNoticeDetailBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SystemNoticeDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeString(created_at)
        out.writeString(title)
        out.writeString(type_display)
    }
}
