/*
 * Saves a Bitmap as a full-quality JPEG in the shared gallery and returns whether it succeeded. On
 * Android 10 and later it inserts a MediaStore row marked pending, writes the image through the
 * content resolver, and then fills in the size and clears the pending flag. Older releases write a
 * file under DCIM/<package name> and ask the media scanner to index it. Both paths can show a
 * success or failure toast.
 */
package app.toast

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.provider.MediaStore.Images.Media
import com.shop.kt.R
import ui.showToast
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class ImageSaver {

    companion object Saver {
        val instance get() = this

        /**
         * The file name and title are the current epoch milliseconds. Any exception in the
         * MediaStore sequence is printed and reported as false.
         */
        fun saveToGallery(context: Context, bitmap: Bitmap, showSuccessToast: Boolean): Boolean {
            if (SDK_INT < Build.VERSION_CODES.Q) {
                return saveToDcim(context, bitmap, showSuccessToast)
            }

            var saveSuccess = false

            try {
                val fileName = "" + System.currentTimeMillis()
                ContentValues().run values@{
                    put(Media.DISPLAY_NAME, fileName) /*文件名*/
                    put(Media.TITLE, fileName) /*标题*/
                    put(Media.DESCRIPTION, fileName) /*文件描述*/
                    put(Media.WIDTH, bitmap.width)
                    put(Media.HEIGHT, bitmap.height)
                    put(Media.MIME_TYPE, "image/jpeg")
                    put(Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        put(Media.DATE_TAKEN, System.currentTimeMillis())
                    }
                    put(Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                    // While IS_PENDING is 1, other apps don't see the row, so a half-written image
                    // stays hidden until the final update.
                    put(Media.IS_PENDING, 1)
                    context.contentResolver.run {
                        val imageUri = insert(Media.EXTERNAL_CONTENT_URI, this@values)
                        var compressed = false
                        openOutputStream(imageUri!!).apply { compressed = bitmap.compress(CompressFormat.JPEG, 100, this!!) }!!.run {
                            close()
                        }
                        // A failed compress removes the inserted row and throws, so no empty
                        // pending entry is left behind.
                        if (!compressed) {
                            delete(imageUri, null, null)
                            throw IllegalStateException("Bitmap compress returned false")
                        }
                        // The same ContentValues object is reused for the update. It is cleared so
                        // that only the size and the pending flag are sent.
                        clear()
                        // The stream is reopened after writing, and the number returned by
                        // available() is recorded as the image size.
                        val available: Int = openInputStream(imageUri)!!.run {
                            val available = available()
                            close() /*获取已写入图片的大小*/
                            available
                        }
                        put(Media.SIZE, available)
                        // Clearing the pending flag with this update is what makes the image
                        // visible in the gallery.
                        put(Media.IS_PENDING, 0)
                        update(imageUri, this@values, null, null)
                        saveSuccess = true
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            if (showSuccessToast) showToast(if (saveSuccess) R.string.kt_save_image_success else R.string.kt_save_image_fail)
            return saveSuccess
        }


        /**
         * Also serves as the pre–Android 10 branch of saveToGallery. The app-named folder is
         * created if missing.
         */
        fun saveToDcim(context: Context, bitmap: Bitmap, showSuccessToast: Boolean): Boolean {
            try {
                val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

                val appDir = File(dcimDir, context.packageName)

                if (!appDir.exists()) appDir.mkdirs()

                val fileName = "" + System.currentTimeMillis() + ".jpg" /*文件名*/
                val file = File(appDir, fileName)

                var saved = false
                // A failure while writing leaves `saved` false, so the method still reaches the
                // toast and returns false. The outer catch returns false without any toast.
                try {
                    BufferedOutputStream(FileOutputStream(file)).use { fos -> saved = bitmap.compress(CompressFormat.JPEG, 100, fos)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (saved) {
                    // A scan is requested only after a successful write, so the new file appears
                    // in the gallery.
                    val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    scanIntent.data = Uri.parse("file://" + file.absolutePath)
                    context.sendBroadcast(scanIntent)
                }
                if (showSuccessToast) showToast(if (saved) R.string.kt_save_image_success else R.string.kt_save_image_fail)
                return saved
            } catch (e: Exception) {
                return false
            }
        }
    }
}
