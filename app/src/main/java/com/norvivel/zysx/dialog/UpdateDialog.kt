/*
 * A dialog that cannot be cancelled, lists the release notes of an UpdateBean, downloads its APK
 * and installs it. The bean travels in the fragment arguments under "bean", which the companion
 * show fills and the lazy property reads. onViewCreated passes android_url to
 * FileDownloadViewModel before the button can call download. download collects the model's flow,
 * shows progress on the button and keeps the finished file so a later tap installs it without
 * downloading again.
 */
package com.norvivel.zysx.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.DownloadState
import com.norvivel.zysx.bean.UpdateBean
import com.norvivel.zysx.databinding.DialogUpdateBinding
import com.norvivel.zysx.network.FileDownloadViewModel
import com.norvivel.zysx.utils.FileUtils
import com.norvivel.zysx.widget.AspectLinearLayout
import app.ext.dpToPxApp
import app.ext.getScreenWidth
import app.ext.showToastRes
import java.io.File
import kotlinx.coroutines.launch

class UpdateDialog : DialogFragment() {
    /**
     * This stays null until a Success state arrives; after that, download reuses the file instead
     * of fetching it again.
     */
    private var apkFile: File? = null
    /**
     * This is true from the start of a download until an Error or Success arrives, so repeated
     * taps in between do nothing.
     */
    var isDownloading = false
    lateinit var binding: DialogUpdateBinding
    private val downloadModel by viewModels<FileDownloadViewModel>()
    /**
     * Arguments are read on first access; if the bean is missing, an empty UpdateBean() is used.
     */
    val bean: UpdateBean by lazy {
        arguments?.getParcelable<UpdateBean>("bean") ?: UpdateBean()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.let { window ->
                val layoutParams = window.attributes
                layoutParams.gravity = Gravity.CENTER
                // The width is the screen width minus 57dp on each side.
                layoutParams.width = getScreenWidth() - 57.dpToPxApp() * 2
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = layoutParams
            }
            // Neither back nor an outside touch can close the dialog.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each content entry is shown on its own line; a null list shows nothing.
        binding.tvDesc.text = bean.content?.joinToString("\n") ?: ""
        downloadModel.url = bean.android_url
        binding.btnDownload.setOnClickListener { download() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): AspectLinearLayout {
        binding = DialogUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Three checks run in order: ignore the tap while a download is running, install an existing
     * file, otherwise start a new download.
     */
    private fun download() {
        if (isDownloading) {
            return
        }

        apkFile?.let {
            // If the saved file was deleted, this falls through to a fresh download.
            if (it.exists()) {
                FileUtils.installApk(requireContext(), it)
                return
            }
        }
        isDownloading = true
        // lifecycleScope ties the collection to the fragment, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            downloadModel.flow().collect {
                when (it) {
                    is DownloadState.Error -> {
                        // Clearing the flag lets the user tap again to retry.
                        isDownloading = false
                        showToastRes(R.string.down_error)
                    }

                    is DownloadState.Progress -> {
                        binding.btnDownload.text = getString(R.string.down_progress, it.progress)
                    }

                    is DownloadState.Success -> {
                        isDownloading = false
                        showToastRes(R.string.down_finish)
                        // The file is stored before installing, so if the install screen is left,
                        // the next tap installs again without downloading.
                        apkFile = it.file
                        FileUtils.installApk(requireContext(), it.file)
                        binding.btnDownload.text = getString(R.string.install_new_version)
                    }
                }
            }
        }
    }

    companion object {
        fun show(activity: FragmentActivity, bean: UpdateBean): DialogFragment {
            val dialog = UpdateDialog()
            // The arguments are set before the fragment is added, so the lazy bean finds them,
            // including after recreation.
            dialog.arguments = bundleOf("bean" to bean)
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, UpdateDialog::class.java.simpleName)
                .commitAllowingStateLoss()
            return dialog
        }
    }
}
