/*
 * Gathers app-level helpers that read from the App singleton: the package name, the current
 * process name, version strings, an update check, the Wi-Fi SSID and asset text. The update check
 * splits dotted version names into integers through NumberParser and compares them part by part.
 * The process-name lookup is what WebViewUtils uses to pick a WebView data directory suffix.
 */
package com.norvivel.zysx.utils

import android.app.ActivityManager
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Process
import com.norvivel.zysx.App
import com.norvivel.zysx.bean.UpdateBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object AppUtils {
    val packageName2: String
        get() = App.instance.packageName

    fun getPackageName(): String = packageName2

    /**
     * 从 ActivityManager 的进程列表中查找当前进程名
     */
    val runningProcessName: String
        get() {
            // Scans the running processes for the entry whose pid equals this process's pid and
            // returns its name.
            val activityService = App.instance.getSystemService(Context.ACTIVITY_SERVICE)
            val am = activityService as ActivityManager
            for (info in am.runningAppProcesses) {
                val myPid = Process.myPid()
                if (info.pid == myPid)
                    return info.processName
            }
            // Reached when no entry matches the current pid.
            return ""
        }

    val versionTag: String
        get() {
            var versionTag = ""
            try {
                val packageName = packageName2
                val pKg =
                    App.instance.packageManager.getPackageInfo(packageName, 0)
                // Package "a.b" with versionCode 12 gives " a.b/12", with a leading space; any
                // exception leaves the result empty.
                versionTag =
                    " " + packageName + "/" + pKg.versionCode
            } catch (ex: Exception) {
            }

            return versionTag

        }

    /**
     * Unlike versionTag, exceptions from getPackageInfo are not caught here and reach the caller.
     */
    fun getVersionName(): String
        {
            val packageName = packageName2
            val pKg =
                App.instance.packageManager.getPackageInfo(packageName, 0)
            return pKg.versionName
        }

    /**
     * Returns false straight away when the update is not marked as supporting Android.
     */
    fun isUpdateAvailable(update: UpdateBean): Boolean =
        if (!update.support_android) false
        else {
            // Parts that are not numbers become 0, so "1.2.beta" gives [1, 2, 0].
            val curItems = AppUtils.getVersionName().split(".").map { item ->
                NumberParser.parseIntOrDefault(item)
            }

            val newItems = update.version.split(".").map { item ->
                NumberParser.parseIntOrDefault(item)
            }

            // Versions with different part counts are never compared, so current "1.2" against new
            // "1.2.1" gives false.
            if (curItems.size != newItems.size) {
                false
            } else {
                // Compares only the first three parts, in order. Current 1.4.9 against new 1.5.0
                // is true at the second part; current 1.5.0 against 1.4.9 is false; a fourth part
                // is ignored.
                if (curItems.isNotEmpty() && curItems[0] < newItems[0]) {
                    true
                } else if (curItems.size >= 2 && curItems[0] == newItems[0] && curItems[1] < newItems[1]) {
                    true
                } else curItems.size >= 3 && curItems[0] == newItems[0] && curItems[1] == newItems[1] && curItems[2] < newItems[2]

            }
        }


    /**
     * Strips the quotes around the SSID, so "\"Home\"" becomes "Home"; returns empty when there is
     * no connection info or no SSID.
     */
    fun getWifiSsid(): String {
        val mainCtx = App.instance
        val wm =
            mainCtx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wInfo = wm.connectionInfo
        if (wInfo != null) {
            val ssid = wInfo.ssid
            if (!ssid.isNullOrEmpty()) {
                return ssid.replace("\"", "")
            }
        }
        return ""
    }

    /**
     * appendLine adds a newline after every line, so the result ends with one even when the file
     * does not; an IOException returns an empty string.
     */
    fun readAssetFile(context: Context, assetFileName: String): String {
        var rd: BufferedReader? = null
        return try {
            val ins = context.assets.open(assetFileName)
            rd = BufferedReader(InputStreamReader(ins))
            val sb = StringBuilder()
            var line: String?
            while (true) {
                line = rd.readLine()
                if (line == null) {
                    break
                }
                sb.appendLine(line)
            }
            sb.toString()
        } catch (ex: IOException) {
            ""
        } finally {
            // rd is still null here when opening the asset failed.
            FileUtils.closeQuietly(rd)
        }
    }

}
