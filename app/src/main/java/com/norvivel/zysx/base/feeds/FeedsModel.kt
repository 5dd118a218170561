/*
 * Base ViewModel for paged feed lists: a subclass supplies the request in getApi, and refreshData
 * or loadMoreData runs it through requestApiForViewModel. On success, getFeeds unwraps the
 * response into items and preHandleFeeds adjusts them. The items then replace dataList on refresh
 * or are appended on load-more, and are posted to feedsLiveData with their LoadMethod. A failure
 * posts the exception instead. Both loads share page, lastData and minSize, and each load cancels
 * the previous job.
 */
package com.norvivel.zysx.base.feeds

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvivel.zysx.bean.FeedsResultBean
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.requestApiForViewModel
import kotlinx.coroutines.Job
import annotations.FeedsList

abstract class FeedsModel<T , F : Any> : ViewModel(){

    /**
     * Set only by refreshData and reused by every load-more result until the next refresh.
     */
    private var minSize : Int = 0
    private var job: Job? = null
    open var defaultMinSize = 10

    //具体的数据
    private var lastData: T? = null
    //是否是向前/向后
    private var up: Boolean? = null
    //展示的数据集合
    private val dataList = mutableListOf<F>()
    /**
     * This is a read-only view of dataList itself, so it reflects later refreshes and appends.
     */
    val feeds: List<F> get() = dataList
    //页数
    private var page: Int = 1
    //大小，在你的子类中重写，一次请求多少条
    open var size: Int = 10


    val feedsLiveData: MutableLiveData<FeedsResultBean<T, F>> = MutableLiveData()

    /**
     * Load-more passes the last shown item and the last response, so a subclass can page by cursor
     * as well as by page number.
     */
    abstract suspend fun getApi(loadMethod: LoadMethod, up: Boolean?, page: Int, size: Int, bean: F?, data: T?): ResponseBean<T>

    //取出列表：数据本身是List、实现了ItemsProvider，或带FeedsData注解的字段
    @Suppress("UNCHECKED_CAST")
    private fun getFeeds(tData: T?): List<F> {
        // Checked in order: a plain List, then ItemsProvider, then the first @FeedsList field
        // declared on the class itself, not inherited. A null response, a missing field or a
        // non-list field yields an empty list.
        return when{
            tData is List<*> -> { tData as List<F>}
            tData is ItemsProvider<*> -> tData.getItems() as? List<F> ?: emptyList()
            tData == null -> emptyList<F>()
            else -> {
                tData.javaClass.declaredFields.firstOrNull {
                    it.isAnnotationPresent(FeedsList::class.java)
                }?.apply { isAccessible = true }?.get(tData) as? List<F> ?: emptyList()
            }
        }
    }

    /**
     * Whatever this returns is what gets stored and posted, so a subclass can filter or reorder a
     * page here.
     */
    open fun preHandleFeeds(loadMethod: LoadMethod, data: T?, feeds: MutableList<F>): MutableList<F> {
        return feeds
    }

    fun loadMoreData() {
        val nextPage = page + 1
        up = false
        val bean = if (dataList.isNotEmpty()) {
            dataList[dataList.size - 1]
        }else null

        job?.cancel()

        job = requestApiForViewModel {
            setApiSafe {
                getApi(LoadMethod.LOAD_MORE, up, nextPage, size, bean, lastData)
            }
            setOnSuccess {
                // The page advances only on success, so a failed load-more requests the same page
                // again.
                page = nextPage
                lastData = it
                val preFeeds = getFeeds(it).toMutableList()

                val result = preHandleFeeds(LoadMethod.LOAD_MORE, lastData, preFeeds)
                dataList.addAll(result)

                // The result carries only the new page; the accumulated list is in feeds.
                feedsLiveData.value = FeedsResultBean(LoadMethod.LOAD_MORE, minSize, it, result)
            }
            setOnError {
                feedsLiveData.value = FeedsResultBean(mState = LoadMethod.LOAD_MORE, exception = it)
            }
        }
    }

    fun refreshData() {
        page = 1
        up = null

        job?.cancel()

        job = requestApiForViewModel {
            setApiSafe {
                getApi(LoadMethod.REFRESH, up, page, size,null, null)
            }
            setOnSuccess {
                lastData = it
                val preFeeds = getFeeds(it).toMutableList()
                val result = preHandleFeeds(LoadMethod.REFRESH, lastData, preFeeds)

                 // This is at least defaultMinSize: with the default 10, a 4-item refresh gives 10
                 // and a 15-item refresh gives 15.
                 minSize = if (result.size >= defaultMinSize) { result.size } else { defaultMinSize }

                // The old list is cleared only on success, so a failed refresh keeps the current
                // items.
                dataList.run {
                    clear()
                    addAll(result)
                }
                feedsLiveData.value = FeedsResultBean(LoadMethod.REFRESH, minSize, it, result)
            }
            setOnError {
                feedsLiveData.value = FeedsResultBean(mState = LoadMethod.REFRESH, exception = it)
            }
        }
    }
}
