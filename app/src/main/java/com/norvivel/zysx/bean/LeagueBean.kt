package com.norvivel.zysx.bean

/**
 * Counts of the user's league; loaded_at is the time they were computed.
 */
data class LeagueBean(
    val league_users_count: String = "",
    val league_active_num: String = "",
    val fans_count: String = "",
    val valid_fans_count: String = "",
    val loaded_at: String = ""
)
