/*
 * Bundles one feed load's LoadMethod2, optional data, feed list (empty by default) and any
 * ApiException2.
 */
package app.model

import com.shop.kt.bean.LoadMethod2
import kt.error.ApiException2

data class FeedsResultBean<T : Any?, F>(
    val loadMethod: LoadMethod2,
    val minSize: Int = 0,
    val data: T? = null,
    val feeds: List<F> = arrayListOf(),
    val apiException: ApiException2? = null
)
