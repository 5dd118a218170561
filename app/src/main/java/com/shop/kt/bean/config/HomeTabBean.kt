/*
 * Describes one home page tab and flattens all thirteen fields into a Parcel and back by position.
 * Because of this, writeToParcel and createFromParcel must list the fields in the same order.
 * Booleans are stored as ints, and the two lists use the string-list calls.
 */
package com.shop.kt.bean.config

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能：首页Tab
 */
data class HomeTabBean(
    val default: Boolean = false,//是否默认选中
    val name: String = "",//标题
    val ids: ArrayList<String>? = null,//id列表
    val activityTags: ArrayList<String>? = null,//活动标签
    val type: String? = "",//类型
    val queryType: String? = "",//查询类型
    val channelId: Int = 0,//频道ID
    val cat1: String? = "",//一级分类id
    val cat2: String? = "",//二级分类id
    val cat3: String? = "",//三级分类id
    val param: String? = "",//参数
    val keyword: String? = "",//搜索关键字
    val showSortType: Boolean = true//是否显示排序标签
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int: true writes 1, and createFromParcel maps any nonzero value
        // back to true.
        parcel.writeInt(if (default) 1 else 0)
        parcel.writeString(name)
        // A null list is written so that createStringArrayList returns null, which keeps ids and
        // activityTags nullable on the way back.
        parcel.writeStringList(ids)
        parcel.writeStringList(activityTags)
        parcel.writeString(type)
        parcel.writeString(queryType)
        parcel.writeInt(channelId)
        parcel.writeString(cat1)
        parcel.writeString(cat2)
        parcel.writeString(cat3)
        parcel.writeString(param)
        parcel.writeString(keyword)
        parcel.writeInt(if (showSortType) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeTabBean> {
        override fun createFromParcel(parcel: Parcel): HomeTabBean {
            return HomeTabBean(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HomeTabBean?> {
            return arrayOfNulls(size)
        }
    }
}
