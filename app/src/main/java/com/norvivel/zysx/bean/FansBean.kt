package com.norvivel.zysx.bean

/**
 * One directly invited user with the counts of their own league. The counts are shown as text.
 */
data class FansBean(
    val avatar: String = "",
    val nickname: String = "",
    val mobile: String = "",
    val g_level: String = "",
    val active_num: String = "",
    val created_at: String = "",
    val league_users_count: String = "",
    val league_active_num: String = "",
    val fans_count: String = "",
    val valid_fans_count: String = "",
    val has_id_card: Boolean = false
)
