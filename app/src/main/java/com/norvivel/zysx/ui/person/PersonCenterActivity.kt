/*
 * Shows the signed-in user's profile screen: nickname, phone, invite code, avatar, inviter and
 * registered region, all read from UserManager.store whenever the screen resumes or
 * userInfoLiveData emits. Taps open other screens through Router, copy the invite code, or start
 * choosing a region. A region can be chosen only while the profile has no area code. With no
 * cached location, permissions are requested and LocationSdk runs, and its callback opens the
 * picker; with a cached location the picker opens at once. Confirming a region calls
 * updateAddress, the addressLiveData emission triggers getUserInfo, and the userInfoLiveData
 * emission redraws the views.
 */
package com.norvivel.zysx.ui.person

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityPersonCenterBinding
import com.norvivel.zysx.dialog.PickerHelper
import com.norvivel.zysx.dialog.showLoadingDialog
import com.norvivel.zysx.dialog.showTipDialog
import com.norvivel.zysx.manager.PermissionManager
import com.norvivel.zysx.permission.openPermissionSettings
import com.norvivel.zysx.permission.requestPermissions
import com.norvivel.zysx.sdk.LocationSdk
import com.norvivel.zysx.utils.ClipboardUtils
import com.norvivel.zysx.utils.LocationHolder
import com.norvivel.zysx.viewmodel.UserViewModel
import app.ext.load
import app.ext.setClickAction
import account.UserManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import router.Router

@Route(path = "/app/personCenter")
class PersonCenterActivity : BaseActivity() {

    private val userViewModel by viewModels<UserViewModel>()
    lateinit var binding: ActivityPersonCenterBinding
    var dialog: DialogFragment? = null
    /**
     * A non-null fix is cached in LocationHolder so later taps skip locating, but the picker opens
     * even when no location arrives.
     */
    private val locationSdk = LocationSdk(this) { location ->
        location?.apply {
            LocationHolder.location = this
        }
        setRegisterAddress()
    }

    override fun initTitle(): TitleBean {
        return TitleBean(R.string.tv_person_center)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityPersonCenterBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initListener()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        setUserView()
    }

    private fun initListener() {
        binding.run {
            layoutHeader.setOnClickListener {
                Router.toModifyHeader()
            }
            layoutInviteCode.setOnClickListener {
                // A missing user or profile yields an empty code, and then nothing is copied.
                val inviteCode = UserManager.store.user?.profile?.invitation_code ?: ""
                if (inviteCode.isNotEmpty()) {
                    ClipboardUtils.copyToClipboard(inviteCode)
                }
            }
            tvPoint.setOnClickListener {
                Router.toLeaguePoint()
            }
            tvComposite.setOnClickListener {
                Router.toComposite()
            }
            layoutAddress.setClickAction {
                val areaCode = UserManager.store.user?.profile?.area_code
                // Once the profile holds an area code the row does nothing, so this screen sets
                // the region only once.
                if (!areaCode.isNullOrEmpty()) return@setClickAction
                //请求权限
                if (LocationHolder.location == null) {
                    startLocation()
                } else {
                    setRegisterAddress()
                }
            }
        }
    }

    private fun observeLiveData() {
        userViewModel.run {
            // An address update only triggers a user-info reload; the views are redrawn by the
            // userInfoLiveData observer below.
            addressLiveData.observe(this@PersonCenterActivity) {
                userViewModel.getUserInfo()
            }
            userInfoLiveData.observe(this@PersonCenterActivity) {
                setUserView()
            }
        }
    }
    /**
     * Holds the coroutine that loads region data and shows the picker, so a repeat tap cancels the
     * earlier one before starting again.
     */
    private var addressJob:Job? = null
    private fun setRegisterAddress() {
        addressJob?.cancel()
        addressJob = lifecycleScope.launch {
            // A cancelled job never reaches its own dismiss, so any loading dialog it left open is
            // closed here before a new one is shown.
            dialog?.dismissAllowingStateLoss()
            dialog = showLoadingDialog()
            val addJson = userViewModel.getAddressJson()
            dialog?.dismissAllowingStateLoss()
            // Null or empty region data ends the flow silently, with no picker and no message.
            if (addJson.isNullOrEmpty()) return@launch
            PickerHelper.showAddressPicker(this@PersonCenterActivity, addJson) { addressStr, addressCodeStr ->
                showTipDialog {
                    setTitleResId(R.string.tv_tips)
                    setContent(getString(R.string.tv_switch_address_tip, addressStr))
                    setOnSureListener {
                        // Only the code string from the picker is sent; the display string is used
                        // just for the confirmation text.
                        userViewModel.updateAddress(addressCodeStr)
                    }
                }
            }
        }
    }

    private fun setUserView() {
        val userBean = UserManager.store.user
        val userProBean = userBean?.profile
        val shareBean = UserManager.store.inviter
        val registerUser = UserManager.store.user
        shareBean?.run {
            binding.tvSharerNickname.setText(nickname)
            binding.tvSharerPhone.setText(mobile)
        }
        // When there is no profile nothing is updated, so the views keep whatever text they held
        // before.
        if (userProBean != null) {
            binding.tvNickname.setText(userProBean.nickname)
            binding.tvPhone.setText(userProBean.mobile)
            binding.tvInviteCode.setText(userProBean.invitation_code)
            binding.ivHeader.load(userProBean.avatar)
            // An empty area code shows the selection arrow and the "not selected" text; otherwise
            // the arrow is hidden and the user's province, city and area strings fill the address
            // format.
            if (userProBean.area_code.isEmpty()) {
                binding.ivAddress.visibility = View.VISIBLE
                binding.tvAddress.text = getString(R.string.tv_not_selected)
            } else {
                binding.ivAddress.visibility = View.GONE
                registerUser?.apply {
                    val address = getString(
                        R.string.tv_register_address, province_str, city_str, area_str
                    )
                    binding.tvAddress.text = address
                } ?: let {
                    binding.tvAddress.text = getString(R.string.tv_not_selected)
                }
            }
        }
    }

    private fun startLocation() {
        lifecycleScope.launch {
            requestPermissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // Only the two location permissions decide whether locating starts; the phone and
            // storage permissions requested above do not.
            if (PermissionManager.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                locationSdk.start()
            } else {
                // When location is denied, the tip's confirm button sends the user to the app's
                // permission settings instead of locating.
                showTipDialog {
                    setTitleResId(R.string.tv_tip_title)
                    setContentResId(R.string.tv_permission_location_content)
                    setOnSureListener {
                        openPermissionSettings()
                    }
                }
            }
        }
    }


}
