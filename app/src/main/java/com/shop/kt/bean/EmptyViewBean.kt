/*
 * Parcelable holder for the texts, images, top padding and background colour resource of an
 * empty-data or network-error view. The default titles are read from KtSdk's context whenever the
 * constructor runs without them, so the SDK instance must already have a context. writeToParcel
 * and CREATOR must handle the six fields in the same order.
 */
package com.shop.kt.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.ColorRes

import com.shop.kt.KtSdk
import com.shop.kt.R

data class EmptyViewBean(
    var emptyTitle: CharSequence = KtSdk.getInstance().context.getString(R.string.kt_no_data),
    var emptyImage: Int = R.mipmap.kt_ic_no_content,
    var errorTitle: CharSequence = KtSdk.getInstance().context.getString(R.string.kt_title_network_error),
    var errorImage: Int = R.mipmap.kt_ic_network_error,

    var paddingTop: Int = 0,

    @ColorRes var bgColor: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TextUtils.writeToParcel keeps styling spans on the CharSequence, which writeString would
        // drop.
        TextUtils.writeToParcel(emptyTitle, dest, flags)
        dest.writeInt(emptyImage)
        TextUtils.writeToParcel(errorTitle, dest, flags)
        dest.writeInt(errorImage)
        dest.writeInt(paddingTop)
        dest.writeInt(bgColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyViewBean> = object : Parcelable.Creator<EmptyViewBean> {
            override fun createFromParcel(source: Parcel): EmptyViewBean {
                // Reads back in write order: empty title, empty image, error title, error image,
                // padding, colour; any mismatch would shift every later value.
                return EmptyViewBean(
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    source.readInt(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<EmptyViewBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
