/*
 * Lets the user pick images through the PictureSelector gallery and returns them as compressed
 * files, suspending until the picker finishes. Camera and read-storage permissions are requested
 * first; if they are refused, the result is null and the picker never opens. A listener that holds
 * the continuation bridges the picker's callback into the coroutine. A selection resumes it with
 * one File per chosen item, built from that item's compress path, while a cancel or a null result
 * resumes it with null.
 */
package com.norvivel.zysx.utils

import app.picture.coil.CoilImageEngine
import android.Manifest

import androidx.fragment.app.FragmentActivity

import com.norvivel.zysx.permission.requestPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

object SelectPictureUtils {

    suspend fun selectPictures(
        activity: FragmentActivity,
        maxSelectNum: Int = 1,
        isEnableCrop: Boolean = true,
        aspectRatioX: Int = 1,
        aspectRatioY: Int = 1,
        isCamera: Boolean = true
    ): List<File>? = coroutineScope {
        val has = requestPermissions(
            activity,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
        if (has) {
            openSelector(
                activity,
                maxSelectNum,
                isEnableCrop,
                aspectRatioX,
                aspectRatioY,
                isCamera
            )
        } else {
            null
        }
    }

    /**
     * The continuation is handed to ResultCallback, so this function returns whatever that
     * listener resumes with.
     */
    private suspend fun openSelector(
        fragmentActivity: FragmentActivity,
        maxSelectNum: Int = 1,
        isEnableCrop: Boolean = true,
        aspectRatioX: Int = 1,
        aspectRatioY: Int = 1,
        isCamera: Boolean = true
    ) = suspendCancellableCoroutine<List<File>?> {
        // Selection mode follows maxSelectNum: 1 gives single mode, while 3 gives multi mode
        // capped at 3. Cropping uses aspectRatioX:aspectRatioY, so the defaults give a square
        // crop.
        PictureSelector.create(fragmentActivity)
            // 第一个参数传入需要加载的媒体类型
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(CoilImageEngine.getInstance())
            // 最大可选中图片数量
            .maxSelectNum(maxSelectNum)
            // 选择模式 多选(2)/单选(1)
            .selectionMode(if (maxSelectNum > 1) 2 else 1)
            // 自定义主题 WeChat样式
            .theme(R.style.picture_WeChat_style).isWeChatStyle(true)
            // 是否开启相机功能
            .isCamera(isCamera)
            // 是否开启点击放大预览功能
            .isPreviewImage(true)
            // 是否开启压缩
            .isCompress(true).synOrAsy(false)
            // 小于100kb的图片不压缩
            .minimumCompressSize(100)
            // 压缩质量
            .compressQuality(90).isEnableCrop(isEnableCrop)
            // 裁剪框比例
            .withAspectRatio(aspectRatioX, aspectRatioY)
            // 显示裁剪矩形边框
            .showCropFrame(true)
            // 是否显示裁剪矩形网格
            .showCropGrid(true).forResult(ResultCallback(it))

    }


    /**
     * 结果返回监听
     */
    private class ResultCallback(
        val continuation: CancellableContinuation<List<File>?>
    ) : OnResultCallbackListener<LocalMedia> {
        /**
         * Each LocalMedia maps to its compressPath because compression is switched on; an empty
         * selection resumes with an empty list rather than null.
         */
        override fun onResult(result: List<LocalMedia>?) {
            if (result == null) {
                continuation.resume(null)
                return
            }
            continuation.resume(result.map {
                File(it.compressPath)
            })
        }

        /**
         * Cancel resumes with null, the same value as a permission refusal, so callers cannot tell
         * the two apart.
         */
        override fun onCancel() {
            continuation.resume(null)
        }
    }
}
