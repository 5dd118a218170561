/*
 * Parcelable value carrying several link forms, a WeChat-only flag, a command string and optional
 * WeAppInfo and PosterContentBean objects. writeToParcel and createFromParcel go field by field in
 * the same order. Each nested object is preceded by an int marker, so a null survives the round
 * trip.
 */
package com.shop.kt.bean

import android.os.Parcel
import android.os.Parcelable

data class GoodsAuthBean(
    val mobileShortUrl: String = "",
    val mobileUrl: String = "",
    val schemaUrl: String = "",
    val shortUrl: String = "",
    val url: String = "",
    val onlyWechat: Boolean = false,
    val command: String = "",
    val weAppInfo: WeAppInfo? = null,
    val posterContent: PosterContentBean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileShortUrl)
        parcel.writeString(mobileUrl)
        parcel.writeString(schemaUrl)
        parcel.writeString(shortUrl)
        parcel.writeString(url)
        // Parcel has no boolean write here, so the flag goes out as 1 or 0 and reads back as true
        // for any non-zero value.
        parcel.writeInt(if (onlyWechat) 1 else 0)
        parcel.writeString(command)
        // The marker is 0 for null and 1 for present; the reader checks it before delegating to
        // the nested CREATOR, which reads only when data follows.
        parcel.writeInt(if (weAppInfo == null) 0 else 1)
        weAppInfo?.writeToParcel(parcel, flags)
        parcel.writeInt(if (posterContent == null) 0 else 1)
        posterContent?.writeToParcel(parcel, flags)
    }

    /**
     * Naming the companion CREATOR gives Java a static CREATOR field, which is where the
     * Parcelable mechanism looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<GoodsAuthBean> {
        override fun createFromParcel(parcel: Parcel): GoodsAuthBean {
            return GoodsAuthBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else WeAppInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PosterContentBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GoodsAuthBean?> {
            return arrayOfNulls(size)
        }
    }
}
