package com.norvivel.zysx.bean

/**
 * One daily reward of the data packet task. received_at is "yyyy-MM-dd HH:mm:ss"; the amounts are
 * shown as text.
 */
data class TaskReceiveFeedsBean(
    val received_at: String = "",
    val amount: String = "",
    val packet1: String = "",
    val packet2: String = "",
    val packet3: String = "",
    val packet4: String = "",
    val packet5: String = "",
    val packet6: String = "",
    val packet7: String = "",
    val packet8: String = "",
    val packet9: String = ""
)
