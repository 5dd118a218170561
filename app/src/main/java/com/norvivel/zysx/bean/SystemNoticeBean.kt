/*
 * Summarises a system notice by id, title, creation time and display type.
 */
package com.norvivel.zysx.bean

data class SystemNoticeBean(
    val created_at: String = "",
    val id: String = "",
    val title: String = "",
    val type_display: String = ""
)
