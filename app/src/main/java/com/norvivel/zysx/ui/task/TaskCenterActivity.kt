/*
 * Runs a task screen where a tap applies for a task, an optional verification step may follow, a
 * reward video plays with the returned token, and the reward is reported back to finish the task.
 * The three loading flags and the button cooldown flag are written from several coroutines and
 * listener callbacks, but setState is the one place that turns them, plus the cached today-task
 * and records, into button text and progress. setLoading and the cooldown both re-render from that
 * cache, so nothing is drawn until the first fetch supplies both beans. handleEvent resumes flows
 * from other screens: code 10 carries a verification result, code 8 a local video close, and code
 * 3 asks for a refresh.
 */
package com.norvivel.zysx.ui.task

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.LocationBean
import com.norvivel.zysx.bean.TaskReceiveFeedsBean
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.bean.TodayTaskBean
import com.norvivel.zysx.bean.VerifyBean
import com.norvivel.zysx.databinding.ActivityTaskCenterBinding
import com.norvivel.zysx.manager.PermissionManager
import com.norvivel.zysx.manager.SpanTextManager
import com.norvivel.zysx.permission.requestPermissions
import com.norvivel.zysx.sdk.LocationSdk
import com.norvivel.zysx.utils.AppUtils
import com.norvivel.zysx.utils.TimeUtils
import com.norvivel.zysx.viewmodel.TaskViewModel
import com.mob.adsdk.a_2
import annotation.AutoRegister
import app.ext.hasReceivedToday
import app.ext.keep3
import app.ext.padTwoDigits
import app.ext.setClickAction
import app.ext.showToastRes
import app.ext.showToastText
import app.ext.toTimeBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import router.Router

@AutoRegister
@Route(path = "/app/taskCenter")
class TaskCenterActivity : BaseActivity() {
    /**
     * Supplies every network call here (apply, verify, finish, today task, receive list, wifi
     * report) as suspend or plain calls.
     */
    private val taskViewModel: TaskViewModel by viewModels()

    /**
     * Assigned in onCreate before initView and the first fetch, both of which touch views, so that
     * order must hold.
     */
    lateinit var binding: ActivityTaskCenterBinding

    /**
     * Reuses a TaskChannelsFragment already in the container, for example after recreation, and
     * only creates a new one otherwise; initView adds it just when it is not yet added.
     */
    private val fragment: TaskChannelsFragment by lazy {
        supportFragmentManager.findFragmentById(com.google.android.material.R.id.container) as? TaskChannelsFragment
            ?: TaskChannelsFragment()
    }
    /**
     * Computed on first access in resetTaskCountDown and never recomputed, so the day countdown
     * starts from that moment's value.
     */
    private val remainTime: Long by lazy { TimeUtils.secondsUntilTomorrow() }

    /**
     * 是否正在执行广告
     */
    private var adLoading = false

    /**
     * 抽奖中
     */
    private var taskLoading = false

    /**
     * 验证中
     */
    private var verifyLoading = false


    /**
     * Cancelled before each refresh so only the latest fetch renders and finishes the refresh
     * indicator.
     */
    private var requestJob: Job? = null
    /**
     * Shared by doTask and the code 10 verification path, so starting either flow cancels the
     * other one in flight.
     */
    private var rewardVideoJob: Job? = null
    /**
     * Holds the finish-task request; a new reward cancels the previous report.
     */
    private var job: Job? = null

    /**
     * 是否正在倒计时
     */
    private var isBtnCounting = false


    /**
     * Token from applyTask or postApplyTask, passed both to the video load and to finishTask, then
     * cleared after finishTask; an empty value stops the flow before any video loads.
     */
    private var extra: String = ""

    /**
     * Receives the records list after every fetch that returns non-null records, even when the
     * today-task request failed.
     */
    val recordsLiveData: MutableLiveData<List<TaskReceiveFeedsBean>> = MutableLiveData()

