/*
 * Holds one search result tab's id, name, sort order, extra parameter and type labels. These are
 * parcelled field by field in the same order they are read back.
 */
package com.shop.kt.bean.config

import android.os.Parcel
import android.os.Parcelable

/**
 * @function：搜索结果页页签的配置信息
 */
data class SearchTabBean(
    val id: String = "",//页签ID
    val name: String = "",//页签名称
    val sort: Int = 0,//排序
    val ext: String = "",//扩展参数
    val types: List<String>? = null//页签标签
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(sort)
        parcel.writeString(ext)
        // On reading, createStringArrayList rebuilds types as an ArrayList, or returns null if
        // null was written.
        parcel.writeStringList(types)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchTabBean> {
        override fun createFromParcel(parcel: Parcel): SearchTabBean {
            return SearchTabBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<SearchTabBean?> {
            return arrayOfNulls(size)
        }
    }
}
