/*
 * Shows a home screen with two channel tabs, news and shop, and counts reading time on news pages
 * toward an article reward. When a logged-in user opens a news page of type 1 or 2 whose URL has
 * not been rewarded yet, and the remaining-task query still reports articles left, the callback
 * passed to c.p().m records a start time and starts the countdown. Callback d then sends the start
 * time, the end time and a signature to finishArticle. It stores the returned dataId and keeps the
 * handler. A later event with code 7 claims the reward for that dataId and passes the result back
 * through the stored handler. So the calls must run in this order: a, then d, then event 7.
 */
package com.norvivel.zysx.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.norvivel.zysx.R
import com.norvivel.zysx.base.feeds.ChannelsFragment
import com.norvivel.zysx.bean.ChannelBean
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.Md5Utils
import com.norvivel.zysx.utils.StatusBarUtils
import com.norvivel.zysx.viewmodel.PointViewModel
import com.norvivel.zysx.widget.NewsCountdownView
import com.mob.newssdk.NewsPortalFragment
import com.shop.kt.KtFragment
import account.UserManager
import app.ext.dpToPxApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import annotation.AutoRegister
import p2.c

@AutoRegister
class HomeFragment : ChannelsFragment() {

    /**
     * The order of this list sets the tab indexes: 0 is the news portal and 1 is the shop, which
     * switchNewsTab and switchShopTab rely on.
     */
    override fun getChannels(): List<ChannelBean> {
        val portalFragment = NewsPortalFragment.newInstance()
        val shopFragment = KtFragment();
        return listOf(
            ChannelBean(R.string.lib_newssdk_id_feed_name_recommend, portalFragment),
            ChannelBean(R.string.mall, shopFragment),
        )
    }

    override fun handleEvent(eventBean: EventBean) {
        super.handleEvent(eventBean)
        // Claim the reward for the last finished article
        if (eventBean.code == 7) {
            // dataId is "" until finishArticle returns an id, and it is reset when a new countdown
            // starts, so an event 7 with no finished article does nothing.
            if (dataId.isNullOrEmpty()) {
                return
            }
            // Cancelling first means only the newest claim can report a result to the handler.
            rewardJob?.cancel()
            rewardJob = lifecycleScope.launch {
                val result = pointViewModel.getArticleReward(dataId!!)
                if (result){
                    EventBusUtils.postEvent(EventBean(4))
                }
                // handler is null after callback c has run, so the result then reaches only the
                // event bus, and only when it is true.
                handler?.setRewardResult(result, 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightStatusBar(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScrollableMode()
        setTabLayoutWrapContentAndCenter()
        setTabPaddingHorizontal(30.dpToPxApp())
        configNewsCountDown()
        // Top padding equal to the status bar height keeps the tabs below the status bar, whose
        // icons onResume sets for a light background.
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        view.setBackgroundColor(Color.WHITE)
        // Swiping is off, so the tab changes only through tab selection or the two switch methods.
        viewPager2.isUserInputEnabled = false
    }


    fun switchNewsTab() {
        selectTabByIndex(0)
    }

    fun switchShopTab() {
        selectTabByIndex(1)
    }

    private fun configNewsCountDown() {
        c.p().m(NewsCountdownView::class.java,
            FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END).apply {
                setMargins(0, 0, 8.dpToPxApp(), 8.dpToPxApp())
            }, object : p2.c.d {
                override fun a(
                    countDown: p2.c.c?,
                    title: String?,
                    url: String?,
                    pageType: Int
                ) {
                    if (countDown == null || url == null) return
                    // rewardedUrls is an in-memory set on this fragment, so each URL starts at
                    // most one countdown after its article is successfully finished.
                    if (!UserManager.isLoggedIn() || rewardedUrls.contains(url)) return
                    if (pageType == 1 || pageType == 2) {
                        queryJob?.cancel()
                        queryJob = lifecycleScope.launch {
                            // If the query returns null or has no article, no countdown starts.
                            pointViewModel.suspendGetRemainTask()?.article?.let { article ->
                                if (article.remaining_count > 0) {
                                    // Times are in epoch seconds. For example, a start of 1000 and
                                    // an end of 1012 in d gives an elapsed value of 12 to sign.
                                    val now = System.currentTimeMillis() / 1000
                                    startTime = now
                                    // Clears the id of any earlier article so that it cannot be
                                    // claimed for this one.
                                    dataId = ""
                                    countDown.startCountdown(10, 3, 1)
                                }
                            }
                        }
                    }

                }

                override fun b(
                    title: String?,
                    url: String?,
                    type: Int
                ) {}

                override fun c(
                    title: String?,
                    url: String?,
                    type: Int
                ) {
                    // Dropping the handler stops any later reward result from being reported to
                    // it.
                    handler = null
                }

                override fun d(
                    handler: c.e?,
                    title: String?,
                    url: String?,
                    pageType: Int,
                    countDown: Any?
                ) {
                    if (handler == null || url == null) return
                    // Stored so that the claim in handleEvent can report its result through it.
                    this@HomeFragment.handler = handler
                    finishJob?.cancel()
                    finishJob = lifecycleScope.launch {
                        val endTime = System.currentTimeMillis() / 1000
                        val sign = Md5Utils.md5Timestamp(endTime - startTime)
                        dataId = pointViewModel.finishArticle(
                            startTime,
                            endTime,
                            sign
                        )
                        // A null or empty id is reported as a failure at once and leaves nothing
                        // to claim.
                        if (dataId.isNullOrEmpty()) {
                            handler.setRewardResult(false, 1)
                        } else {
                            // url was already checked for null at the top of this callback.
                            rewardedUrls.add(url!!)
                            EventBusUtils.postEvent(EventBean(6))
                            EventBusUtils.postEvent(EventBean(4))
                        }
                    }
                }

                override fun e(
                    countDown: c.c?,
                    title: String?,
                    url: String?,
                    type: Int
                ) {}

            })
    }

    private val pointViewModel: PointViewModel by viewModels()
    /**
     * Each of these jobs is cancelled before it is replaced, so at most one of each kind runs at a
     * time.
     */
    var finishJob: Job? = null
    var queryJob: Job? = null
    var rewardJob: Job? = null
    var startTime = 0L
    var rewardedUrls = hashSetOf<String>()
    var handler: c.e? = null
    var dataId: String? = ""


    companion object {
        const val REWARD_DATA = 1
    }
}