    companion object {
        // Cooldown length in seconds: buttonCountDown shows 5, 4, 3, 2, 1 at one-second steps, so
        // about five seconds pass before the button re-renders.
        const val REWARD_VIDEO_INTERVAL = 5

        // 广告加载中
        const val AD_LOADING = 0

        // 请求每日任务领取中
        const val REQUEST_FINISH_TASK_LOADING = 1

        // 请求验证票据中
        const val REQUEST_VERIFY_LOADING = 2

        // Video error codes that send the user to the local reward video instead of showing a
        // toast and starting the cooldown.
        private val ERROR_CODES = listOf(
            -10013, -30001, -30000, -10006, 40003, 6000, 200000, 5004
        )

        fun getErrorCodes(): List<Int> = ERROR_CODES
    }

    private var todayTaskBean: TodayTaskBean? = null

    /**
     * 是否还有数据包可以做
     */
    private var hasPackets = false

    /**
     * 今日所有任务已完成
     */
    private var isTodayTaskFinished = false

    private var records: List<TaskReceiveFeedsBean>? = null

    private var countDownJob: Job? = null

    private var longitude: String = ""
    private var latitude: String = ""

    /**
     * Locks the button for REWARD_VIDEO_INTERVAL seconds after a video closes or fails; it does
     * nothing but stop any running cooldown when the day is done or no packets remain.
     */
    private fun buttonCountDown() {
        /*已经全部完成，不要启动倒计时，或者无数据包可做*/
        if (isTodayTaskFinished || !hasPackets) {
            isBtnCounting = false
            countDownJob?.cancel()
            return
        }
        // Cancels the old loop first so two countdowns never write to the button at once.
        countDownJob?.cancel()
        countDownJob = lifecycleScope.launch {
            for (i in REWARD_VIDEO_INTERVAL downTo 1) {
                // Checked on every tick because setState may finish the day or drop packets while
                // counting.
                if (isTodayTaskFinished || !hasPackets) {
                    /*已经全部完成，不要继续倒计时，或者无数据包可做*/
                    break
                }
                // While this is true, setState's idle branch leaves the countdown text alone; the
                // verifying and ad-loading branches still override it.
                isBtnCounting = true
                binding.btnDoTask.isEnabled = false
                binding.btnDoTask.text = getString(R.string.retry_after_n_seconds, i)
                delay(1000)
            }
            // After the loop (or an early break), the button is redrawn from the cached beans.
            isBtnCounting = false
            // 倒计时后重新更新UI
            todayTaskBean?.let { todayTaskBean ->
                records?.let { records ->
                    setState(todayTaskBean, records)
                }
            }
        }
    }

    private fun doTask() {
        // Nothing in this class sets isTodayTaskFinished back to false, so once the day is
        // finished taps are ignored for the rest of the activity's life.
        if (isTodayTaskFinished) {
            return
        }

        // Without packets the tap routes to the data packet category instead of starting a task.
        if (!hasPackets) {
            Router.toDataPacketCategory()
            return
        }

        //上报wifi信息
        recordWifiInfo()

        startTime = System.currentTimeMillis()
        rewardVideoJob?.cancel()
        rewardVideoJob = lifecycleScope.launch {
            setLoading(REQUEST_VERIFY_LOADING, true)
            // Verifying stays on while applying, which disables the button through setState.
            val result = taskViewModel.applyTask()
            when (result) {
                is ApiResult.Error -> {
                    val ap = result.exception
                    // For 491 the coroutine returns with verifyLoading still true, so the button
                    // keeps its verifying text until the code 10 event clears it.
                    if (ap.code == 491) {
                        // 需要验证，跳转验证页
                        Router.toWebVerify("https://wap.taskapp.example/verify")
                        return@launch
                    }
                    setLoading(REQUEST_VERIFY_LOADING, false)
                }

                else -> {
                    setLoading(REQUEST_VERIFY_LOADING, false)
                }
            }

            // Only a Success carries a token; every error leaves extra empty, which ends the flow
            // here.
            val ap = result as? ApiResult.Success
            extra = ap?.data ?: ""
            if (extra.isEmpty()) {
                return@launch
            }

            loadRewardVideo()
        }
    }

