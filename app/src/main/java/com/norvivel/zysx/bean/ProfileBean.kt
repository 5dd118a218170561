package com.norvivel.zysx.bean

/**
 * The profile part of UserBean. nickname, avatar and v_level are vars because a successful update
 * is written into the cached user before it is saved again.
 */
data class ProfileBean(
    var avatar: String = "",
    var nickname: String = "",
    val mobile: String = "",
    val invitation_code: String = "",
    val area_code: String = "",//地区编码，空表示未选择
    var v_level: Int = 0,
    val active_num: String = "",//活跃度
    // The per-user switches UserManager reads and saves (also returned by /api/me).
    var allow_notice: Boolean = false,
    var allow_voice_notice: Boolean = false,
    val push_id: String = "",
    var face_authed: Boolean = false,
    val face_paid: Boolean = false,
)
