package com.norvivel.zysx.bean

/**
 * code defaults to -1000 when absent; data has no default and must be supplied.
 */
class ResponseBean<out T>(
    //响应提示信息
    val message: String = "",
    //业务数据
    val data:T,
    //业务响应码
    val code: Int = -1000,
    //信息响应码
    val meta: Any? = null,
)
