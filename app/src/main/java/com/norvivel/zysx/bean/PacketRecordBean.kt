package com.norvivel.zysx.bean

/**
 * One bought data packet.
 */
data class PacketRecordBean(
    val id: String = "",
    val paid_number: String = "",
    val started_at: String = "",
    val expired_at: String = "",
    val expect_days: String = ""
)
