/*
 * Renders the account page: a user header, an eight-entry service grid and a twelve-entry
 * cooperation grid, each backed by a MineAdapter in a four-column GridLayoutManager. Views are set
 * up in onViewCreated and data first loads in lazyLoad. Later loads come from pull-to-refresh and
 * incoming events, all through loadData, which asks the view models for user info and today's task
 * only when a user is logged in. Returned user info redraws the header and binds the push
 * registration id, while the today-task LiveData drives a count on the task-center cell. Clicks go
 * through Router, with camera and location permission checks before scanning or opening the store.
 */
package com.norvivel.zysx.ui.mine

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ext.load
import app.ext.showToastRes
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseFragment
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.MineItemBean
import com.norvivel.zysx.databinding.FragmentMineBinding
import com.norvivel.zysx.manager.PermissionManager
import com.norvivel.zysx.manager.TodayTaskManager
import com.norvivel.zysx.sdk.push.PushSdk
import com.norvivel.zysx.ui.qrcode.CustomCaptureActivity
import com.norvivel.zysx.utils.StatusBarUtils
import com.norvivel.zysx.viewmodel.CooperationLinkViewModel
import com.norvivel.zysx.viewmodel.TaskViewModel
import com.norvivel.zysx.viewmodel.UserViewModel
import com.norvivel.zysx.widget.RefreshLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import annotation.AutoRegister
import router.Router
import account.UserManager

@AutoRegister
class MineFragment : BaseFragment() {

