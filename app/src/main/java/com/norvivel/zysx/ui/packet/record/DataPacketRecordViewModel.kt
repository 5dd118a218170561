/*
 * Loads one page of records for packetId and passes the page number straight through; the size
 * argument is not forwarded.
 */
package com.norvivel.zysx.ui.packet.record

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.PacketRecordBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

class DataPacketRecordViewModel:FeedsModel<List<PacketRecordBean>, PacketRecordBean>() {
    /**
     * Stays 1 until the fragment assigns the id in onViewCreated.
     */
    var packetId: Int = 1
    override var defaultMinSize: Int = 5

    override suspend fun getApi(
        method: LoadMethod,
        showLoading: Boolean?,
        page: Int,
        size: Int,
        param: PacketRecordBean?,
        param2: List<PacketRecordBean>?
    ): ResponseBean<List<PacketRecordBean>> {
        return ApiManager.apiService.getPacketRecords(packetId, page)
    }
}
