/*
 * Holds one Double amount and thirteen Int counters, and lets Android pass them between components
 * as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same
 * order, amount first and then current through total, because a Parcel stores bare values with no
 * field names.
 */
package com.norvivel.zysx.bean

import android.os.Parcel
import android.os.Parcelable

data class TodayTaskBean(
    val amount: Double = 0.0,
    val current: Int = 0,
    val finish: Int = 0,
    val packet1: Int = 0,
    val packet2: Int = 0,
    val packet3: Int = 0,
    val packet4: Int = 0,
    val packet5: Int = 0,
    val packet6: Int = 0,
    val packet7: Int = 0,
    val packet8: Int = 0,
    val packet9: Int = 0,
    val packets: Int = 0,
    val total: Int = 0
) : Parcelable {
    /**
     * Reads values by position: the Double first, then the Ints in declaration order. Any mismatch
     * with writeToParcel would shift every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The flags argument is ignored, so every field is always written the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeInt(current)
        parcel.writeInt(finish)
        parcel.writeInt(packet1)
        parcel.writeInt(packet2)
        parcel.writeInt(packet3)
        parcel.writeInt(packet4)
        parcel.writeInt(packet5)
        parcel.writeInt(packet6)
        parcel.writeInt(packet7)
        parcel.writeInt(packet8)
        parcel.writeInt(packet9)
        parcel.writeInt(packets)
        parcel.writeInt(total)
    }

    /**
     * Returns zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static CREATOR field to rebuild instances, and naming the companion
     * CREATOR exposes it under that name.
     */
    companion object CREATOR : Parcelable.Creator<TodayTaskBean> {
        override fun createFromParcel(parcel: Parcel): TodayTaskBean {
            return TodayTaskBean(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<TodayTaskBean?> {
            return arrayOfNulls(size)
        }
    }
}
