/*
 * Runs a reward countdown bar over a hosted video feed. Each shown video gets DURATION_VIDEO of
 * countable time in videoTimeMap, and the listener's show, start, pause, resume and complete
 * callbacks pause, resume or restart rewardAnimator for currentId. Each animator tick adds that
 * time to the bar and draws down the video's remaining time, so a partly watched video continues
 * where it stopped. When the bar fills, the state becomes STATE_TO_REWARD and the watch span is
 * reported to obtain dataId. Clicking the bar redeems dataId, then onReward resets the bar and
 * restarts counting, while remaining task counts decide whether the bar stays visible.
 */
package com.norvivel.zysx.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ext.setClickAction
import com.norvivel.zysx.base.BaseFragment
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.databinding.FragmentVideoBinding
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.Md5Utils
import com.norvivel.zysx.utils.StatusBarUtils
import com.norvivel.zysx.viewmodel.PointViewModel
import com.mob.adsdk.a_2
import account.UserManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

class VideoFragment : BaseFragment() {
    /**
     * Bar progress carried over from earlier videos; each tick adds its delta to this base rather
     * than to the live progress.
     */
    private var lastProgress = 0

    val pointViewModel by viewModels<PointViewModel>()
    lateinit var binding: FragmentVideoBinding
    /**
     * Id of the video last passed to onVideoShow; every tick charges elapsed time to this key in
     * videoTimeMap.
     */
    var currentId = ""

    /**
     * Remaining time of currentId when its run started; a tick at time t stores this value minus t
     * back into videoTimeMap.
     */
    var currentVideoCountdownTime = 0L

    var videoRewardState =
        STATE_INIT//视频奖励状态( 0.初始化,1.倒计时结束,等待领取红包)
    var fullCountJob: Job? = null
    var rewardJob: Job? = null
    /**
     * Epoch seconds, set only while still 0, so the span reported on a full bar runs from the
     * first resume.
     */
    var startTime = 0L
    /**
     * Result of reporting a full bar; getReward treats null or empty as a failed reward.
     */
    var dataId: String? = null
    private val drawVideoListener = object : a_2.h_2 {
        override fun onError(videoId: String?, position: Int, message: String?) {

        }

        override fun onVideoError(videoId: String?, position: Int, code: Int) {
        }

        override fun onVideoStart(videoId: String?, position: Int) {
            // Starts counting only for the video now shown, and only while the bar is still
            // filling.
            if (!videoId.isNullOrEmpty() && videoId == currentId) {
                if (videoRewardState == STATE_INIT) {//STATE_INIT代表进展条还没走完
                    startVideoCountdown()//视频开始播放
                }
            }
        }

        override fun onVideoComplete(videoId: String?, position: Int) {
            // Setting the time to 0 makes startVideoCountdown return early for this video from
            // then on.
            if (!videoId.isNullOrEmpty() && videoTimeMap.containsKey(videoId)) {
                rewardAnimator.pause()
                videoTimeMap[videoId] = 0L
            }
        }

        override fun onVideoPause(videoId: String?, position: Int) {
            rewardAnimator.pause()
        }

        override fun onVideoResume(videoId: String?, position: Int) {
            // A paused run continues from where it stopped; otherwise a fresh run starts from the
            // video's remaining time.
            if (!UserManager.isCountdownEnabled()) return
            if (videoRewardState == STATE_INIT) {//STATE_INIT代表进展条还没走完
                if (rewardAnimator.paused) {
                    rewardAnimator.resume()
                } else {
                    startVideoCountdown()//视频开始播放
                }
            }
        }

        override fun onVideoShow(videoId: String?, position: Int) {
            if (videoId.isNullOrEmpty()) return

            // The first show grants DURATION_VIDEO; later shows keep what is left, e.g. 9000 ms
            // after 6000 ms were counted.
            if (!videoTimeMap.containsKey(videoId)) {
                videoTimeMap.put(videoId, DURATION_VIDEO)
            }

            if (videoRewardState == STATE_INIT) {//STATE_INIT代表进展条还没走完
                // The modulo turns a full bar into 0, e.g. 100 of 100 gives a base of 0, while 68
                // of 100 is kept.
                lastProgress = binding.countdown.progress % binding.countdown.max

            } else {
                lastProgress = 0
            }

            currentVideoCountdownTime = videoTimeMap[videoId]!!
            currentId = videoId
            // Counting waits for onVideoStart or onVideoResume.
            rewardAnimator.pause()
        }

    }



    companion object {
        const val STATE_INIT = 0//倒计时还未结束
        const val STATE_TO_REWARD = 1//已经到达领取红包状态
        /**
         * PROGRESS_MAX is three times this, which is why three full videos fill the bar.
         */
        const val DURATION_VIDEO = 15 * 1000L//单个视频计入倒计时的时长
        const val PROGRESS_MAX = 45 * 1000L//进展条动画计算时长
    }

