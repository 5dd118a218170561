/*
 * Headless fragment that requests the permission names passed in its "permissions" argument as
 * soon as it is created, then reports through resultCallback whether every one was granted.
 */
package kt.permission

import android.annotation.TargetApi
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment

internal class PermissionFragment : Fragment() {
    var resultCallback: ((Boolean)->Unit)? = null

    companion object {
        const val requestCode = 42
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across configuration changes lets resultCallback survive while the
        // system dialog is shown, since the callback is not stored in the arguments.
        retainInstance = true
        val pm = requireArguments().getStringArray("permissions")
        // The "permissions" string array argument is required, and !! throws when it is absent.
        requestPermissions(pm!!, requestCode)
    }

    @TargetApi(23)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == Companion.requestCode) {
            // An empty grantResults, as for an interrupted request, counts as not granted.
            val hasGranted = grantResults.isNotEmpty() && grantResults.all {
                it == PackageManager.PERMISSION_GRANTED
            }
            resultCallback?.invoke(hasGranted)
        }
    }

}
