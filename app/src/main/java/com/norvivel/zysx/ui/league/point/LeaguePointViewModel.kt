/*
 * Fetches the user's asset list for the point screen and decorates it before the feed shows it.
 * Each item gets a display name and background chosen by coin_id, id 5 is dropped, and the first
 * id 3 item moves to the end. After that, if a row was tapped earlier, the item now at that index
 * is posted as an event with code 9 so listeners receive fresh values.
 */
package com.norvivel.zysx.ui.league.point

import com.norvivel.zysx.R
import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.PointBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.utils.EventBusUtils
import account.UserManager

class LeaguePointViewModel : FeedsModel<List<PointBean>, PointBean>() {

    /**
     * Index of the last tapped row, set by LeaguePointFeedsFragment; -1 means none, so no event is
     * posted.
     */
    var position = -1

    /**
     * The paging arguments are ignored: every call, refresh or not, requests the whole list from
     * getAssets.
     */
    override suspend fun getApi(
        loadMethod: LoadMethod,
        isAnimation: Boolean?,
        limit: Int,
        lastId: Int,
        t: PointBean?,
        mutableList: List<PointBean>?
    ): ResponseBean<List<PointBean>> {
        val response = ApiManager.getApiService().getAssets()
        val data = response.data
        // Items are edited in place, and only when data is an ArrayList; any other list is
        // returned unchanged.
        if (data is ArrayList<PointBean>) {
            val iterator = data.iterator()
            // An explicit iterator lets id 5 be removed mid-loop without a
            // ConcurrentModificationException.
            while (iterator.hasNext()) {
                val one =  iterator.next()
                when(one.coin_id) {
                    1 -> {
                        // Coin 1 gets the power label when the user's private flag equals 1, and
                        // the dtg label otherwise.
                        one.name = if(UserManager.getUserInfo().user?.`private` == 1) {
                            R.string.power
                        } else {
                            R.string.dtg
                        }
                        one.bg = R.drawable.icon_bg_dtg
                    }
                    2 -> {
                        one.name = R.string.jxs
                        one.bg = R.drawable.icon_bg_jsx
                    }
                    3 -> {
                        one.name = R.string.fp
                        one.bg = R.drawable.icon_bg_fp
                    }
                    4 -> {
                        one.name = R.string.ida
                        one.bg = R.drawable.icon_bg_ida
                    }
                    5 -> {
                        iterator.remove()
                    }
                    6 -> {
                        one.name = R.string.fc
                        one.bg = R.drawable.icon_bg_fc
                    }
                    else -> {
                        // Unknown ids fall back to a generic name and reuse the coin 1 background.
                        one.name = R.string.other_coin
                        one.bg = R.drawable.icon_bg_dtg
                    }
                }
            }

            // move the coin with id 3 to the end of the list
            val firstOrNull = data.firstOrNull() {
                it.coin_id == 3
            }
            // Example: ids [1, 3, 5, 6] become [1, 3, 6] after the loop and [1, 6, 3] after this
            // move.
            if(firstOrNull != null) {
                data.remove(firstOrNull)
                data.add(firstOrNull)
            }
        }

        val resultData = response.data
        // The stored index refers to the list as displayed, which is this same reordered list. The
        // bounds check skips the event when the list has become shorter.
        if(resultData != null && position >= 0 && position < resultData.size) {
            val eventBean = EventBean(9, resultData[position])
            EventBusUtils.postEvent(eventBean)
        }

        return response
    }
}
