/*
 * A SmartRefreshLayout with a 300 ms rebound whose no-argument autoRefresh starts refreshing with
 * zero delay.
 */
package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RefreshLayout(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    init {
        setReboundDuration(300)
    }

    override fun autoRefresh(): Boolean {
        return super.autoRefresh(0)
    }

}
