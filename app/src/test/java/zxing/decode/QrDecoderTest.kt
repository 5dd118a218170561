package zxing.decode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrDecoderTest {

    /** A PNG file of [text] as a QR code, [size] pixels square, dark on light unless [inverted]. */
    private fun qrFile(text: String, size: Int = 300, inverted: Boolean = false): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        for (x in 0 until size) for (y in 0 until size) {
            bitmap.setPixel(x, y, if (matrix[x, y] != inverted) Color.BLACK else Color.WHITE)
        }
        val file = File.createTempFile("qrcode", ".png")
        file.deleteOnExit()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun codesThePlainPassMissesStillDecode() {
        // Light on dark: only the inverted pass reads it.
        assertEquals("b7f3c9a1e5b2d4c6f8a0e1b3d5f7a9c2e", QrDecoder.decode(qrFile("b7f3c9a1e5b2d4c6f8a0e1b3d5f7a9c2e", inverted = true)))
        // Larger than 450x800: decoded from a sampled-down copy.
        assertEquals("qqbl:large", QrDecoder.decode(qrFile("qqbl:large", size = 2000)))
    }

    @Test
    fun aPathWithoutAFileGivesNull() {
        assertNull(QrDecoder.decode(File(System.getProperty("java.io.tmpdir"), "no-such-qr.png").path))
    }
}
