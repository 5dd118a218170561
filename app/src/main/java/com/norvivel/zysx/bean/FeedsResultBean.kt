package com.norvivel.zysx.bean

/**
 * One result of FeedsModel: how it was loaded, the page's items (empty on failure), the whole response and the
 * page size that tells whether more may follow.
 */
class FeedsResultBean<T, F>(
    mState: LoadMethod,
    val minSize: Int = 0,
    val data: T? = null,
    val feeds: MutableList<F> = mutableListOf(),
    exception: ApiException? = null,
) {
    val loadMethod: LoadMethod = mState
    val apiException: ApiException? = exception
}
