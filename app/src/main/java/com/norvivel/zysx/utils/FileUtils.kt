/*
 * Helpers for closing streams without throwing and for handing a local file to other apps. On
 * Android 7.0 and later, both the URI helper and the installer go through FileProvider with the
 * authority from FileProviderAuthority. Older versions use a plain file URI.
 */
package com.norvivel.zysx.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.norvivel.zysx.App
import app.config.FileProviderAuthority
import java.io.Closeable
import java.io.File
import java.io.IOException

object FileUtils {
    /**
     * 安全关闭资源。
     * @param closeables 传入需要关闭的资源，可以包含 null
     */
    @JvmStatic
    fun closeQuietly(vararg closeables: Closeable?) {
        // Null entries are skipped, and an IOException from one close is printed so the remaining
        // resources are still closed.
        if (closeables.isNotEmpty()) {
            closeables.forEach {
                try {
                    it?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getFileUri(file: File): Uri {
        val context = App.instance
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 及以上必须走 FileProvider
            FileProvider.getUriForFile(context, FileProviderAuthority.getAuthority(), file)
        } else {
            // Android 7.0 以下直接用 file://
            Uri.fromFile(file)
        }
    }

    fun installApk(context: Context, file: File?) {
        val intent = Intent()
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.action = Intent.ACTION_INSTALL_PACKAGE
            // The non-null assertion throws NullPointerException when file is null on this path.
            uri = FileProvider.getUriForFile(
                context,
                FileProviderAuthority.getAuthority(),
                file!!
            )
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.action = Intent.ACTION_VIEW
            uri = Uri.fromFile(file)
        }
        // NEW_TASK lets this start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