    /**
     * Fetches today's task and the receive list in parallel, then renders only when both are
     * non-null; the refresh indicator is finished whatever either request returned.
     */
    private fun getTodayTaskAndTaskRecords() {
        requestJob?.cancel()
        requestJob = lifecycleScope.launch {
            val deferredTask = async { taskViewModel.suspendGetTodayTask() }
            val deferredReceiveList = async { taskViewModel.suspendGetReceiveList() }
            val todayTaskBean = deferredTask.await()
            val records = deferredReceiveList.await()

            if (todayTaskBean != null && records != null) {
                setState(todayTaskBean, records)
            }

            if (records != null) {
                recordsLiveData.value = records
            }

            binding.refreshLayout.finishRefresh()
        }
    }

    private fun initListener() {
        // Pull-to-refresh reruns the same combined fetch.
        binding.refreshLayout.setOnRefreshListener { getTodayTaskAndTaskRecords() }

        binding.btnDoTask.setClickAction { doTask() }
    }

    private fun loadRewardVideo() {
        // Set before the load and cleared in onAdShow or onError, keeping the button on its
        // ad-loading text meanwhile.
        setLoading(AD_LOADING, true)
        a_2.g0().r0(this, "rv1", false, extra, object : a_2.m_2 {
            // Per-load flag: onReward and onVideoComplete can both fire, and only the first with a
            // non-empty adId calls rewardVideo, so the task is reported once per video.
            var rewarded: Boolean = false

            override fun onAdLoad(adId: String?) {

            }

            override fun onAdShow(adId: String?) {
                setLoading(AD_LOADING, false)
            }

            /**
             * 点击
             */
            override fun onAdClick(adId: String?) {

            }

            /**
             * 发放奖励
             */
            override fun onReward(adId: String?) {
                if (rewarded) {
                    return
                }
                if (adId.isNullOrEmpty()) {
                    return
                }
                rewarded = true
                rewardVideo(adId)
            }

            /**
             * 视频播放完
             */
            override fun onVideoComplete(adId: String?) {
                if (rewarded) {
                    return
                }
                if (adId.isNullOrEmpty()) {
                    return
                }
                rewarded = true
                rewardVideo(adId)
            }

            /**
             * 广告关闭
             */
            override fun onAdClose(adId: String?) {
                // Closing the video starts the cooldown whether or not a reward was given.
                buttonCountDown()
            }

            /**
             * 缓存成功
             */
            override fun onVideoCached(adId: String?) {

            }

            override fun onError(adId: String?, code: Int, message: String?) {
                setLoading(AD_LOADING, false)
                // Listed codes skip both the toast and the cooldown; the local video's close comes
                // back later as event code 8.
                if (getErrorCodes().contains(code)) {
                    Router.toLocalRewardVideo()
                } else {
                    showToastText("${message}【$code】")
                    buttonCountDown()
                }
            }
        })
    }

    /**
     * 上报wifi信息
     */
    private fun recordWifiInfo() {
        // Reports only when a location fix has arrived and an SSID is available; before the first
        // fix both coordinates are empty and nothing is sent.
        val ssid = AppUtils.getWifiSsid()
        if (longitude.isNotEmpty() && latitude.isNotEmpty() && ssid.isNotEmpty()) {
            taskViewModel.recordWifiInfo(longitude, latitude, ssid)
        }
    }

    /**
     * Ticks once a second from remainTime down to 1, formatting each value as two-digit hour,
     * minute and second; the loop ends at 1, so zero is never shown.
     */
    private fun resetTaskCountDown() {
        lifecycleScope.launch {
            for (i in remainTime downTo 1) {
                val (hour, minute, second) = i.toTimeBean()
                binding.tvRemainTime.text = getString(
                    R.string.hour_minute_second_format,
                    padTwoDigits(hour),
                    padTwoDigits(minute),
                    padTwoDigits(second)
                )
                delay(1000)
            }
        }
    }

