/*
 * Renders a goods share card: init inflates kt_layout_goods_share into this ScrollView, and
 * callers then fill it through setData, setGoodsBitmap, setFromIcon and showQrCode. Child views
 * are found lazily on first access, which works because inflation in init runs before any public
 * method can be called. showQrCode either shows a supplied drawable or builds a black-on-white QR
 * bitmap from the URL with ZXing.
 */
package kt.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.shop.kt.R
import java.nio.charset.Charset
import java.util.Hashtable
import app.model.GoodsDetail
import ui.dpToPx
import ui.fen2Yuan
import ui.formatYuanSpan
import ui.styleRange

class GoodsShareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ScrollView(context, attrs) {

    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val tvFrom: TextView by lazy { findViewById(R.id.tv_from) }
    private val tvSaleVolume: TextView by lazy { findViewById(R.id.tv_sale_volume) }
    private val tvOriginalPrice: TextView by lazy { findViewById(R.id.tv_original_price) }
    private val tvDiscountPrice: TextView by lazy { findViewById(R.id.tv_discount_price) }
    private val tvCoupon: TextView by lazy { findViewById(R.id.tv_coupon) }

    private val layoutCoupon: View by lazy { findViewById(R.id.layout_coupon) }

    private val ivQrCode: ImageView by lazy { findViewById(R.id.iv_qr_code) }
    private val ivFrom: ImageView by lazy { findViewById(R.id.iv_from) }
    private val ivGoods: ImageView by lazy { findViewById(R.id.iv_goods) }

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        LayoutInflater.from(context).inflate(R.layout.kt_layout_goods_share, this)
    }

    fun showQrCode(drawable: Drawable?, url: String) {
        if (drawable != null) {
            ivQrCode.setImageDrawable(drawable)
        } else {
            //生成二维码图片
            val qrWidth: Int = dpToPx(90)
            val qrHeight: Int = dpToPx(90)
            // Any exception from encoding or bitmap creation, including a null enclosingRectangle
            // when no module is set, yields null, and setImageBitmap(null) then leaves the QR view
            // empty.
            val qrBitmap: android.graphics.Bitmap? = try {
                val hints = Hashtable<EncodeHintType, Any?>()
                hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
                hints[EncodeHintType.MARGIN] = 1
                // Each char of content holds one UTF-8 byte of url, so an encoder that writes
                // byte-mode text as ISO-8859-1 puts the URL's exact UTF-8 bytes into the code.
                val content = String(
                    url.toByteArray(Charset.forName("UTF-8")),
                    Charset.forName("ISO-8859-1")
                )
                val matrix =
                    QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrWidth, qrHeight)
                // enclosingRectangle is [left, top, width, height] of the set bits; copying that
                // window into matrix2 drops the surrounding white border, e.g. e = [12, 12, 246,
                // 246] gives a 246 by 246 matrix where matrix2(i, j) = matrix(12 + i, 12 + j), so
                // the bitmap ends up smaller than the requested size.
                val e: IntArray = matrix.enclosingRectangle
                val w = e[2]
                val h = e[3]
                val matrix2 = BitMatrix(w, h)
                matrix2.clear()
                for (i in 0 until w) {
                    for (j in 0 until h) {
                        if (matrix.get(e[0] + i, e[1] + j)) {
                            matrix2.set(i, j)
                        }
                    }
                }
                val twidth: Int = matrix2.width
                val theight: Int = matrix2.height
                // Pixels are row-major with stride twidth: with twidth 246, module (x 3, y 2)
                // lands at index 2 * 246 + 3 = 495.
                val pixels = IntArray(twidth * theight)
                for (y in 0 until theight) {
                    for (x in 0 until twidth) {
                        if (matrix2.get(x, y)) {
                            pixels[y * twidth + x] = Color.BLACK
                        } else {
                            pixels[y * twidth + x] = Color.WHITE
                        }
                    }
                }
                val bitmap = android.graphics.Bitmap.createBitmap(
                    twidth, theight, android.graphics.Bitmap.Config.RGB_565
                )
                bitmap.setPixels(pixels, 0, twidth, 0, 0, twidth, theight)
                bitmap
            } catch (e: Exception) {
                null
            }
            ivQrCode.setImageBitmap(qrBitmap)
        }
    }

    /**
     * Draws the bitmap through a BitmapShader along a rounded-rectangle path the size of the
     * bitmap, so only the inside of the path is painted into a new bitmap of the same size and
     * config; the 5dp radius is counted in bitmap pixels, so how round the corners look depends on
     * how ivGoods scales the image.
     */
    fun setGoodsBitmap(bitmap: Bitmap) {
        val roundPx = dpToPx(5).toFloat()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
//设置BitmapShader在X轴和Y轴上的效果
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(output)
//设置picRectF的大小
        val picRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
//P设置圆角信息，若要裁剪成圆形等，需要调用Path的addCircle方法，或者addPath方法
        val picPath = Path()
        // Eight radii are four x/y pairs, one pair per corner.
        picPath.addRoundRect(picRect, floatArrayOf(
            roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx
        ), Path.Direction.CW)
        canvas.drawPath(picPath, paint)
        ivGoods.setImageBitmap(output)
    }

    fun setData(bean: GoodsDetail) {
        tvTitle.text = bean.goodsName
        tvFrom.text = (bean.shopPlatformName)
        tvSaleVolume.text =
            context.getString(R.string.kt_sale_num_per_month, bean.salesTip)

        // A couponDiscount of zero or less counts as no coupon: the original price line and the
        // coupon block are hidden and only finalPrice is shown.
        if (bean.couponDiscount <= 0) {
            // 无券
            tvOriginalPrice.visibility = View.GONE
            tvDiscountPrice.text = bean.finalPrice.formatYuanSpan(17)
            layoutCoupon.visibility = GONE
        } else { // 有券
            tvOriginalPrice.text =  context.getString(
                R.string.kt_original_price, bean.price.formatYuanSpan(
                    0
                )
            )

            // Here the discount text is a plain string from kt_after_coupon with the fen2Yuan
            // value of finalPrice, so it is styled afterwards with styleRange instead of being
            // built by formatYuanSpan.
            val total_price = context.getString(R.string.kt_after_coupon, bean.finalPrice.fen2Yuan())

            tvDiscountPrice.text =  total_price.styleRange(
                0, 3, 17,
                false
            )
            tvCoupon.text = bean.couponDiscount.formatYuanSpan(17)
        }
    }

    fun setFromIcon(drawable: Drawable) {
        ivFrom.setImageDrawable(drawable)
    }

}
