/*
 * Reports whether an app with a given package name is installed and enabled.
 */
package app.toast

import android.content.Context
import android.content.pm.PackageManager

object PackageChecker {
    /**
     * Returns false for an empty name and for an app that isn't installed. It returns true only
     * when the installed application's enabled flag is set.
     */
    fun isPackageEnabled(context: Context, pkgName: String): Boolean {
        var result = false
        if (pkgName.isEmpty()) return result
        try {
            result = context.packageManager.getApplicationInfo(pkgName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            // 捕获这个异常意味着指定包名的应用未安装
        }
        return result
    }
}
