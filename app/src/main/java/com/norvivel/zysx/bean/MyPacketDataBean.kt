package com.norvivel.zysx.bean

/**
 * How many active packets of one level the user holds.
 */
data class MyPacketDataBean(
    val packetId: Int,
    val number: Int
)
