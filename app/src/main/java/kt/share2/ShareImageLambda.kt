/*
 * Shares the first selected picture of a GoodsShareFragment through the system chooser. It stops
 * with a toast when nothing is selected or when the purchase URL check fails; otherwise it first
 * copies the share text to the clipboard. The bitmap is the generated poster for a QR-code item,
 * or else the loaded image. It is written as PNG to a fixed file in the app's external pictures
 * directory, then wrapped in a content or file Uri depending on API level. A missing bitmap or any
 * write failure ends in the error toast.
 */
package kt.share2

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import app.picture.coil.BitmapUtils2
import app.toast.ClipboardUtils
import app.toast.closeQuietly
import com.shop.kt.R
import ui.showToast
import java.io.File
import java.io.FileOutputStream

internal suspend fun shareImage(fragment: GoodsShareFragment)  {
    // 判断图片是否选择
    val selectedBitmaps = fragment.adapter.data.filter { it.selected }
    if (selectedBitmaps.isEmpty()) {
        showToast(R.string.kt_please_select_picture)
        return
    }
    if (!GoodsShareFragment.checkPurchaseUrl(fragment, R.string.kt_share_error)) return
    val shareFile = fragment.binding.tvShareTxt.text.toString().trim()
    ClipboardUtils.copyToClipboard(shareFile)
    showToast(R.string.kt_copy_tip_share_txt)
    // 加载第一张图片
    val firstImage = selectedBitmaps[0]
    val bitmap = if (firstImage.isQrCode) {
        GoodsShareFragment.loadPosterBitmap(fragment)
    } else {
        val drawable = BitmapUtils2.loadBitmapDrawable(fragment.requireContext(), firstImage.image)
        drawable?.bitmap
    }
    var uri: Uri? = null
    val context = fragment.requireContext()
    if (bitmap != null) {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        if (!dir.exists()) dir.mkdirs()
        // The fixed name means each share overwrites the previous file.
        val file = File(dir, "kt_share.png")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file).apply {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
            }
            // Closed before the Uri is built so the PNG is fully written before another app reads
            // it.
            closeQuietly(fos)
            uri = if (Build.VERSION.SDK_INT >= 24)  {
                // FileProvider.getUriForFile()获取指定File对象的Uri 。
                // 这个File必须在FileProvider中配置才可以。FileProvider中是在xml文件中来做配置的
                FileProvider.getUriForFile(
                        context,
                        context.packageName + ".kt.fileprovider",
                        file
                )
            } else {
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            // Any exception from writing or from the Uri lookup leaves uri null, which leads to
            // the error toast below.
            closeQuietly(fos)
        }
    }

    // 分享
    if (uri != null) {
        val context = fragment.requireContext()
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        // The chooser is shown with an empty title.
        context.startActivity(Intent.createChooser(intent, ""))
    } else {
        showToast(R.string.kt_share_error)
    }
}
