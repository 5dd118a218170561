package com.norvivel.zysx.bean

/**
 * The user's own experience store. The user has one only when shop is present and code is not 0.
 */
data class MyStoreWrapperBean(
    val code: Int = 0,
    val shop: StoreBean? = null
)
