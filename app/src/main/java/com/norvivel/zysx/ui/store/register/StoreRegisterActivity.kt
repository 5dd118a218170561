/*
 * Runs the store registration form: text fields, open and close time pickers, an address picker,
 * three single-image upload widgets and a grid of up to MAX_SIZE store photos that ends with an
 * "add picture" footer tile. Photo picks and uploads run as suspend calls in lifecycleScope
 * coroutines, and every upload shows the one shared loading dialog held in `dialog`. commit()
 * checks the fields in a fixed order and stops at the first failure with a toast. It then geocodes
 * the address, calls storeRegister and, on success, posts an event and finishes.
 */
package com.norvivel.zysx.ui.store.register

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.ImageFooterBean
import com.norvivel.zysx.bean.ImageItemBean
import com.norvivel.zysx.bean.StoreImageBean
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityStoreRegisterBinding
import com.norvivel.zysx.dialog.PickerHelper
import com.norvivel.zysx.dialog.showLoadingDialog
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.SelectPictureUtils
import com.norvivel.zysx.utils.TimeUtils
import com.norvivel.zysx.viewmodel.AppViewModel
import com.norvivel.zysx.viewmodel.StoreViewModel
import com.norvivel.zysx.viewmodel.UserViewModel
import com.norvivel.zysx.widget.GridItemDecoration
import app.ext.dpToPxApp
import app.ext.setClickAction
import app.ext.showToastRes
import router.Router
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/app/businessRegister")
class StoreRegisterActivity : BaseActivity() {
    companion object {
        /**
         * Caps the number of store photos in the grid; once the count reaches it, the footer tile
         * is removed so no more can be added.
         */
        const val MAX_SIZE = 8
    }

    private val appViewModel by viewModels<AppViewModel>()
    private val storeViewModel by viewModels<StoreViewModel>()
    private val userViewModel by viewModels<UserViewModel>()

