package com.norvivel.zysx.bean

/**
 * One finished point task. status 2 can still be claimed, 3 is claimed; the list sets 3 itself
 * after a claim.
 */
data class TaskRecordBean(
    val id: String = "",
    val finished_at: String = "",
    val number: Double = 0.0,
    var status: Int = 0
)
