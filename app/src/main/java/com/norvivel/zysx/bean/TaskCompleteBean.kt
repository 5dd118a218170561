package com.norvivel.zysx.bean

/**
 * finish is 1 once today's data packet task is complete.
 */
data class TaskCompleteBean(
    val finish: Int = 0
)
