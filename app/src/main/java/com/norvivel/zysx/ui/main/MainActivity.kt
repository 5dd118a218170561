/*
 * Hosts the main screen: a ViewPager2 of five fragments driven by a bottom TabLayout, where
 * swiping is off and pages change only by tab taps or the public switch methods. onCreate runs
 * setup in a fixed order: the fragment list is filled before the adapter and mediator read its
 * size, then startup requests and the update observer are wired, then location starts after a
 * permission request. Tabs 1 to 3 swallow touches while logged out, and the middle tab gets a
 * custom animated view and a fixed size. Back first lets the mall tab go back internally, then
 * needs two presses within two seconds to exit.
 */
package com.norvivel.zysx.ui.main

import account.UserManager
import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.databinding.ActivityMainBinding
import com.norvivel.zysx.databinding.LayoutBottomTabBinding
import com.norvivel.zysx.dialog.SystemNoticeDialog
import com.norvivel.zysx.dialog.UpdateDialog
import com.norvivel.zysx.manager.PermissionManager
import com.norvivel.zysx.permission.awaitPermissions
import com.norvivel.zysx.sdk.LocationSdk
import com.norvivel.zysx.ui.home.HomeFragment
import com.norvivel.zysx.ui.mine.MineFragment
import com.norvivel.zysx.ui.novel.MallFragment
import com.norvivel.zysx.ui.point.PointFragment
import com.norvivel.zysx.ui.video.VideoFragment
import com.norvivel.zysx.utils.AppUtils
import com.norvivel.zysx.utils.LocationHolder
import com.norvivel.zysx.utils.PrefDelegate
import com.norvivel.zysx.utils.StatusBarUtils
import com.norvivel.zysx.utils.UrlResolver
import com.norvivel.zysx.viewmodel.AppViewModel
import com.norvivel.zysx.viewmodel.UserViewModel
import com.norvivel.zysx.widget.VideoAnimatorView
import com.google.android.material.tabs.TabLayoutMediator
import annotation.AutoRegister
import app.ext.DrawableUtils
import app.ext.disableClipChildren
import app.ext.dpToPxApp
import app.ext.showToastRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AutoRegister
@Route(path = "/app/main")
class MainActivity : BaseActivity() {


    lateinit var binding: ActivityMainBinding
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private var lastBackPressedTime = 0L
    private val appViewModel: AppViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Persisted through PrefDelegate; holds the id of the last system notice shown and is compared
     * in showSystemNotice.
     */
    private var latestSystemNoticeId by PrefDelegate("latest_system_notice_id", "")


    //需要登陆的tab item
    private val loginIndexList = intArrayOf(1, 2, 3)

    //viewPager的fragments
    private val fragments: MutableList<Fragment> = ArrayList()

    //首页
    private val homeFragment by lazy { HomeFragment() }

    //商城
    private val mallFragment by lazy { MallFragment() }
    /**
     * Built with this activity; non-null results overwrite LocationHolder.location, null results
     * are ignored so the last known location stays. It only starts in startLocation.
     */
    private val locationSdk = LocationSdk(this) { locationBean ->
        locationBean?.let { LocationHolder.location = it }
    }

    /**
     * Skipping super writes no view or fragment state into the bundle, so a recreated activity
     * rebuilds its tabs from scratch in onCreate.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存状态
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        StatusBarUtils.clearStatusBarColor(this)
        StatusBarUtils.setLightStatusBar(this)
        // Must run before initView: the adapter's item count and offscreenPageLimit read
        // fragments.size, and ViewPager2 rejects a limit of 0.
        initFragments()
        initView()
        initData()
        observeLiveData()
        startLocation()
    }

    /**
     * The add order fixes the tab indices (0 home, 1 mall, 2 video, 3 point, 4 mine), which the
     * icon and text lists, loginIndexList, newTabView, configMiddleTab and onBackPressed all rely
     * on.
     */
    private fun initFragments() {
        fragments.add(homeFragment)
        fragments.add(mallFragment)
        fragments.add(VideoFragment())
        fragments.add(PointFragment())
        fragments.add(MineFragment())
    }


