/*
 * Saves a bitmap into the shared photo gallery, choosing how to write it by Android version. The
 * suspend entry point settles permission first. From Q onward it goes ahead without asking. Before
 * Q it requests read and write external storage, and on refusal it shows a tip dialog whose
 * confirm button opens the app settings, then stops. Only after that does it run the caller's
 * block to produce the bitmap, so no image work happens when saving is impossible. Writing goes
 * through MediaStore on Q and later, or into a JPEG file in the public DCIM folder before Q, and
 * both paths can report the outcome with a toast.
 */
package com.norvivel.zysx.utils

import com.norvivel.zysx.utils.FileUtils.closeQuietly
import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.fragment.app.FragmentActivity

import com.norvivel.zysx.R
import com.norvivel.zysx.dialog.showTipDialog
import com.norvivel.zysx.permission.openAppSettings
import com.norvivel.zysx.permission.requestPermissions
import app.ext.showToastRes

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class ImageUtils {
    companion object {
        /**
         * 保存到相册
         *  @param block 需要保存的bitmap
         */
        suspend fun save(activity: FragmentActivity, block: suspend () -> Bitmap?) {
            val isAllow = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                //因为androidQ之后保存到相册不需要权限，所以直接返回true
                true
            } else {//因为androidQ之前保存到外部存储的DCIM目录，所以需要权限
                requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
            // Before Q, a false result from the storage permission request leads to the tip dialog
            // below, and no bitmap is saved.
            if (!isAllow) {
                //没有权限的
                showTipDialog(activity) {
                    setTitleResId(R.string.title_prompt)
                    setContentResId(R.string.save_image_permissions_tips)
                    setOnSureListener {
                        //去设置
                        openAppSettings(activity)
                    }
                }
                // Returning here means block is never invoked, so a refused permission costs no
                // bitmap creation.
                return
            }
            //协程获取bitmap
            val bitmap = block() ?: return
            // A null bitmap from block ends the call silently with no toast; otherwise the default
            // showToast is true, so the user sees the result.
            saveToMediaStore(activity, bitmap)
        }


        /**
         * 保存图片到相册
         */
        fun saveToMediaStore(
            context: Context,
            bitmap: Bitmap,
            showToast: Boolean = true
        ): Boolean {
            // The IS_PENDING column used below exists only from Q onward, so older devices hand
            // the whole job, toast included, to the DCIM file writer.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                return saveToExternalStorage(context, bitmap, showToast)
            }
            var saved = false
            try {
                // The current time in milliseconds serves as display name, title and description
                // of the new entry.
                val basePath = System.currentTimeMillis().toString() + ""
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, basePath)
                values.put(MediaStore.MediaColumns.TITLE, basePath)
                values.put(MediaStore.Images.Media.DESCRIPTION, basePath)
                values.put(MediaStore.MediaColumns.WIDTH, bitmap.width)
                values.put(MediaStore.MediaColumns.HEIGHT, bitmap.height)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // DATE_ADDED and DATE_MODIFIED are stored in seconds, hence the division by 1000,
                // while DATE_TAKEN stays in milliseconds.
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                }
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                // IS_PENDING 1 keeps the new row hidden from other apps while its bytes are being
                // written; the final update sets it back to 0.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                val resolver = context.contentResolver
                val uri =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                var compressed = false
                // The stream is closed right after compress, before the row is read back; uri!!
                // and the second !! throw if insert or openOutputStream give null, which lands in
                // the catch and leaves saved false.
                resolver.openOutputStream(uri!!).apply {
                    compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                }!!.close()
                // A failed compress removes the inserted row, so no pending entry is left behind,
                // then throws so that saved stays false.
                if (!compressed) {
                    resolver.delete(uri, null, null)
                    throw IllegalStateException("Bitmap compress returned false")
                }
                // Update file size information
                values.clear()
                // values was cleared first, so the update below only touches SIZE and IS_PENDING;
                // the size is taken from available() on a newly opened input stream.
                @Suppress("BlockingMethodInNonBlockingContext")
                val len = resolver.openInputStream(uri)!!.run {
                    val len = available()
                    close()
                    len
                }
                values.put(MediaStore.MediaColumns.SIZE, len)
                // Clearing IS_PENDING publishes the image to the gallery.
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
                saved = true
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            // Any exception above skips saved = true, so both the toast and the return value
            // report failure.
            if (showToast) {
                showToastRes(if (saved) R.string.current_bitmap_saved else R.string.save_image_fail)
            }
            return saved
        }


        // androidQ之前直接写入外部存储的DCIM目录，并通知媒体库扫描
        private fun saveToExternalStorage(
            context: Context,
            bitmap: Bitmap,
            showToast: Boolean
        ): Boolean {
            try {
                val dir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                // mkdirs also creates any missing parent folders of the public DCIM directory.
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val photo =
                    File(dir, System.currentTimeMillis().toString() + ".jpg")
                var os: BufferedOutputStream? = null
                var success = false
                try {
                    os = BufferedOutputStream(FileOutputStream(photo))
                    success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                } finally {
                    // closeQuietly runs in finally, so the stream is released whether compress
                    // succeeded, returned false or threw; os is still null if opening the file
                    // failed.
                    closeQuietly(os)
                }
                if (success) {
                    val intent =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.parse("file://" + photo.absolutePath)
                    context.sendBroadcast(intent)
                }
                if (showToast) {
                    showToastRes(if (success) R.string.current_bitmap_saved else R.string.save_image_fail)
                }
                return success
            } catch (ignored: Exception) {
            }
            // Reached only when something outside the inner try threw, such as resolving the
            // directory or sending the broadcast; no toast is shown in that case.
            return false
        }
    }

}
