package com.norvivel.zysx.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The balance of one coin. name (string res) and bg (drawable res) are not sent by the server; the
 * list sets them from coin_id. The Parcel constructor reads in the order writeToParcel writes.
 */
data class PointBean(
    val coin_id: Int = 0,
    val over_num: Double = 0.0,
    val lock_num: Double = 0.0,
    val freeze: Double = 0.0,
    var name: Int = 0,
    var bg: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(coin_id)
        parcel.writeDouble(over_num)
        parcel.writeDouble(lock_num)
        parcel.writeDouble(freeze)
        parcel.writeInt(name)
        parcel.writeInt(bg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointBean> {
        override fun createFromParcel(parcel: Parcel): PointBean {
            return PointBean(parcel)
        }

        override fun newArray(size: Int): Array<PointBean?> {
            return arrayOfNulls(size)
        }
    }
}
