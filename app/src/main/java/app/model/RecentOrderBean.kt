/*
 * Groups four nullable Statistics values: today, yesterday, this month and last month.
 */
package app.model

data class RecentOrderBean(
    val todayStatistics: Statistics? = null,
    val yesterdayStatistics: Statistics? = null,
    val currentMonthStatistics: Statistics? = null,
    val lastMonthStatistics: Statistics? = null
)
