/*
 * Checks runtime permissions against the application context, so no activity is needed for the
 * check. For camera and location it suspends on a permission request, then either runs the
 * caller's callback or shows a tip dialog whose confirm button calls openAppSettings.
 */
package com.norvivel.zysx.manager

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.norvivel.zysx.App
import com.norvivel.zysx.R
import com.norvivel.zysx.dialog.showTipDialog
import com.norvivel.zysx.permission.openAppSettings
import com.norvivel.zysx.permission.requestPermissions

/**
 * 权限管理类
 * 
 * 提供权限检查和请求功能
 */
object PermissionManager {
    /**
     * 检查是否拥有权限
     */
    fun hasPermissions(vararg permissions: String): Boolean {
        // With no permissions passed, all() returns true; a single denied permission makes the
        // whole result false.
        return permissions.all { permission ->
            ContextCompat.checkSelfPermission(App.getInstance(), permission) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    /**
     * 请求相机权限
     */
    suspend fun requestCameraPermission(activity: FragmentActivity, onGranted: () -> Unit) {
        // The request yields one Boolean; on false the callback never runs and only the dialog is
        // shown.
        if (!activity.requestPermissions(arrayOf(Manifest.permission.CAMERA))) {
            activity.showTipDialog {
                setTitleResId(R.string.prompt)
                setContentResId(R.string.camera_permission_used)
                setOnSureListener { activity.openAppSettings() }
            }
        } else {
            onGranted()
        }
    }
    
    /**
     * 请求位置权限
     */
    suspend fun requestLocationPermission(activity: FragmentActivity, onGranted: () -> Unit) {
        // Fine and coarse location are requested in one call and judged by its single result, so
        // onGranted runs only when that combined call returns true.
        if (!activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            activity.showTipDialog {
                setTitleResId(R.string.prompt)
                setContentResId(R.string.location_permission_used)
                setOnSureListener { activity.openAppSettings() }
            }
        } else {
            onGranted()
        }
    }
}