    /**
     * Each tick turns time spent on the current video into bar progress over PROGRESS_MAX. With a
     * max of 100, 15000 ms adds 34 after rounding up, so three videos at DURATION_VIDEO fill the bar.
     */
    private val rewardAnimator = ProgressAnimator { animator, fraction, time ->
        val deltaProgress = ceil(time * 1.0f / PROGRESS_MAX * binding.countdown.max).toInt()

        // Triggers once per fill, since progress below max and STATE_INIT stop later ticks until
        // onReward resets both; e.g. a base of 68 plus a delta of 34 reaches 100.
        if (binding.countdown.progress < binding.countdown.max
            && (lastProgress + deltaProgress) >= binding.countdown.max
            && videoRewardState == STATE_INIT
        ) {
            animator.pause()
            binding.countdown.startRedPackShake()
            videoRewardState = STATE_TO_REWARD
            lastProgress = 0
            fullCountJob?.cancel()
            // Cleared before the request, so a click while it runs goes down the failure path in
            // getReward.
            dataId = null

            fullCountJob = lifecycleScope.launch {
                val endTime = System.currentTimeMillis() / 1000
                val duration = endTime - startTime
                // The span in seconds, e.g. 135, is hashed by Md5Utils and sent along with both
                // timestamps.
                val md5 = Md5Utils.md5Timestamp(duration)
                dataId =
                    pointViewModel.finishShotVideo(startTime, endTime, md5)
                // An empty id resets the bar at once through onReward(false).
                if (dataId.isNullOrEmpty()) {
                    onReward(false)
                } else {
                    EventBusUtils.postEvent(EventBean(4))
                }
            }
        } else {
            binding.countdown.progress = lastProgress + deltaProgress
        }
        val videoTime = currentVideoCountdownTime - time
        // Clamped at zero, so an overshooting tick marks the video as used up rather than
        // negative.
        videoTimeMap[currentId] = if (videoTime <= 0) 0 else videoTime
    }

    private fun addDrawVideoFragment() {
        val drawVideoFragment = a_2.g0().f0(
            requireActivity(),
            "df1",
            drawVideoListener
        )
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, instead of throwing.
        childFragmentManager.beginTransaction()
            .add(com.google.android.material.R.id.container, drawVideoFragment).commitAllowingStateLoss()
    }


    override fun onResume() {
        super.onResume()
        StatusBarUtils.setFullScreen(requireActivity())
        if(startTime == 0L){
            startTime = System.currentTimeMillis() / 1000
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addDrawVideoFragment()
        initListener()
    }


    /**
     * 检测是否显示进展条和赚钱的入口
     */
    private fun checkCountdownView() {
        // A null result or a missing short_video entry leaves visibility unchanged; zero remaining
        // hides the bar and stops the animator, otherwise the bar shows and counting starts unless
        // already running.
        lifecycleScope.launch {
            val remainTask = pointViewModel.suspendGetRemainTask()
            if (remainTask == null) return@launch
            if (remainTask.short_video != null) {
                if (remainTask.short_video.remaining_count == 0) {//剩余次数已用完
                    rewardAnimator.cancel()
                    binding.countdown.visibility=View.GONE
                } else {
                    binding.countdown.visibility=View.VISIBLE
                    if (!rewardAnimator.isRunning) {
                        startVideoCountdown()
                    }
                }
            }
        }

    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The remaining-task check runs on each lazyLoad.
        checkCountdownView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragmentVideoBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }

    /**
     * 点击领取红包
     */
    private fun getReward() {

        if (UserManager.isRewardEnabled()) {
            // Clicks do nothing before any video is shown or while the bar is still filling.
            if (currentId.isEmpty()) return
            if (videoRewardState == STATE_TO_REWARD) {
                if(dataId.isNullOrEmpty()){
                    onReward(false)
                    return
                }
                rewardJob?.cancel()
                rewardJob = lifecycleScope.launch {
                    val rewardState =
                        pointViewModel.getShortVideoReward(dataId!!)
                    if (!rewardState) {
                        onReward(false)
                        return@launch
                    }

                    //点击领红包，刷新界面
                    val remainTask = pointViewModel.suspendGetRemainTask()
                    onReward(true)

                    if (remainTask == null) {
                        binding.countdown.visibility = View.VISIBLE
                        return@launch
                    }
                    if (remainTask.short_video != null) {
                        if (remainTask.short_video.remaining_count == 0) {//剩余次数已用完
                            rewardAnimator.cancel()
                            // The animator stops at once, but the bar is hidden only after one
                            // second.
                            delay(1000)
                            binding.countdown.visibility = View.GONE
                        } else {
                            binding.countdown.visibility = View.VISIBLE
                        }
                    } else {
                        binding.countdown.visibility = View.VISIBLE
                    }
                }

            }
        }
    }

    private fun initListener() {
        binding.countdown.setClickAction { getReward() }
    }

    /**
     * 界面恢复初始状态
     */
    fun onReward(isSuccess: Boolean) {
        // Back to filling state from zero; startVideoCountdown then resumes the current video only
        // if it is visible and has time left.
        videoRewardState = STATE_INIT
        binding.countdown.progress = 0
        binding.countdown.showReward(isSuccess, 1)
        startVideoCountdown()
    }


    private fun startVideoCountdown() {
        // Each guard leaves the animator untouched: hidden bar, unknown id, or no time remaining.
        if (binding.countdown.visibility != View.VISIBLE) return
        if (!videoTimeMap.containsKey(currentId)) return
        val duration = videoTimeMap[currentId] ?: return
        if (duration <= 0) return
        // The run lasts only the video's remaining share, e.g. 9000 ms for a video already counted
        // for 6000 ms.
        rewardAnimator.duration = duration
        currentVideoCountdownTime = duration
        // When the countdown is disabled the duration is still recorded but nothing runs.
        if (UserManager.isCountdownEnabled()) {
            rewardAnimator.restart()
        }
    }

    /**
     * Remaining countable milliseconds per video id, filled on first show and drawn down by ticks.
     */
    val videoTimeMap = mutableMapOf<String, Long>()
}
