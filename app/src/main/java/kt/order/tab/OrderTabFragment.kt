/*
 * Builds the order screen as six tabs, each backed by its own OrderListFragment made through
 * newInstance. The first tab passes an empty status. The other five pass the same codes that
 * OrderAdapter maps to labels. Tab styling from the base class is kept, with the horizontal
 * padding widened.
 */
package kt.order.tab

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.shop.kt.R
import app.feeds.ChannelFragment
import kt.order.list.OrderListFragment
import app.model.Channel
import ui.dpToPx

class OrderTabFragment : ChannelFragment() {

    override fun loadChannels(): List<Channel> {
        // Each title matches the label OrderAdapter shows for that status code.
        return listOf(
            Channel("全部", OrderListFragment.newInstance(""), ""),
            Channel("已付款", OrderListFragment.newInstance("paid"), ""),
            Channel("已收货", OrderListFragment.newInstance("harvest"), ""),
            Channel("审核通过", OrderListFragment.newInstance("auditSuccess"), ""),
            Channel("已完成", OrderListFragment.newInstance("settled"), ""),
            Channel("已失效", OrderListFragment.newInstance("fail"), "")
        )
    }

    override fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean, position: Int) {
        super.updateTabStyle(tab, selected, position)
        // customView!! throws if a tab has no custom view, so this needs the base class to set one
        // containing tv_tab.
        tab.customView!!.findViewById<TextView>(R.id.tv_tab).run {
            // Only start and end padding change to 10dp; top and bottom padding stay as they are.
            setPaddingRelative(dpToPx(10), paddingTop, dpToPx(10), paddingBottom)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
