/*
 * Supplies the packet list by turning a TodayTaskBean's per-packet counts into rows, and keeps
 * TodayTaskManager.todayTask up to date when it fetches from the network.
 */
package com.norvivel.zysx.ui.packet.my

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.MyPacketDataBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.bean.TodayTaskBean
import com.norvivel.zysx.manager.TodayTaskManager
import com.norvivel.zysx.network.ApiManager

class MyDataPacketViewModel : FeedsModel<List<MyPacketDataBean>, MyPacketDataBean>() {
    var initTaskBean: TodayTaskBean? = null
    /**
     * Always returns nine rows with packetId 1 to 9 in order; a null bean or a null count gives 0,
     * so a null bean yields nine zero rows.
     */
    fun convert(bean: TodayTaskBean?): MutableList<MyPacketDataBean> {
        val list = mutableListOf<MyPacketDataBean>()
        list.add(MyPacketDataBean(1, bean?.packet1 ?: 0))
        list.add(MyPacketDataBean(2, bean?.packet2 ?: 0))
        list.add(MyPacketDataBean(3, bean?.packet3 ?: 0))
        list.add(MyPacketDataBean(4, bean?.packet4 ?: 0))
        list.add(MyPacketDataBean(5, bean?.packet5 ?: 0))
        list.add(MyPacketDataBean(6, bean?.packet6 ?: 0))
        list.add(MyPacketDataBean(7, bean?.packet7 ?: 0))
        list.add(MyPacketDataBean(8, bean?.packet8 ?: 0))
        list.add(MyPacketDataBean(9, bean?.packet9 ?: 0))
        return list
    }

    override suspend fun getApi(
        method: LoadMethod,
        showLoading: Boolean?,
        page: Int,
        size: Int,
        param: MyPacketDataBean?,
        param2: List<MyPacketDataBean>?,
    ): ResponseBean<List<MyPacketDataBean>> {
        // A seeded bean is answered once with code 200 and then cleared, so only the first load
        // skips the network.
        initTaskBean?.let {
            return ResponseBean(data = convert(it), code = 200).apply {
                initTaskBean = null
            }
        }
        val result = ApiManager.apiService.getTodayTask()
        // Only non-null data is published; the returned rows still fall back to zeros and carry
        // the server's code.
        result.data?.let {
            TodayTaskManager.todayTask.value = it
        }
        return ResponseBean(data = convert(result.data), code = result.code)
    }

}
