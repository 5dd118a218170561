/*
 * Shows a points page of four daily task rows (ad, video, article, novel), all drawn from one
 * RemainTaskWrapperBean that PointViewModel publishes through remainTaskLiveData. queryData runs
 * on lazy load or pull-to-refresh, and the observer stores the result in bean and redraws each row
 * with setUpItem. Tapping a row opens a task record when nothing remains; otherwise it starts that
 * task. The ad row also reports its start and end times with a signature through rewardVideo, then
 * locks its button for a five-second countdown. isBtnCounting and countDownJob are shared between
 * that countdown and setUpItem, so a redraw does not overwrite the countdown text.
 */
package com.norvivel.zysx.ui.point

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import annotation.AutoRegister
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseFragment
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.RemainTaskBean
import com.norvivel.zysx.bean.RemainTaskWrapperBean
import com.norvivel.zysx.databinding.FragmentPointBinding
import com.norvivel.zysx.dialog.showLoadingDialog
import com.norvivel.zysx.manager.PopupHelper
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.utils.Md5Utils
import com.norvivel.zysx.utils.StatusBarUtils
import com.norvivel.zysx.viewmodel.PointViewModel
import com.norvivel.zysx.widget.RefreshLayout
import com.norvivel.zysx.widget.TaskItemView
import com.mob.adsdk.a_2
import app.ext.getFragmentColor
import app.ext.showToastText
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import router.Router