    private fun initView() {
        binding.root.disableClipChildren()
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            // Returns the prebuilt instances, so homeFragment and mallFragment are the same
            // objects the switch methods and onBackPressed call.
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding.viewPager2.apply {
            // With swiping off, only tab taps or setCurrentItem change the page.
            isUserInputEnabled = false
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            // A limit of 5 keeps every page alive, so each fragment is created once.
            offscreenPageLimit = fragments.size
            // smoothScroll is false, so a tab tap jumps straight to the page; the lambda builds
            // each tab's custom view and login guard by position.
            TabLayoutMediator(binding.tabLayout, binding.viewPager2, true, false) { tab, position ->
                val view = newTabView(position)
                checkLogin(view, position)
                tab.customView = view
            }.attach()

            // Must follow attach(): before it the tabs don't exist, getTabAt(2) returns null and
            // the let block silently does nothing.
            configMiddleTab()
        }
    }

    /**
     * 中间的tab item用视频星球布局
     */
    private fun newTabView(index: Int): View {
        // The middle tab has no icon or text, which is why the companion lists hold placeholders
        // at index 2.
        if (index == 2) {
            //中间是视频
            return VideoAnimatorView(this)
        }
        val binding = LayoutBottomTabBinding.inflate(layoutInflater, decorView, false)
        // The state list drawable swaps between the two icons as the tab's selection changes.
        val drawable =
            DrawableUtils.createStateListDrawable(this, selectIcon[index], unSelectIcon[index])
        binding.icon.setImageDrawable(drawable)
        binding.text.setText(tabTexts[index])
        return binding.root
    }

    /**
     * 需要登陆的就拦截
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun checkLogin(view: View, index: Int) {
        if (loginIndexList.contains(index)) {
            // Consuming ACTION_DOWN while logged out blocks the whole gesture, so the tab is never
            // selected; login state is read on every touch, so logging in later unlocks the tab
            // without rebuilding it.
            view.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    !UserManager.isLoggedIn()
                } else {
                    false
                }
            }
        }
    }



    private fun configMiddleTab(){
        binding.tabLayout.getTabAt(2)?.view?.let { tab ->
            val p = tab.layoutParams as LinearLayout.LayoutParams
            // The middle tab is fixed at 71 by 67 dp; weight 0 takes it out of the equal split, so
            // the other four tabs share the remaining width.
            p.width = 71.dpToPxApp()
            p.height = 67.dpToPxApp()
            p.weight = 0f // 不要平分
            p.gravity = Gravity.BOTTOM
            tab.layoutParams = p
        }
    }



    private fun initData() {
        //请求检查版本号
        appViewModel.getAppVersion()
        loadAddressJson()
        showSystemNotice()
    }

    /**
     * 授权后的用户加载详细地址
     */
    private fun loadAddressJson() {
        // Only logged-in users whose area_code is null or empty trigger the request; event code 1
        // runs this check again.
        if (!UserManager.isLogin()) return
        val info = UserManager.getUserInfo()
        val code = info.user?.profile?.area_code

        if (!code.isNullOrEmpty()) return //已经有地址了就不再请求

        lifecycleScope.launch {
            userViewModel.getAddressJson()
        }
    }


