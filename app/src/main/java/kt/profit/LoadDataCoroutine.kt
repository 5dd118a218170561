/*
 * Fetches the income summary and the recent-order statistics for the profit screen at the same
 * time, then writes them into the activity's views. Each async block turns a callback-style
 * request into a suspending call. Both results are awaited before any view is touched, so the
 * screen updates in one pass. The refresh indicator is stopped only after both awaits return.
 */
package kt.profit

import com.shop.kt.ui.profit.ProfitActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kt.viewmodel.RecentOrderRequest
import kt.viewmodel.SimpleIncomeRequest
import app.model.Income
import app.model.RecentOrderBean
import app.request.RequestLauncher
import ui.formatYuanSpan

suspend fun CoroutineScope.loadData(activity: ProfitActivity) {
    val incomeAsync = async {
        val viewModel = activity.profitViewModel.value
        // Suspends until the continuation handed to the request object is resumed with an Income
        // or null.
        suspendCancellableCoroutine<Income?> { continuation ->
            RequestLauncher.launch(viewModel, SimpleIncomeRequest(continuation))
        }
    }
    val recentAsync = async {
        val viewModel = activity.profitViewModel.value
        suspendCancellableCoroutine<RecentOrderBean?> { continuation ->
            RequestLauncher.launch(viewModel, RecentOrderRequest(continuation))
        }
    }
    val income = incomeAsync.await()
    val recent = recentAsync.await()
    // A null result skips these views, so they keep whatever they showed before instead of being
    // cleared.
    if (income != null) {
        activity.binding.tvTotalPromotion.text = formatYuanSpan(income.totalPromotionAmount, 19)
        activity.binding.tvCurrentMonthAudit.text = formatYuanSpan(income.currentMonthAuditSuccessPromotionAmount)
        activity.binding.tvUnAudit.text = formatYuanSpan(income.unAuditPromotionAmount)
    }
    if (recent != null) {
        activity.binding.todayStats.setContent(recent.todayStatistics)
        activity.binding.yesterdayStats.setContent(recent.yesterdayStatistics)
        activity.binding.currentMonthStats.setContent(recent.currentMonthStatistics)
        activity.binding.lastMonthStats.setContent(recent.lastMonthStatistics)
    }
    activity.binding.refreshLayout.finishRefresh()
}
