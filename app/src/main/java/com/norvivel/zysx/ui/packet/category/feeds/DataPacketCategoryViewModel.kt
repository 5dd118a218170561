/*
 * Supplies packet data to the feed base model.
 */
package com.norvivel.zysx.ui.packet.category.feeds

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.PacketBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

class DataPacketCategoryViewModel : FeedsModel<List<PacketBean>, PacketBean>() {

    override suspend fun getApi(
        loadMethod: LoadMethod,
        refresh: Boolean?,
        offset: Int,
        limit: Int,
        lastData: PacketBean?,
        originalData: List<PacketBean>?
    ): ResponseBean<List<PacketBean>> {
        // Every load, whether refresh or paging, fetches the full packet list; the offset, limit
        // and earlier data are ignored.
        return ApiManager.apiService.getPackets()
    }
}