    private var startTime = 0L

    /**
     * Reports a watched video with the current token and ad id, where the id is "local" for the
     * local video path.
     */
    private fun rewardVideo(adId: String) {
        job?.cancel()
        job = lifecycleScope.launch {
            setLoading(REQUEST_FINISH_TASK_LOADING, true)
            val finishRewardVideoDTO = taskViewModel.finishTask(extra, adId)
            // Cleared right after the call, success or not, so the same token is never sent again.
            extra = ""
            if (finishRewardVideoDTO == null) {
                setLoading(REQUEST_FINISH_TASK_LOADING, false)
                return@launch
            }

            // finish == 1 means every task is done: a full refresh follows instead of the lighter
            // today-task reload.
            if (finishRewardVideoDTO.finish == 1) {
                showToastRes(R.string.boom_all_data)
                getTodayTaskAndTaskRecords()
                setLoading(REQUEST_FINISH_TASK_LOADING, false)
                return@launch
            }

            // Otherwise only today's task is reloaded and drawn with the cached records; if that
            // reload returns null the button keeps its previous state.
            val todayTaskBean = taskViewModel.suspendGetTodayTask()
            setLoading(REQUEST_FINISH_TASK_LOADING, false)

            // 重新rebind按钮
            todayTaskBean?.let { todayTaskBean ->
                records?.let { records ->
                    setState(todayTaskBean, records)
                }
            }
        }
    }

    /**
     * Maps the index to one of the three flags and redraws from the cache; an unknown index just
     * redraws.
     */
    private fun setLoading(index: Int, isLoading: Boolean) {
        when (index) {
            AD_LOADING -> adLoading = isLoading
            REQUEST_FINISH_TASK_LOADING -> taskLoading = isLoading
            REQUEST_VERIFY_LOADING -> verifyLoading = isLoading
        }
        todayTaskBean?.let { todayTaskBean ->
            records?.let { records ->
                setState(todayTaskBean, records)
            }
        }
    }

    /**
     * Caches both beans for later redraws. Progress is current over total as a percentage, for
     * example 3 of 10 gives 30.
     */
    private fun setState(todayTaskBean: TodayTaskBean, records: List<TaskReceiveFeedsBean>) {
        this.todayTaskBean = todayTaskBean
        this.records = records
        val hasReceivedToday = records.hasReceivedToday()
        binding.donutProgress.progress = todayTaskBean.current * 1f / todayTaskBean.total * 100
        // With packets the button priority is verifying, then ad loading, then, unless counting
        // down, taking or the idle do-task label.
        if (todayTaskBean.packets > 0) {
            //有数据包
            hasPackets = true
            binding.tvReward.visibility = View.VISIBLE

            binding.tvReward.text = SpanTextManager.rewardText(
                todayTaskBean.total,
                todayTaskBean.amount.keep3()
            )
            if (verifyLoading) {
                binding.btnDoTask.isEnabled = false
                binding.btnDoTask.text = getString(R.string.verifying_n)
            } else if (adLoading) {
                binding.btnDoTask.isEnabled = false
                binding.btnDoTask.text = getString(R.string.ad_loading_n)
            } else {
                if (!isBtnCounting) {
                    if (taskLoading) {
                        binding.btnDoTask.isEnabled = false
                        binding.btnDoTask.text = getString(R.string.taking)
                    } else {
                        binding.btnDoTask.isEnabled = true
                        binding.btnDoTask.text = getString(R.string.do_task)
                    }
                }
            }
            binding.tvTaskState.text = getString(R.string.doing_tasks)
            binding.tvTaskProgress.text =
                getString(R.string.task_progress_n_n, todayTaskBean.current, todayTaskBean.total)
        } else {
            //无数据包或数据包已抽完
            binding.tvReward.visibility = View.INVISIBLE

            // With no packets any cooldown is stopped and its flag cleared so the final labels are
            // not overwritten.
            isBtnCounting = false
            countDownJob?.cancel()
            //无数据包
            if (hasReceivedToday) {
                // Received today and nothing left means the day is over, which also makes doTask
                // and buttonCountDown return at once.
                isTodayTaskFinished = true
                binding.btnDoTask.isEnabled = false
                binding.btnDoTask.text = getString(R.string.btn_tomorrow_data)
                binding.tvTaskState.text = getString(R.string.btn_tomorrow_data)
                binding.tvTaskProgress.text = getString(R.string.task_progress_n_n, 0, 0)
            } else {
                // Not yet received: the button stays enabled and a tap leads through doTask to the
                // data packet category.
                binding.btnDoTask.isEnabled = true
                binding.btnDoTask.text = getString(R.string.open_data)

                binding.tvTaskState.text = getString(R.string.you_have_not_received_data_yet)
                binding.tvTaskProgress.text = getString(R.string.task_progress_n_n, 0, 0)
            }
        }
    }

