package com.norvivel.zysx.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One data packet of the catalog. id is the level (1 is the novice packet), price is paid in the
 * chosen coin and coin_id is the coin it yields. The Parcel constructor reads in the order
 * writeToParcel writes.
 */
data class PacketBean(
    val id: Int = 0,
    val name: String = "",
    val price: Double = 0.0,
    val coin_id: Int = 0,
    val total_number: Double = 0.0,
    val day_number: Double = 0.0,
    val active_num: String = "",
    val days: String = "",
    val limit: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeDouble(price)
        parcel.writeInt(coin_id)
        parcel.writeDouble(total_number)
        parcel.writeDouble(day_number)
        parcel.writeString(active_num)
        parcel.writeString(days)
        parcel.writeString(limit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PacketBean> {
        override fun createFromParcel(parcel: Parcel): PacketBean {
            return PacketBean(parcel)
        }

        override fun newArray(size: Int): Array<PacketBean?> {
            return arrayOfNulls(size)
        }
    }
}
