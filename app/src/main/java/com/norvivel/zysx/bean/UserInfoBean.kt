/*
 * Groups an invitation link with an optional user and an optional inviter, both null by default.
 */
package com.norvivel.zysx.bean

data class UserInfoBean(
    val invitation_link: String = "",
    val user: UserBean? = null,
    val inviter: InviterBean? = null,
)