@AutoRegister
class PointFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it may only be read after the view is created.
     */
    lateinit var binding: FragmentPointBinding
    private val pointViewModel: PointViewModel by viewModels()

    /**
     * Latest wrapper from the LiveData. It is null until the first load, and every start method
     * returns early while it is null.
     */
    var bean: RemainTaskWrapperBean? = null
    private var countDownJob: Job? = null
    /**
     * Epoch seconds recorded when the ad starts, paired later with endTime in rewardVideo.
     */
    var startTime = 0L
    var dialog: DialogFragment? = null
    /**
     * True while the countdown loop runs; setUpItem reads it to leave the ad button untouched.
     */
    var isBtnCounting = false
    /**
     * Reward report coroutine. It is cancelled before a new one starts, so at most one is running.
     */
    private var job: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RefreshLayout {
        binding = FragmentPointBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightStatusBar(requireActivity())
    }

    override fun lazyLoad() {
        super.lazyLoad()
        queryData()
    }

    override fun handleEvent(eventBean: EventBean) {
        super.handleEvent(eventBean)
        // Only event code 4 is acted on, and it just sets the base class flag isRefreshWhenResume.
        if (eventBean.code == 4) {
            isRefreshWhenResume = true
        }
    }

    private fun initView() {
        binding.layoutRefresh.setEnableLoadMore(false)
    }

    private fun initListener() {
        binding.layoutRefresh.setOnRefreshListener {
            lifecycleScope.launch {
                queryData()
            }
        }
        binding.ivIntro.setOnClickListener {
            Router.toWeb("https://docs.example/g-coin-intro.html")
        }
        binding.ivMenu.setOnClickListener {
            PopupHelper.showPointPopup(requireActivity(), it)
        }
        binding.layoutAd.btn.setOnClickListener {
            startAd()
        }
        binding.layoutVideo.btn.setOnClickListener {
            startVideo()
        }
        binding.layoutArticle.btn.setOnClickListener {
            startArticle()
        }
        binding.layoutNovel.btn.setOnClickListener {
            startNovel()
        }
        binding.btnGame.setOnClickListener {
            Router.toGame()
        }
    }

    private fun observeLiveData() {
        pointViewModel.remainTaskLiveData.observe(viewLifecycleOwner) {
            // Runs on every emission, so the refresh spinner stops however the query was started.
            binding.layoutRefresh.finishRefresh()
            bean = it
            setUpItem(binding.layoutAd, R.string.watch_ad, bean?.ad_video)
            setUpItem(binding.layoutVideo, R.string.watch_video, bean?.short_video)
            setUpItem(binding.layoutArticle, R.string.watch_article, bean?.article)
            setUpItem(binding.layoutNovel, R.string.watch_novel, bean?.story)
        }
    }

    private fun queryData() {
        pointViewModel.getRemainTask()
    }

    private fun buttonCountDown() {
        // Skips the countdown once the ad limit is reached; the check is equality, e.g. finished 5
        // with limit 5.
        if (bean?.ad_video?.let { it.finished_count == it.daily_limit_count } == true) {
            return
        }
        // Cancels any earlier countdown so two loops never write to the same button.
        countDownJob?.cancel()
        countDownJob = lifecycleScope.launch {
            (5 downTo 1).forEach {
                isBtnCounting = true
                binding.layoutAd.btn.isEnabled = false
                binding.layoutAd.btn.setBackgroundResource(R.drawable.bg_btn_gray)
                binding.layoutAd.btn.text = getString(R.string.retry, it)
                delay(1000)
            }
            isBtnCounting = false
            setUpItem(binding.layoutAd, R.string.watch_ad, bean?.ad_video)
        }
    }

    private fun rewardVideo() {
        job?.cancel()
        job = lifecycleScope.launch {
            // Seconds, the same unit as startTime. For example, start 1000 and end 1030 give
            // diffTime 30, which is hashed into sign.
            val endTime = System.currentTimeMillis() / 1000
            val diffTime = endTime - startTime
            val sign = Md5Utils.md5Timestamp(diffTime)
            // Data is re-queried only when the view model reports success.
            if (pointViewModel.finishRewardVideo(startTime, endTime, sign)) {
                queryData()
            }
        }
    }

    private fun setUpItem(
        view: TaskItemView,
        @StringRes stringRes: Int,
        bean: RemainTaskBean?,
        enable: Boolean = true
    ) {
        // A null task leaves the row as it was.
        if (bean == null) {
            return
        }
        // Title formats finished and limit counts, e.g. 2 and 5, into the given string.
        view.tvTitle.text = getString(stringRes, bean.finished_count, bean.daily_limit_count)
        view.tvDesc.text = getString(R.string.add_value, bean.contribute_value)
        // Ad row only: reaching the limit stops the countdown, and a running countdown keeps its
        // button text.
        if (view == binding.layoutAd) {
            if (bean.finished_count == bean.daily_limit_count) {
                countDownJob?.cancel()
                isBtnCounting = false
            }
            // keep the countdown text while it is running
            if (isBtnCounting) {
                return
            }
        }
        // Every call in this file uses the default enable of true.
        view.btn.isEnabled = enable
        if (!enable) {
            view.btn.text = getString(R.string.unopened)
            view.btn.setBackgroundResource(R.drawable.bg_btn_unselected)
            view.btn.setTextColor(getFragmentColor(R.color.white))
            return
        }
        // Button style follows remaining_count, while the title shows finished and limit counts.
        if (bean.remaining_count == 0) {
            view.btn.text = getString(R.string.finish)
            view.btn.setBackgroundResource(R.drawable.bg_btn_finished)
            view.btn.setTextColor(getFragmentColor(R.color.white))
        } else {
            view.btn.text = getString(R.string.go_see)
            view.btn.setBackgroundResource(R.drawable.bg_btn_see)
            view.btn.setTextColor(getFragmentColor(R.color.black))
        }
    }

    private fun startAd() {
        val adVideo = bean?.ad_video ?: return
        // With nothing left, the task record is opened instead of the ad.
        if (adVideo.remaining_count == 0) {
            Router.toTaskRecord("1")
            return
        }
        // Dismisses any earlier loading dialog, so the field holds only the newest one.
        dialog?.dismissAllowingStateLoss()
        dialog = requireActivity().showLoadingDialog()
        startTime = System.currentTimeMillis() / 1000
        a_2.g0().r0(
            requireActivity(),
            "rv2",
            false,
            "",
            object : a_2.m_2 {
                override fun onAdClick(s: String?) {}

                override fun onAdLoad(s: String?) {}

                override fun onAdShow(s: String?) {}

                // A null or empty id is ignored; otherwise the loading dialog closes and the
                // countdown starts.
                override fun onAdClose(s: String?) {
                    if (s.isNullOrEmpty()) return
                    dialog?.dismissAllowingStateLoss()
                    buttonCountDown()
                }

                override fun onVideoCached(s: String?) {}

                override fun onVideoComplete(s: String?) {}

                // Shows the message with the code in brackets, e.g. "msg【3】", then does the same
                // cleanup as a close.
                override fun onError(s: String?, i: Int, s1: String?) {
                    showToastText("$s1【${i}】")
                    dialog?.dismissAllowingStateLoss()
                    buttonCountDown()
                }

                // A non-empty id triggers the reward report.
                override fun onReward(s: String?) {
                    if (s.isNullOrEmpty()) return
                    rewardVideo()
                }
            })
    }

    /**
     * The cast requires the fragment to be hosted by MainActivity, or it throws
     * ClassCastException.
     */
    private fun startArticle() {
        val article = bean?.article ?: return
        if (article.remaining_count == 0) {
            Router.toTaskRecord("4")
            return
        }
        (requireActivity() as MainActivity).switchNewsTab()
    }

    /**
     * Same pattern as the article row, with a different record code and tab.
     */
    private fun startVideo() {
        val shortVideo = bean?.short_video ?: return
        if (shortVideo.remaining_count == 0) {
            Router.toTaskRecord("3")
            return
        }
        (requireActivity() as MainActivity).switchVideoTab()
    }

    /**
     * Same pattern again, but it navigates through Router instead of switching a tab.
     */
    private fun startNovel() {
        val story = bean?.story ?: return
        if (story.remaining_count == 0) {
            Router.toTaskRecord("5")
            return
        }
        Router.toNovel()
    }
}
