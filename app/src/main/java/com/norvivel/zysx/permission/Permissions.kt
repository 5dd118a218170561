/*
 * Suspends the caller while the user answers a permission prompt. It first checks which
 * permissions are still missing, then registers a one-off launcher with the activity's result
 * registry under a unique key. It launches that launcher for the missing ones only and resumes
 * with whether all of them were granted. The launcher is unregistered either when the result
 * arrives or when the coroutine is cancelled. The other functions are aliases of this call, plus a
 * shortcut to the app's settings page.
 */
package com.norvivel.zysx.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * Shared by every call so each registration gets its own key, e.g. permissions#1 then
 * permissions#2, and overlapping requests never reuse one.
 */
private val requestCount = AtomicInteger()

/**
 * Asks for the permissions not granted yet and suspends until the user answers.
 * @return true when every one of them is granted
 */
suspend fun requestPermissions(activity: FragmentActivity, permissions: Array<String>): Boolean {
    val missing = permissions.filter {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }
    // No prompt is shown when all are already granted; an empty array also returns true here.
    if (missing.isEmpty()) return true
    return suspendCancellableCoroutine { continuation ->
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permissions#" + requestCount.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // A result that arrives after cancellation is dropped instead of resuming the
            // coroutine a second time.
            if (continuation.isActive) {
                // An empty result map counts as a refusal.
                continuation.resume(result.isNotEmpty() && result.values.all { it })
            }
        }
        continuation.invokeOnCancellation { launcher.unregister() }
        launcher.launch(missing.toTypedArray())
    }
}

/**
 * The extension and the top-level function would compile to the same static JVM signature, so each
 * overload needs its own name.
 */
@JvmName("requestPermissionsOf")
suspend fun FragmentActivity.requestPermissions(permissions: Array<String>): Boolean =
    requestPermissions(this, permissions)

@JvmName("requestPermissionsVararg")
suspend fun FragmentActivity.requestPermissions(vararg permissions: String): Boolean =
    requestPermissions(this, arrayOf(*permissions))

suspend fun awaitPermissions(activity: FragmentActivity, vararg permissions: String): Boolean =
    requestPermissions(activity, arrayOf(*permissions))

/** Opens this app's page in the system settings, where its permissions are switched. */
fun openAppSettings(activity: Activity) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", activity.packageName, null))
    activity.startActivity(intent)
}

@JvmName("openAppSettingsOf")
fun Activity.openAppSettings() = openAppSettings(this)

fun Activity.openPermissionSettings() = openAppSettings(this)