    private fun observeLiveData() {
        // A null value is ignored; for an available update the download URL is resolved on IO,
        // written back into the bean, and the dialog is shown on Main only if the resolved URL is
        // non-empty.
        appViewModel.getUpdateLiveDate().observe(this) { dataBean ->
            if (dataBean == null) return@observe
            if (AppUtils.isUpdateAvailable(dataBean)) {
                lifecycleScope.launch(Dispatchers.IO) {
                    dataBean.android_url = UrlResolver.resolveRedirect(dataBean.android_url)
                    if (dataBean.android_url.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            UpdateDialog.show(this@MainActivity, dataBean)
                        }
                    }
                }
            }
        }
    }

    private fun showSystemNotice() {
        if (!UserManager.isLogin()) return
        lifecycleScope.launch {
            // Only the first notice is checked. If its id equals the stored one nothing is shown;
            // if the detail comes back null, the id is not saved, so the notice is tried again on
            // the next launch.
            val noticeList = appViewModel.suspendGetSystemNoticeList()
            if (noticeList.isNullOrEmpty()) return@launch
            if (latestSystemNoticeId == noticeList[0].id) return@launch
            //通知ID与本地保存的不同时说明有新通知或者还没展示
            val detail = appViewModel.suspendGetSystemNoticeDetail(noticeList[0].id)
            detail?.let {
                SystemNoticeDialog.show(this@MainActivity, detail)
                //刷新了本地保存的通知ID 下次就不会再展示
                latestSystemNoticeId = noticeList[0].id
            }
        }
    }

    /**
     * 启动定位sdk
     */
    private fun startLocation() {
        lifecycleScope.launch {
            awaitPermissions(this@MainActivity,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            // Location starts only if both location permissions are held after the request;
            // denying either leaves locationSdk stopped.
            if (PermissionManager.hasPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                locationSdk.start()
            }
        }
    }

    override fun handleEvent(eventBean: EventBean) {
        super.handleEvent(eventBean)
        // Code 1 re-runs the address load; other codes only reach the base handler.
        when (eventBean.code) {
            1 -> {
                loadAddressJson()
            }
        }
    }

    //设置首页新闻分类
    fun switchNewsTab() {
        // Jumps to the home page without animation, then asks HomeFragment to switch its inner
        // tab.
        binding.viewPager2.setCurrentItem(0, false)
        homeFragment.switchNewsTab()
    }

    //设置首页商城分类
    fun switchShopTab() {
        binding.viewPager2.setCurrentItem(0, false)
        homeFragment.switchShopTab()
    }

    /**
     * 切换到短剧
     */
    fun switchVideoTab() {
        // With five fragments, 5 / 2 = 2, the video tab; changing the fragment count moves this
        // target.
        binding.viewPager2.setCurrentItem(fragments.size / 2, false)
    }

    //两次返回退出
    override fun onBackPressed() {
        // 1. 当前在 VP 第 1 页（索引 1 = 商城 Tab），且商城内部可以后退
        if (binding.viewPager2.currentItem == 1 && mallFragment.canGoBack()) {
            // Applies only while the mall page (index 1) is current and the mall can still go
            // back.
            mallFragment.goBack()
            return
        }
        // 2. 其他情况走原逻辑（两次返回退出）
        val curTime = System.currentTimeMillis()
        // Example: a press at 10,000 ms with last at 0 shows the toast and stores 10,000; a press
        // at 11,500 (1,500 apart) exits; one at 12,500 (2,500 apart) shows the toast again.
        if (curTime - lastBackPressedTime > MAX_PRESS_BACK_INTERVAL) {
            showToastRes(R.string.toast_back_to_exit)
            lastBackPressedTime = curTime
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val MAX_PRESS_BACK_INTERVAL = 2000
        /**
         * Indexed by tab position; the index 2 entries are never read because newTabView returns
         * early for the middle tab.
         */
        private val selectIcon = listOf(
            R.drawable.icon_btn_nav_news_selected,
            R.drawable.icon_btn_nav_shop_selected,
            0,
            R.drawable.icon_btn_nav_point_selected,
            R.drawable.icon_btn_nav_mine_selected,

            )
        private val unSelectIcon = listOf(
            R.drawable.icon_btn_nav_news_unselected,
            R.drawable.icon_btn_nav_shop_unselected,
            0,
            R.drawable.icon_btn_nav_point_unselected,
            R.drawable.icon_btn_nav_mine_unselected,
            )
        private val tabTexts = listOf(
            R.string.main_tab_news,
            R.string.main_tab_shop,
            0,
            R.string.main_tab_point,
            R.string.main_tab_mine,
        )
    }
}
