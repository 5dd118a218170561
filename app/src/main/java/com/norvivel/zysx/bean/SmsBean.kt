/*
 * Pairs a text verification code with a flag telling whether the wait was cancelled.
 */
package com.norvivel.zysx.bean

data class SmsBean(
    val code: String, //获取短信验证码时候返回的验证码
    val isCanceled: Boolean //验证码超时但没有发送，是否取消
)
