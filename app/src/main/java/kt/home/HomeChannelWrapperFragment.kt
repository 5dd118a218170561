/*
 * Chooses how to show the home channels from the cached main-channel list. It shows nothing when
 * the list is missing or empty. It shows one ChannelWrapperFragment directly when there is a
 * single channel, and the tabbed HomeChannelFragment otherwise. The chosen fragment replaces the
 * container's content at once.
 */
package kt.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.model.HomeChannels
import com.shop.kt.R
import com.shop.kt.bean.CacheChannel
import kt.base.BaseEventFragment
import kt.cloud.HomeViewModel

class HomeChannelWrapperFragment : BaseEventFragment() {
    val channelViewModel by viewModels<HomeViewModel>()
    internal val dataSourceCallback = ShareEventHandler(this)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.kt_fragment_home_channel_wrapper, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showChannelFragment()
    }

    fun showChannelFragment() {
        val channels = channelViewModel.getChannels(CacheChannel.MAIN_CHANNELS)
        // If the cached value is null or not an ArrayList, the method stops and the container is
        // left unchanged.
        val homeChannels: MutableList<HomeChannels> = channels as? ArrayList<HomeChannels> ?: return
        if(homeChannels.isEmpty()){
            return
        }
        val fragment: Fragment
        // With a single channel no tab bar is shown, and its beans are passed the same way
        // HomeChannelFragment passes them.
        if (homeChannels.size == 1) {
            val list = homeChannels[DEFAULT_INDEX].list ?: ArrayList()
            fragment = ChannelWrapperFragment()
            fragment.arguments = Bundle().apply { putParcelableArrayList("list", list) }
        } else fragment = HomeChannelFragment()
        // replace swaps out any fragment from an earlier call, and commitNowAllowingStateLoss
        // applies it immediately without throwing after state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitNowAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
