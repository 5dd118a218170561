package app.model

/**
 *
 * 这个 bean 是给h5 使用的
 *
 *
 * 打开商品详情时使用的bean信息
 * */
data class JSOpenGoodsDetailBean(
    val goodsId: String = "",
    /**
     * 商品详情的类型
     * */
    val type: String = ""
)
