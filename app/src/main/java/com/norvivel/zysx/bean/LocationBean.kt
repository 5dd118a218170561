/*
 * A Parcelable location. Its Parcel constructor reads back two doubles and then two strings, the
 * same order writeToParcel writes them.
 */
package com.norvivel.zysx.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A location fix. Without one the default coordinates (0, 0) are used. The Parcel constructor
 * reads in the order writeToParcel writes.
 */
data class LocationBean(
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val province: String = "",
    val city: String = ""
) : Parcelable {
    /**
     * The !! throws if a string comes back null. The non-null fields mean writeToParcel always
     * writes real strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(province)
        parcel.writeString(city)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the companion named CREATOR to rebuild the bean. newArray returns empty
     * slots for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<LocationBean> {
        override fun createFromParcel(parcel: Parcel): LocationBean {
            return LocationBean(parcel)
        }

        override fun newArray(size: Int): Array<LocationBean?> {
            return arrayOfNulls(size)
        }
    }
}