    private val imageAdapter by lazy { StoreRegisterImageAdapter() }
    /**
     * A single footer instance is kept so the same object can be added back after an image is
     * deleted.
     */
    private val footerBean by lazy { ImageFooterBean() }
    lateinit var binding: ActivityStoreRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreRegisterBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initView()
        initListener()
    }

    override fun initTitle(): TitleBean {
        return TitleBean(R.string.register_store, rightLayoutRes = R.layout.layout_title_right_commit)
    }

    private fun initView(){
        binding.tvOpenStoreTime.text = getString(R.string.default_open_store_time)
        binding.tvCloseStoreTime.text = getString(R.string.default_close_store_time)
        binding.recyclerViewPics.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerViewPics.addItemDecoration(GridItemDecoration(10.dpToPxApp(), 10.dpToPxApp()))
        binding.recyclerViewPics.adapter = imageAdapter
        // The grid starts with only the footer; later images are inserted in front of it, so the
        // footer stays the last item while it is present.
        imageAdapter.addData(footerBean)
    }

    private fun initListener(){
        findViewById<View>(R.id.tv_commit).setClickAction {
            commit()
        }

        binding.tvOpenStoreTime.setOnClickListener {
            val currentTime = binding.tvOpenStoreTime.text.toString().trim()
            // Turns the shown text back into hour and minute so the picker opens at the current
            // value, which is the string-resource default until the user changes it.
            val (currentHour, currentMin) = TimeUtils.parseTime(currentTime)
            PickerHelper.showTimePicker(this, currentHour, currentMin){
                binding.tvOpenStoreTime.text = it
            }
        }

        binding.tvCloseStoreTime.setOnClickListener {
            val currentTime = binding.tvCloseStoreTime.text.toString().trim()
            val (currentHour, currentMin) = TimeUtils.parseTime(currentTime)
            PickerHelper.showTimePicker(this, currentHour, currentMin){
                binding.tvCloseStoreTime.text = it
            }
        }

        binding.tvAddress.setClickAction {
            // Cancelling the previous lookup keeps repeated taps from opening more than one
            // address picker.
            addressJob?.cancel()
            addressJob = lifecycleScope.launch {
                val json = userViewModel.getAddressJson()
                if(json.isNullOrEmpty())
                    return@launch
                // Only the first picker value is shown and later read back as the province; the
                // second value is ignored.
                PickerHelper.showAddressPicker(this@StoreRegisterActivity, json){ province, _ ->
                    binding.tvAddress.text = province
                }
            }
        }

        // Each of the three upload widgets gets uploadPicture as its block, so they share the
        // loading dialog with the grid uploads.
        binding.layoutHeader.setBlock { uploadPicture(it) }
        binding.layoutBusinessLicense.setBlock { uploadPicture(it) }
        binding.layoutFullPic.setBlock { uploadPicture(it) }

        imageAdapter.setOnItemClickListener { _, _, position ->
            // item type 2 is the "add picture" footer
            if(imageAdapter.data[position].itemType == 2){
                selectImageJob?.cancel()
                selectImageJob = lifecycleScope.launch {
                    // The picker limit is the number of free slots, e.g. 3 images already shown
                    // gives MAX_SIZE - 3 = 5.
                    val imageCount = imageAdapter.data.filterIsInstance<ImageItemBean>().size
                    val pics = selectPicture(MAX_SIZE - imageCount)
                    if(pics == null)
                        return@launch
                    // The footer was just clicked, so it is present and last; size - 1 is its
                    // index. With 3 images plus the footer, size is 4 and new photos go in at
                    // index 3, just before the footer.
                    val insertPos = imageAdapter.data.size - 1
                    if(insertPos < 0) return@launch
                    val newPics = pics.map { ImageItemBean(it) }
                    imageAdapter.data.addAll(insertPos, newPics)
                    val currentImageItemBean = imageAdapter.data.filterIsInstance<ImageItemBean>()
                    // Removing the last element only drops the footer because the footer is always
                    // kept last.
                    if(currentImageItemBean.size >= MAX_SIZE && hasFooter())
                        imageAdapter.data.removeAt(imageAdapter.data.size - 1)
                    imageAdapter.notifyDataSetChanged()
                }
            }else{
                // Images always come before the footer, so the adapter position is also the index
                // into the URL list.
                Router.toPicturePreview(position, getImageUrls())
            }
        }

        imageAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.iv_close -> {
                    // Deleting any image brings the count below MAX_SIZE, so the footer is put
                    // back if the limit had removed it.
                    imageAdapter.data.removeAt(position)
                    if(!hasFooter())
                        imageAdapter.data.add(footerBean)
                    imageAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Each check reads the current view state; the first empty or invalid field shows its toast
     * and stops the submit.
     */
    private fun commit() {
        val storeName = binding.etStoreName.text.toString().trim()
        if(storeName.isEmpty()) {
            showToastRes(R.string.please_input_store_name)
            return
        }

        val contactInformation = binding.etContactInfo.text.toString().trim()
        if(contactInformation.isEmpty()) {
            showToastRes(R.string.please_input_contact_information)
            return
        }

        val storeOpenTime = binding.tvOpenStoreTime.text.toString().trim()
        val storeCloseTime = binding.tvCloseStoreTime.text.toString().trim()
        // The open/close rule is left to TimeUtils; a false result rejects the submit before any
        // network call.
        if(!TimeUtils.isCloseAfterOpen(storeOpenTime, storeCloseTime)){
            showToastRes(R.string.invalid_business_hours)
            return
        }

        val province = binding.tvAddress.text.toString().trim()
        if(province.isEmpty()) {
            showToastRes(R.string.please_select_a_city)
            return
        }

        val detailsAddress = binding.etDetailAddress.text.toString().trim()
        if(detailsAddress.isEmpty()) {
            showToastRes(R.string.please_input_detail_address)
            return
        }

        val storeBriefIntroduction = binding.etStoreBriefIntro.text.toString().trim()
        if(storeBriefIntroduction.isEmpty()) {
            showToastRes(R.string.please_input_store_brief_intro)
            return
        }

        val businessLabels = binding.layoutLabel.getData()
        if(businessLabels.isNullOrEmpty()) {
            showToastRes(R.string.please_add_business_lables)
            return
        }
        // Labels are sent as one comma-separated string, e.g. ["a","b"] becomes "a,b".
        val businessLabel = businessLabels.joinToString(",")

        val headImageUrl = binding.layoutHeader.getUrl()
        if(headImageUrl.isNullOrEmpty()) {
            showToastRes(R.string.please_upload_head_url)
            return
        }

        val businessLicenseUrl = binding.layoutBusinessLicense.getUrl()
        if(businessLicenseUrl.isNullOrEmpty()) {
            showToastRes(R.string.please_upload_business_license_url)
            return
        }

        val fullUrl = binding.layoutFullPic.getUrl()
        if(fullUrl.isNullOrEmpty()) {
            showToastRes(R.string.please_upload_full_url)
            return
        }

        val imageBeans = getImages()
        if(imageBeans.isEmpty()){
            showToastRes(R.string.no_store_image)
            return
        }

        // Cancelling the previous submit and closing its dialog means repeated taps leave only the
        // newest request running.
        job?.cancel()
        dialog?.dismissAllowingStateLoss()
        job = lifecycleScope.launch {
            dialog = showLoadingDialog()

            // Province and detail address are joined with no separator for geocoding; a null
            // result closes the dialog and ends the submit without a toast.
            val geoBean = appViewModel.getGeo(province + detailsAddress)
            if(geoBean == null) {
                dialog?.dismissAllowingStateLoss()
                return@launch
            }

            // Header and full-store URLs are read again from the widgets and wrapped in
            // StoreImageBean, while the license URL is passed as a plain string.
            val register = storeViewModel.storeRegister(storeName, contactInformation, storeOpenTime, storeCloseTime, province,
                detailsAddress, geoBean.longitude, geoBean.latitude, storeBriefIntroduction, businessLabel, createImageBean(binding.layoutHeader.getUrl()),
                binding.layoutBusinessLicense.getUrl(), createImageBean(binding.layoutFullPic.getUrl()), imageBeans)
            dialog?.dismissAllowingStateLoss()
            // On failure the dialog is already closed and the screen stays open so the user can
            // retry.
            if(register) {
                showToastRes(R.string.submit_success)
                // The event is posted before finish() so listeners hear about the new store while
                // this screen is closing.
                EventBusUtils.postEvent(EventBean(2))
                finish()
            }
        }
    }

    private fun createImageBean(url: String?): StoreImageBean {
        // A null URL becomes an empty string; every bean gets the type tag "image".
        return StoreImageBean(url?:"", "image")
    }

    /**
     * Each job is cancelled by its own launcher before being replaced; `dialog` is shared by
     * submit and uploads, so a new loading dialog always replaces the old one.
     */
    private var job : Job? = null
    private var dialog : DialogFragment? = null
    private var addressJob : Job? = null
    private var selectImageJob : Job? = null

    private suspend fun selectPicture(maxCount : Int): List<String>? {
        // Returns null when nothing was chosen, and the caller then leaves the grid unchanged.
        val files = SelectPictureUtils.selectPictures(this, maxCount, false)
        if(files.isNullOrEmpty())
            return null
        val urls = arrayListOf<String>()
        dialog?.dismissAllowingStateLoss()
        dialog = showLoadingDialog()
        // Files are uploaded one after another; uploads that return null or empty are skipped, so
        // the list can be shorter than the selection.
        files.forEach {
            val url = uploadPicture(it)
            if(!url.isNullOrEmpty())
                urls.add(url)
        }
        dialog?.dismissAllowingStateLoss()
        return urls
    }

    private suspend fun uploadPicture(file : File): String? {
        // Closing any open dialog first keeps only one loading dialog on screen, including between
        // files in selectPicture.
        dialog?.dismissAllowingStateLoss()
        dialog = showLoadingDialog()
        val url = appViewModel.suspendUploadImage(file)
        dialog?.dismissAllowingStateLoss()
        return url
    }

    /**
     * Keeps only ImageItemBean entries, so the footer is skipped and grid order is kept.
     */
    private fun getImages(): List<StoreImageBean> {
        val urls = arrayListOf<StoreImageBean>()
        imageAdapter.data.forEach {
            if (it is ImageItemBean)
                urls.add(createImageBean(it.url))
        }
        return urls
    }

    private fun getImageUrls(): ArrayList<String> {
        val residualImages = arrayListOf<String>()
        imageAdapter.data.forEach {
            if (it is ImageItemBean)
                residualImages.add(it.url)
        }
        return residualImages
    }

    /**
     * Checks for an item of type 2, the footer tile, anywhere in the list.
     */
    private fun hasFooter(): Boolean {
        imageAdapter.data.forEach {
            if (it.itemType == 2)
                return true
        }
        return false
    }
}
