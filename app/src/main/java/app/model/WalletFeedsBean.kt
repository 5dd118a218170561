package app.model

// ============ 钱包相关数据类 ============
data class WalletFeedsBean(
    val id: String = "",
    val amount: Int = 0,
    val createTime: Long = 0,
    val reasonMsg: String = "",
    val productDto: ProductBean? = null
)
