/*
 * Holds a user's id, an optional profile, several Int values and region names.
 */
package com.norvivel.zysx.bean

data class UserBean(
    val id: String = "",
    val profile: ProfileBean? = null,
    var business: Int=0,//商务
    val ht2hs: Int=0,
    val ht2ex: Int=0,
    val `private`: Int=0,
    val province_str: String = "",//省
    val city_str: String = "",//市
    val area_str: String = "",//县
)
