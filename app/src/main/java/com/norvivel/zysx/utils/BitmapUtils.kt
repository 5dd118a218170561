/*
 * Bitmap helpers. One turns text into a black-and-white QR bitmap: encode, crop to the dark
 * modules, fill an ARGB pixel array, then copy it into an RGB_565 bitmap. Others load a URL
 * through Coil as a BitmapDrawable and draw a laid-out view onto a white canvas. The last pair
 * adds a view invisibly to an activity's content and suspends until a layout listener hands back
 * its bitmap.
 */
package com.norvivel.zysx.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import coil.transform.Transformation
import app.toast.ViewBitmapCapturer
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.charset.Charset
import java.util.Hashtable

object BitmapUtils {
    /**
     * Any exception during encoding, cropping or bitmap creation is swallowed and yields null.
     */
    fun createQrBitmap(str: String, width: Int, height: Int): Bitmap? {
        return try {
            val hashtable = Hashtable<EncodeHintType, Any>()
            hashtable[EncodeHintType.CHARACTER_SET] = "utf-8" // 字符转码格式，支持中文
            hashtable[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L // 容错级别
            hashtable[EncodeHintType.MARGIN] = 1 // 边距
            // UTF-8 字节按 ISO-8859-1 交给编码器
            val encodeStr = String(
                str.toByteArray(Charset.forName("UTF-8")),
                Charset.forName("ISO-8859-1")
            )
            val bitMatrix =
                QRCodeWriter().encode(
                    encodeStr,
                    BarcodeFormat.QR_CODE,
                    width,
                    height
                )
            // The result is sized to the cropped matrix, not the requested size. If a 400×400
            // request puts the symbol at [10,10,380,380], the bitmap comes out 380×380, and most
            // of the MARGIN hint is cut away.
            val bitMatrix2 = trimBorder(bitMatrix)
            val pixels = IntArray(bitMatrix2.width * bitMatrix2.height)
            for (y in 0 until bitMatrix2.height) {
                for (x in 0 until bitMatrix2.width) {
                    if (bitMatrix2.get(x, y)) {
                        // Row-major index y * width + x, matching the stride of width passed to
                        // setPixels.
                        pixels[y * bitMatrix2.width + x] = 0xff000000.toInt()
                    } else {
                        pixels[y * bitMatrix2.width + x] = 0xffffffff.toInt()
                    }
                }
            }
            // RGB_565 has no alpha channel, which is enough here because every pixel is opaque
            // black or white.
            val bitmap = Bitmap.createBitmap(
                bitMatrix2.width,
                bitMatrix2.height,
                Bitmap.Config.RGB_565
            )
            bitmap.setPixels(pixels, 0, bitMatrix2.width, 0, 0, bitMatrix2.width, bitMatrix2.height)
            bitmap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * enclosingRectangle returns [left, top, width, height] of the set bits. With [10,10,380,380],
     * new (0,0) reads old (10,10) and new (379,379) reads old (389,389).
     */
    fun trimBorder(bitMatrix: BitMatrix): BitMatrix {
        val rect = bitMatrix.enclosingRectangle // minX, minY, Rect宽高
        val width = rect[2]
        val height = rect[3]
        val bitMatrixNew = BitMatrix(width, height)
        bitMatrixNew.clear()
        for (x in 0 until width) {
            for (y in 0 until height) {
                if (bitMatrix.get(rect[0] + x, rect[1] + y)) {
                    bitMatrixNew.set(x, y)
                }
            }
        }
        return bitMatrixNew
    }

    /**
     * allowHardware(false) makes Coil return a software bitmap that can be read or drawn on a
     * software canvas. The cast yields null when the result has no BitmapDrawable, for example on
     * an error result without a fallback.
     */
    suspend fun loadDrawable(
        context: Context,
        url: String,
        transformations: List<Transformation> = emptyList()
    ): BitmapDrawable? =
        Coil.imageLoader(context).execute(
            ImageRequest.Builder(context)
                .allowHardware(false)
                .data(url)
                .transformations(transformations)
                .build()
        ).drawable as? BitmapDrawable


    /**
     * The view must already be laid out; a width or height of 0 makes Bitmap.createBitmap throw.
     * The white fill comes first, so transparent parts of the view come out white.
     */
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Suspends until the registered ViewBitmapCapturer resumes the continuation it was given, so
     * the bitmap and any cancellation are handled there.
     */
    suspend fun awaitLayoutBitmap(view: View): Bitmap =
        suspendCancellableCoroutine { continuation ->
            view.viewTreeObserver.addOnGlobalLayoutListener(
                ViewBitmapCapturer(
                    view,
                    continuation
                )
            )
        }


    private suspend fun createBitmap(
        block: suspend () -> View?,
        activity: Activity
    ): Bitmap? {
        // If block returns no view, the method returns null without touching the activity.
        val view = block() ?: return null

        // View hierarchy changes must run on the main thread. INVISIBLE, unlike GONE, still takes
        // part in layout, so the view gets real dimensions without being seen. Index 0 places it
        // behind the existing content children.
        withContext(Dispatchers.Main) {
            view.visibility = View.INVISIBLE
            activity.findViewById<ViewGroup>(android.R.id.content).addView(
                view,
                0,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }

        // Called after the view is attached, so the layout pass caused by addView is what triggers
        // the listener.
        return awaitLayoutBitmap(view)
    }
}
