/*
 * Shows a store list around the user's position, plus a bottom button for the user's own store. On
 * creation it asks for the user's store and starts location. Each location result saves the
 * position and adds a StoreFeedsFragment built from it. The store response decides whether the
 * button opens that store's details or business registration. Radius choices from the popup go
 * straight to the fragment, and an event with code 2 asks for the store again.
 */
package com.norvivel.zysx.ui.store

import android.os.Bundle
import androidx.activity.viewModels
import annotation.AutoRegister
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.LocationBean
import com.norvivel.zysx.bean.StoreBean
import com.norvivel.zysx.databinding.ActivityStoreBinding
import com.norvivel.zysx.manager.PopupHelper
import com.norvivel.zysx.sdk.LocationSdk
import com.norvivel.zysx.viewmodel.StoreViewModel
import router.Router

@Route(path = "/app/store")
@AutoRegister
class StoreActivity : BaseActivity() {

    /**
     * Created from the first location result and then kept; stays null until a location arrives.
     */
    private var fragment: StoreFeedsFragment? = null

    private var storeBean: StoreBean? = null

    lateinit var binding: ActivityStoreBinding

    private var locationBean: LocationBean? = null

    /**
     * This callback can run more than once, so addFragment has to tolerate repeated calls.
     */
    private val locationSdk = LocationSdk(this) {
        locationBean = it
        addFragment()
    }

    private fun addFragment() {
        val bean = locationBean ?: return
        // Later location results reuse the existing fragment, so its arguments keep the first
        // position it was built with.
        if (fragment == null) {
            fragment = StoreFeedsFragment.newInstance(bean)
        }
        val storeFragment = fragment!!
        // The synchronous commit makes isAdded true at once, so a second location result cannot
        // add the fragment twice; allowing state loss lets the add go through even after the
        // activity state is saved.
        if (!storeFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, storeFragment)
                .commitNowAllowingStateLoss()
        }
    }

    private val storeViewModel: StoreViewModel by viewModels()

    private fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSearch.setOnClickListener { Router.toStoreSearch() }
        binding.tvMoveInNow.setOnClickListener {
            val bean = storeBean
            if (bean != null) {
                // 0.0 is passed as the distance here, while a tap on a list row passes that row's
                // distance.
                Router.toStoreDetail(bean.id, 0.0)
            } else {
                Router.toBusinessRegister()
            }
        }
        binding.layoutAll.setOnClickListener {
            // If no location has arrived yet, fragment is null and the chosen radius is dropped.
            PopupHelper.showStoreSearchPopup(this, it, binding.ivArrow) { num ->
                fragment?.switchRadius(num)
            }
        }
    }


    private fun initView() {
        // Stays disabled until the first store response arrives, so a tap cannot route before it
        // is known whether a store exists.
        binding.tvMoveInNow.isEnabled = false
    }


    private fun loadData() {
        storeViewModel.getMyStore()
    }

    private fun observeLiveData() {
        storeViewModel.myStoreLiveData.observe(this) {
            binding.tvMoveInNow.isEnabled = true
            // A store is only remembered when the response carries one and a non-zero code
            val shopExists = it?.shop != null && it.code != 0
            if (shopExists) {
                storeBean = it.shop
                binding.tvMoveInNow.text = getString(R.string.store_manager)
            } else {
                storeBean = null
                binding.tvMoveInNow.text = getString(R.string.store_move_in_now)
            }
        }
    }

    private fun startLocation() {
        locationSdk.start()
    }

    override fun handleEvent(eventBean: EventBean) {
        super.handleEvent(eventBean)
        if (eventBean.code == 2) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated against the decor view only to get layout parameters, without attaching, and
        // then set as the content view.
        binding = ActivityStoreBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initView()
        initListener()
        loadData()
        // Observing after the request still works because LiveData gives a new observer its latest
        // value.
        observeLiveData()
        startLocation()
    }

}
