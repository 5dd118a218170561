/*
 * Describes one image, whether it is a QR code, and a changeable selected flag.
 */
package app.model

data class GoodsImageBean(
    val image: String = "",
    val isQrCode: Boolean = false,
    var selected: Boolean = false
)