    /**
     * Event code 3 refreshes only today's task, while code 1 reloads user info and task through
     * loadData, so it does nothing when logged out; other codes only reach the base handler.
     */
    override fun handleEvent(eventBean: EventBean) {
        super.handleEvent(eventBean)
        if (eventBean.code == 3) {
            taskViewModel.getTodayTask()
        } else if (eventBean.code == 1) {
            loadData()
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        loadData()
    }

    /**
     * Redraws the header on every resume, so a login or logout done on another screen shows up
     * here without a reload.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightStatusBar(requireActivity())
        setUserView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView fills the service adapter before any observer runs, which matters because
        // setTaskCenterRedPoint indexes that adapter's data directly.
        initView()
        initListener()
        observeLiveData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RefreshLayout {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun loadData() {
        if (UserManager.isLogin()) {
            userViewModel.getUserInfo()
            taskViewModel.getTodayTask()
        }
    }

    private val userViewModel by viewModels<UserViewModel>()

    private val taskViewModel by viewModels<TaskViewModel>()

    internal val cooperationLinkViewModel: CooperationLinkViewModel by viewModels()

    lateinit var binding: FragmentMineBinding

    private val serviceAdapter by lazy { MineAdapter() }

    private val cooperationAdapter by lazy { MineAdapter() }

    /**
     * Holds the latest cooperation lookup so a new tap can cancel one still in flight.
     */
    var job: Job? = null

    private fun initView() {
        binding.layoutRefresh.setEnableLoadMore(false)
        initServiceRecyclerView()
        initCooperationRecyclerView()
        setUserView()

        val versionTag = ""
        if (versionTag.isEmpty()) {
            binding.tvVersionTag.visibility = View.GONE
        } else {
            binding.tvVersionTag.visibility = View.VISIBLE
            binding.tvVersionTag.text = versionTag
        }
    }

    private fun initListener() {
        // The refresh spinner is stopped by the user-info observer, not by this listener.
        binding.layoutRefresh.setOnRefreshListener { loadData() }
        binding.layoutLogin.setOnClickListener { Router.toLogin() }
        binding.ivHeader.setOnClickListener { Router.toPersonCenter() }
        binding.tvNickname.setOnClickListener { Router.toModifyNickname() }
        binding.layoutActivity.setOnClickListener {
            Router.toWeb("https://doc.sample-app.example/active-intro.html")
        }
        binding.ivScan.setOnClickListener {
            if (UserManager.isLogin()) {
                startScanQrCode()
            } else {
                Router.toLogin()
            }
        }
        binding.ivShare.setOnClickListener { Router.toShare() }
        binding.ivCollection.setOnClickListener { Router.toCollection() }
        binding.ivSetting.setOnClickListener { Router.toSetting() }


        // Positions follow the order of the list built in initServiceRecyclerView, so reordering
        // that list means changing this block and taskCenterPosition too; position 0 goes through
        // startStore for its login and location checks.
        serviceAdapter.setOnItemClickListener { _, view, position ->
            when (position) {
                0 -> startStore()
                1 -> Router.toSecurityCenter()
                2 -> Router.toAuthCenter()
                3 -> Router.toTaskCenter()
                4 -> Router.toSystemNotice()
                5 -> Router.toWeb("https://qiyukf.com/client?k=YOUR_QIYU_APP_KEY&wp=1")
                6 -> Router.toPersonCenter()
                7 -> Router.toMyDataPacket()
            }
        }

        // Each tap cancels the previous lookup, then queries state for the one-based position;
        // tapping the third cell (position 2) asks for state 3 and, if true, opens the page whose
        // host is formatted with 3, otherwise shows the coming-soon toast.
        cooperationAdapter.setOnItemClickListener { _, view, position ->
            job?.cancel()
            job = lifecycleScope.launch {
                val ret = cooperationLinkViewModel.getState(position + 1)
                if (ret) {
                    val url = String.format("https://m%s.sample-app.example/", position + 1)
                    Router.toWeb(url)
                } else {
                    showToastRes(R.string.coming_soon)
                }
            }
        }
    }

    private fun initServiceRecyclerView() {
        // Index order matters: the click handler maps positions to destinations and
        // taskCenterPosition expects the task center at index 3.
        val datas = mutableListOf(
            MineItemBean(R.mipmap.icon_store, R.string.store),
            MineItemBean(R.mipmap.icon_security_center, R.string.security_center),
            MineItemBean(R.mipmap.icon_auth_center, R.string.auth_center),
            MineItemBean(R.mipmap.icon_task_center, R.string.task_center),
            MineItemBean(R.mipmap.icon_message, R.string.message),
            MineItemBean(R.mipmap.icon_service, R.string.service),
            MineItemBean(R.mipmap.icon_person_center, R.string.person_center),
            MineItemBean(R.mipmap.icon_data_packet, R.string.data_packet),
        )
        serviceAdapter.setNewInstance(datas)
        binding.recyclerView.adapter = serviceAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
    }

    private fun initCooperationRecyclerView() {
        // Click handling uses only the grid position, not the item, so the cell order here decides
        // which state number each cell queries.
        val datas: MutableList<MineItemBean> = mutableListOf(
            MineItemBean(R.mipmap.icon_collection_1, R.string.collection_1),
            MineItemBean(R.mipmap.icon_collection_5, R.string.collection_5),
            MineItemBean(R.mipmap.icon_collection_7, R.string.collection_7),
            MineItemBean(R.mipmap.icon_collection_9, R.string.collection_9),
            MineItemBean(R.mipmap.icon_collection_3, R.string.collection_3),
            MineItemBean(R.mipmap.icon_collection_6, R.string.collection_6),
            MineItemBean(R.mipmap.icon_collection_8, R.string.collection_8),
            MineItemBean(R.mipmap.icon_collection_10, R.string.collection_10),
            MineItemBean(R.mipmap.icon_collection_2, R.string.collection_2),
            MineItemBean(R.mipmap.icon_collection_11, R.string.collection_11),
            MineItemBean(R.mipmap.icon_collection_4, R.string.collection_4),
            MineItemBean(R.mipmap.icon_collection_12, R.string.collection_12),
        )

        cooperationAdapter.setNewInstance(datas)
        binding.recyclerViewCooperation.adapter = cooperationAdapter
        binding.recyclerViewCooperation.layoutManager = GridLayoutManager(requireContext(), 4)
    }

    private fun observeLiveData() {
        userViewModel.getUserInfoLiveData().observe(viewLifecycleOwner) { ret ->
            binding.layoutRefresh.finishRefresh()
            // finishRefresh runs before this null check so the refresh indicator stops even when
            // no user info came back.
            ret ?: return@observe
            setUserView()
            bindPushId()
        }

        TodayTaskManager.getTodayTask().observe(viewLifecycleOwner) { bean ->
            bean ?: return@observe
            // Only an unfinished task updates the count; a finished one leaves the previous count
            // shown.
            if (bean.finish == 0) {
                setTaskCenterRedPoint(bean.packets)
            }
        }
    }

    /**
     * Index of the task-center entry in the service list.
     */
    private val taskCenterPosition = 3

    /**
     * Writes the count into the item and redraws only that cell; setUserView passes 0 on logout to
     * clear it.
     */
    private fun setTaskCenterRedPoint(count: Int) {
        val item = serviceAdapter.data[taskCenterPosition]
        item.count = count
        serviceAdapter.notifyItemChanged(taskCenterPosition)
    }

    private fun setUserView() {
        val isLogin = UserManager.isLogin()

        if (isLogin) {
            binding.layoutRefresh.setEnableRefresh(true)
            binding.layoutUserInfo.visibility = View.VISIBLE
            binding.layoutLogin.visibility = View.GONE
            // When the profile is missing, the header keeps whatever it showed before.
            val info = UserManager.getUserInfo().user?.profile
            info?.apply {
                binding.ivHeader.load(avatar)
                binding.tvNickname.text = nickname
                binding.tvActivity.text = active_num
            }
        } else {
            binding.layoutRefresh.setEnableRefresh(false)
            binding.layoutUserInfo.visibility = View.GONE
            binding.layoutLogin.visibility = View.VISIBLE
            // Clears the task-center count so a logged-out view shows no leftover value.
            setTaskCenterRedPoint(0)
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * the Activity Result API requires. Cancelled scans are ignored; otherwise the SCAN_RESULT
     * extra, which may be null, goes to UrlSchemeHandler.
     */
    private val qrCodeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val content = result.data?.getStringExtra("SCAN_RESULT")
        UrlSchemeHandler.handleUrl(content)
    }

    private fun startScanQrCode() {
        // The permission request runs in lifecycleScope, and the scanner is launched only from the
        // granted callback.
        lifecycleScope.launch {
            // Shows a tip dialog when the camera permission is denied
            PermissionManager.requestCameraPermission(requireActivity()) {
                qrCodeLauncher.launch(Intent(context, CustomCaptureActivity::class.java))
            }
        }
    }

    private fun startStore() {
        // Login is checked before any permission request, so a logged-out user is never asked for
        // location.
        if (!UserManager.isLogin()) {
            Router.toLogin()
            return
        }
        lifecycleScope.launch {
            // Shows a tip dialog when the location permissions are denied
            PermissionManager.requestLocationPermission(requireActivity()) {
                Router.toStore()
            }
        }
    }

    private fun bindPushId() {
        val regId = PushSdk.getRegistrationId()
        regId ?: return
        // Binds only a non-empty id that differs from the stored one, so repeated user-info loads
        // do not resend the same id.
        if (regId.isEmpty() || regId == UserManager.getPushId()) return
        userViewModel.bindPushId(regId)
    }
}