    private fun startLocation() {
        lifecycleScope.launch {
            // Requests phone, location and storage permissions together, then starts location only
            // when both location permissions are granted.
            requestPermissions(
                this@TaskCenterActivity,
                arrayOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
            )
            if (PermissionManager.hasPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                locationSdk.start()
            }
        }
    }

    /**
     * Built at construction with this activity; a null fix is ignored, otherwise the coordinates
     * are stored as strings for recordWifiInfo.
     */
    private val locationSdk: LocationSdk = LocationSdk(this) { bean: LocationBean? ->
        bean?.let {
            longitude = it.longitude.toString()
            latitude = it.latitude.toString()
        }
    }

    override fun handleEvent(eventBean: EventBean) {
        super.handleEvent(eventBean)
        if (eventBean.code == 8) {
            // 本地广告关闭
            val data = eventBean.data
            // Only a data value of exactly true counts as a rewarded local video.
            if ((data as? Boolean) == true) {
                rewardVideo("local")
            }
        } else if (eventBean.code == 3) {
            getTodayTaskAndTaskRecords()
        } else if (eventBean.code == 10) {
            (eventBean.data as? VerifyBean)?.let { verifyBean ->
                // 先取消上一个任务
                rewardVideoJob?.cancel()
                // Reuses rewardVideoJob so a verification result replaces any apply flow still
                // running.
                rewardVideoJob = lifecycleScope.launch {
                    extra = taskViewModel.postApplyTask(verifyBean.ticket, verifyBean.randstr)
                    // Clears the verifying state left on by doTask's 491 path before the token
                    // check, so the button recovers even when no token comes back.
                    setLoading(REQUEST_VERIFY_LOADING, false)
                    if (extra.isEmpty()) {
                        return@launch
                    }

                    loadRewardVideo()
                }
            }
        }
    }

    override fun initTitle(): TitleBean {
        return TitleBean(R.string.task_center,)
    }

    fun initView() {
        // Load-more is turned off since the list only refreshes.
        binding.refreshLayout.setEnableLoadMore(false)

        // Started once here and not cancelled by this class, so it runs until the lifecycle scope
        // ends.
        resetTaskCountDown()

        if (!fragment.isAdded) {
            // Committed synchronously and allowed after state save so the fragment is present
            // before the first fetch result arrives.
            supportFragmentManager.beginTransaction().add(com.google.android.material.R.id.container, fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated against decorView for layout parameters without attaching, then set as content.
        binding = ActivityTaskCenterBinding.inflate(
            layoutInflater,
            decorView,
            false
        )
        setContentView(binding.root)

        initView()
        // The fetch goes before listeners and location; wifi info is only reported from doTask,
        // after a fix may have arrived.
        getTodayTaskAndTaskRecords()
        initListener()

        startLocation()
    }
}
