/*
 * Holds one store's details and lets Android pass them between components as a Parcel.
 * writeToParcel writes each field in declaration order. Before the nullable cover and image list
 * it writes an int marker, and before the list items it writes an element count. The creator reads
 * the same sequence back, position by position, into the constructor. Each image is written and
 * read inline by StoreImageBean's own methods, so the two orders must stay in step.
 */
package com.norvivel.zysx.bean

import android.os.Parcel
import android.os.Parcelable

data class StoreBean(
    val address: String = "",
    val business: String = "",
    val closed_at: String = "",
    val contact: String = "",
    val cover: StoreImageBean? = null,
    val distance: Double = 0.0,
    val id: String = "",
    val images: List<StoreImageBean>? = null,
    val latitude: Double = 0.0,
    val location: String = "",
    val longitude: Double = 0.0,
    val name: String = "",
    val opened_at: String = "",
    val rating: Int = 0
):Parcelable{
    companion object CREATOR : Parcelable.Creator<StoreBean> {
        /**
         * Constructor arguments are read in the same order writeToParcel wrote them; for example,
         * a store with no cover reads marker 0 and then goes straight on to distance.
         */
        override fun createFromParcel(parcel: Parcel) = StoreBean(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                StoreImageBean.CREATOR.createFromParcel(parcel)
            },
            parcel.readDouble(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                // element count followed by each image written by writeToParcel
                val size = parcel.readInt()
                // The list is sized up front from the count read just above.
                ArrayList<StoreImageBean>(size).apply {
                    repeat(size) {
                        add(StoreImageBean.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<StoreBean>(size)
    }

    /**
     * Returns 0 because only strings, numbers and nested beans are written, with no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must sit at the same position as its read in createFromParcel, so a new
     * field has to be added at the matching place in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(business)
        out.writeString(closed_at)
        out.writeString(contact)
        // The image fields carry no header of their own, so this 0 or 1 is the only way the reader
        // can tell a missing cover from a present one.
        if(null == cover){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            cover.writeToParcel(out,flags)
        }
        out.writeDouble(distance)
        out.writeString(id)
        if(null == images){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // An empty list writes marker 1 and count 0, so it reads back as an empty list rather
            // than null.
            out.writeInt(images.size)
            images.forEach {
                it.writeToParcel(out,flags)
            }
        }
        out.writeDouble(latitude)
        out.writeString(location)
        out.writeDouble(longitude)
        out.writeString(name)
        out.writeString(opened_at)
        out.writeInt(rating)
    }
}
