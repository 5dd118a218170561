/*
 * Hosts either one tab page or a tabbed channel pager, chosen from the HomeTabBean list stored in
 * its arguments under "list". The list is read once, lazily, and is empty when no arguments exist.
 * onViewCreated then puts the chosen child into the container.
 */
package kt.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.shop.kt.R
import com.shop.kt.bean.config.HomeTabBean
import kt.base.BaseEventFragment
import kt.home2.HomeStubFragment

class ChannelWrapperFragment: BaseEventFragment() {

    companion object {
        private const val ARG_LIST = "list"
    }

    private val itemsLazy by lazy { arguments?.getParcelableArrayList<HomeTabBean>(ARG_LIST) ?: arrayListOf() }
    val items get() = itemsLazy

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?
            = inflater.inflate(R.layout.kt_fragment_goods_channel_wrapper, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val childFragment: Fragment
        // Exactly one tab goes straight to a HomeStubFragment; zero tabs or two or more all go to
        // HomeChannelsFragment.
        if (items.size == 1) {
            childFragment = HomeStubFragment.forTab(items[0])
        } else {
            childFragment = HomeChannelsFragment.forList(items)
        }
        // Runs the replace synchronously, so the child exists once onViewCreated returns, and does
        // not throw if state was already saved.
        childFragmentManager.beginTransaction()
                .replace(R.id.container, childFragment)
                .commitNowAllowingStateLoss()
    }
}
