/*
 * Asks for runtime permissions through the suspending requestPermissions helper: camera plus read
 * storage, or write storage alone. Both functions follow the same path. They request the set, and
 * on refusal they show a dialog that back and outside touches cannot dismiss, whose positive
 * button opens the app's system settings page.
 */
package app.picture.coil

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.shop.kt.R
import kt.dialog.CancelSureDialog
import com.norvivel.zysx.permission.openAppSettings
import com.norvivel.zysx.permission.requestPermissions

object PermissionUtils {

    suspend fun checkCameraAndReadStoragePermission(
        activity: FragmentActivity
    ): Boolean {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The result is returned unchanged through also, so a refusal still yields false even if
        // the user then grants access in settings; only a later call sees that grant.
        return requestPermissions(activity, permissions).also { hasPermission ->
            if (!hasPermission) {
                CancelSureDialog.Builder(activity).apply {
                    titleRes = R.string.kt_title_request_permission
                    contentRes = R.string.kt_content_request_image_permission
                    negativeTextRes = R.string.kt_not_agree
                    positiveTextRes = R.string.kt_to_setting
                    isCancelable = false
                    isCanceledOnTouchOutside = false
                    onPositiveClick = {
                        openAppSettings(activity)
                    }
                }.show()
            }
        }
    }

    suspend fun checkWriteStoragePermission(
        activity: FragmentActivity
    ): Boolean {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Same flow as above for write access alone, with its own dialog text.
        return requestPermissions(activity, permissions).also { hasPermission ->
            if (!hasPermission) {
                CancelSureDialog.Builder(activity).apply {
                    titleRes = R.string.kt_title_request_permission
                    contentRes = R.string.kt_content_request_storage_permission
                    negativeTextRes = R.string.kt_not_agree
                    positiveTextRes = R.string.kt_to_setting
                    isCancelable = false
                    isCanceledOnTouchOutside = false
                    onPositiveClick = {
                        openAppSettings(activity)
                    }
                }.show()
            }
        }
    }
}
