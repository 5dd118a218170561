/*
 * Wraps the app's server calls for screens: version check, store and notice details, notice
 * settings, address geocoding and image upload. Most methods build a request through
 * requestApiForViewModel with setApiSafe, setOnSuccess and optionally setOnError. The plain
 * methods post results into the LiveData fields that activities observe. The suspend variants
 * bridge the same callbacks into suspendCancellableCoroutine so callers can await a value. getGeo
 * alone calls the service directly inside coroutineScope.
 */
package com.norvivel.zysx.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvivel.zysx.App
import com.norvivel.zysx.bean.Geo
import com.norvivel.zysx.bean.StoreBean
import com.norvivel.zysx.bean.SystemNoticeDetailBean
import com.norvivel.zysx.bean.UpdateBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.requestApiForViewModel
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AppViewModel : ViewModel() {
    /**
     * Holds the latest version-check result; it is written only by getAppVersion.
     */
    val updateLiveDate = MutableLiveData<UpdateBean?>()
    @JvmName("updateLiveDate") fun getUpdateLiveDate() = updateLiveDate // MainActivity's form
    /**
     * In this class it is set only to the Boolean passed to setAllowNotice, and only after the
     * request succeeds.
     */
    val allowNoticeLiveData = MutableLiveData<Any?>()
    val systemNoticeDetailLiveData = MutableLiveData<SystemNoticeDetailBean?>()
    val storeDetailLiveData = MutableLiveData<StoreBean?>()
    val uploadImageLiveData = MutableLiveData<String?>()

    fun getAppVersion() {
        requestApiForViewModel(this) {
            setApiSafe {
                // Sends the installed app's package name, so the server answers for this build's
                // package.
                ApiManager.getApiService().getAppVersion(App.instance.packageName)
            }
            setOnSuccess {
                updateLiveDate.value = it
            }
        }
    }

    /**
     * No requestApiForViewModel wrapper is used here, so a failing geocodeAddress call throws to
     * the caller instead of returning null.
     */
    suspend fun getGeo(address: String): Geo? = coroutineScope {
        val geoBean = ApiManager.getApiService().geocodeAddress(address)
        // 从 geocodes[0].location 中按逗号拆分出经纬度
        geoBean?.geocodes?.firstOrNull()?.location?.split(",")?.let { parts ->
            if (parts.size >= 2) {
                // For a location "116.48,39.99", parts is ["116.48","39.99"] and Geo gets both
                // strings unparsed, in that order; pieces after the second are ignored, and a
                // value without a comma yields null.
                Geo(parts[0], parts[1])
            } else {
                null
            }
        } // 如果 geocodes 列表为空或不存在，返回 null
    }


    /**
     * 获取体验店铺详情
     * @param id 店铺ID
     */
    fun getStoreDetail(id : String) {
        // With no setOnError, a failed lookup leaves storeDetailLiveData unchanged, so observers
        // keep whatever value they saw last.
        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.getApiService().getExperienceShop(id)
            }
            setOnSuccess {
                storeDetailLiveData.value = it
            }
        }
    }

    /**
     * 获取系统通知详情
     * @param id 通知ID
     */
    fun getSystemNoticeDetail(id: String) {
        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.getApiService().getAnnouncementDetail(id)
            }
            setOnSuccess {
                systemNoticeDetailLiveData.value = it
            }
        }
    }

    /**
     * 设置是否允许消息通知（无感知）
     * @param allowNotice 是否允许消息通知
     */
    fun setAllowNotice(allowNotice: Boolean) {
        // "allow_notice" is the field name sent to updateAllowNotice; suspendSetAllowNotice sends
        // the same map.
        val allowNoticeMap = mapOf("allow_notice" to  allowNotice)
        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.getApiService().updateAllowNotice(allowNoticeMap)
            }
            setOnSuccess {
                // Posts the requested value rather than anything from the response body.
                allowNoticeLiveData.value = allowNotice
            }
        }
    }

    /**
     * 挂起获取系统通知详情
     * @param id 通知ID
     * @return 通知详情，如果获取失败返回null
     */
    suspend fun suspendGetSystemNoticeDetail(id: String) = suspendCancellableCoroutine { continuation ->
        requestApiForViewModel(this) {
            // The error branch resumes with null, so awaiting callers get null on failure instead
            // of an exception.
            setApiSafe {
                ApiManager.getApiService().getAnnouncementDetail(id)
            }
            setOnSuccess {
                continuation.resume(it)
            }
            setOnError {
                continuation.resume(null)
            }
        }
    }


    /**
     * 挂起获取系统通知列表
     * @return 系统通知列表，如果获取失败返回null
     */
    suspend fun suspendGetSystemNoticeList() = suspendCancellableCoroutine { continuation ->
        requestApiForViewModel(this) {
            setApiSafe {
                // This follows the detail method's pattern: the announcement list on success, or
                // null on error.
                ApiManager.getApiService().getAnnouncements()
            }
            setOnSuccess {
                continuation.resume(it)
            }
            setOnError {
                continuation.resume(null)
            }
        }
    }

    /**
     * 设置消息通知（无感知）
     * @param allowNotice 是否允许消息通知
     * @return 设置成功后返回传入的 allowNotice
     */
    suspend fun suspendSetAllowNotice(allowNotice:Boolean) = suspendCancellableCoroutine { continuation ->
        val allowNoticeMap = mapOf("allow_notice" to  allowNotice)
        // Unlike the detail and list variants, an error cancels the continuation, so the awaiting
        // caller receives a CancellationException rather than a value.
        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.getApiService().updateAllowNotice(allowNoticeMap)
            }
            setOnSuccess {
                continuation.resume(allowNotice)
            }
            // A failed request ends the caller instead of leaving it waiting; nothing is saved.
            setOnError { continuation.cancel() }
        }
    }

    /**
     * 挂起设置是否允许语音消息播报
     * @param allowVoiceNotice 是否允许语音消息播报
     * @return 设置成功后返回传入的 allowVoiceNotice
     */
    suspend fun suspendSetAllowVoiceNotice(allowVoiceNotice: Boolean) = suspendCancellableCoroutine { continuation ->
        val allowNoticeMap = mapOf("allow_voice_notice" to  allowVoiceNotice)
        // Sends "allow_voice_notice" to a separate endpoint from the plain notice setting, and on
        // success returns the value passed in.
        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.getApiService().updateAllowVoiceNotice(allowNoticeMap)
            }
            setOnSuccess {
                continuation.resume(allowVoiceNotice)
            }
            // A failed request ends the caller instead of leaving it waiting; nothing is saved.
            setOnError { continuation.cancel() }
        }
    }

    /**
     * 挂起上传图片文件
     * @param file 要上传的图片文件
     * @return 上传后的图片URL，如果上传失败返回空字符串
     */
    suspend fun suspendUploadImage(file: File) = suspendCancellableCoroutine { continuation ->
        // 创建符合API要求的multipart请求体
        val mediaType = "image/*".toMediaType()
        // asRequestBody reads the file when the request is written, so the file must still exist
        // and be readable at that point.
        val requestFile = file.asRequestBody(mediaType)
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                "upload.jpg",
                requestFile
            ) // 字段名是"file"，文件名是"upload.jpg"
            .addFormDataPart("scene", "upload") // 添加scene字段，值为"upload"
            .build()

        // 使用multipartBody.parts将请求体转换为MultipartBody.Part列表
        val parts = multipartBody.parts

        // The service receives the built body's parts list: the file part first, then the scene
        // part.
        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.getApiService().uploadImage(parts)
            }
            setOnSuccess {
                // it?.url can be null, so a success may resume with null while a failure resumes
                // with ""; callers need to handle both.
                continuation.resume(it?.url)
            }
            setOnError {
                continuation.resume("")
            }
        }
    }


    /**
     * Builds the same two-part body as suspendUploadImage, but reports the result through
     * uploadImageLiveData instead of returning it.
     */
    fun uploadImage(file: File) {
        // 创建符合API要求的multipart请求体
        val mediaType = "image/*".toMediaType()
        val requestFile = file.asRequestBody(mediaType)
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                "upload.jpg",
                requestFile
            ) // 字段名是"file"，文件名是"upload.jpg"
            .addFormDataPart("scene", "upload") // 添加scene字段，值为"upload"
            .build()

        // 使用multipartBody.parts将请求体转换为MultipartBody.Part列表
        val parts = multipartBody.parts

        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.getApiService().uploadImage(parts)
            }
            setOnSuccess {
                // A response with no url posts null here, distinct from the "" posted on error.
                uploadImageLiveData.value = it?.url
            }
            setOnError {
                // A failed upload posts an empty string, matching suspendUploadImage.
                uploadImageLiveData.value = ""
            }
        }
    }
}
