/*
 * Shows a two-tab goods detail pager: a sale tab and a purchase tab whose web page is built from
 * the host activity's goodsId and goodsType. The host must therefore be a GoodsDetailActivity, or
 * the casts throw. Tab choices are reported through ReportViewModel, presses on the first tab are
 * gated by the login check, and events with code 3 that carry a JsSwitchTabBean select a tab by
 * id. onCreateView sets the lateinit binding that setupBackButton needs, and onViewCreated then
 * wires the back control and turns off swiping.
 */
package kt.share2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import annotation.AutoRegister
import app.feeds.ChannelFragment
import app.login.LoginState
import app.model.Channel
import app.model.Event
import app.model.JsSwitchTabBean
import com.google.android.material.tabs.TabLayout
import com.shop.kt.R
import com.shop.kt.ui.detail.GoodsDetailActivity
import kt.binding.TabPagerBinding
import kt.viewmodel.ReportViewModel
import ui.setFakeBold

@AutoRegister
internal class GoodsChannelsFragment : ChannelFragment() {
    override fun loadChannels(): List<Channel> {
        val model = requireActivity() as GoodsDetailActivity
        val url = "https://app-saas.vendor.example/preview/mall/${model.goodsId}?type=${model.goodsType}"
        return listOf(
            Channel("带货", GoodsSaleFragment(), "sale"),
            Channel("购买", kt.web.newWebFragment(url, showTitle = false, goodsType = "", hideProgress = false), "detail")
        )
    }

    private val viewModel by viewModels<ReportViewModel>()
    override fun onTabChosen(tab: TabLayout.Tab, position: Int) {
        val model = requireActivity() as GoodsDetailActivity
        val ch = tabChannels[position]
        // The report key puts the chosen channel's id and name under goodsDetailTab, and the goods
        // id is sent with it.
        viewModel.reportText("goodsDetailTab.${ch.id}.${ch.channelName}", model.goodsId)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun configureTab(tab: TabLayout.Tab, position: Int) {
        super.configureTab(tab, position)
        if(position == 0) {
            val v = tab.customView
            // Swallow the touch on the first tab unless the login check passes
            v?.setOnTouchListener{ _, e ->
                if(e.action == MotionEvent.ACTION_DOWN) {
                    // Only ACTION_DOWN is checked, and consuming it keeps the tab from seeing the
                    // start of the press.
                    !LoginState.checkLogin()
                } else {
                    false
                }
            }
        }
    }

    override fun getSelectedTextColor(): Int {
        return R.color.kt_22
    }

    override fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean, position: Int) {
        // The selected flag is ignored, and both colour getters return R.color.kt_22, so selected
        // and unselected tabs share one style; customView must exist or !! throws.
        val textView = tab.customView!!.findViewById<TextView>(R.id.tv_tab)
        textView.setFakeBold(true)
        textView.textSize = 17f
    }

    override fun getNormalTextColor(): Int {
        return R.color.kt_22
    }

    lateinit var binding: TabPagerBinding

    fun setupBackButton() {
        // indicatorImage acts as a back control that closes the whole activity.
        binding.indicatorImage.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun handleEvent(eventBean: Event) {
        super.handleEvent(eventBean)
        if (eventBean.code == 3) {
            val eventData = eventBean.data
            if (eventData != null && eventData is JsSwitchTabBean) {
                selectTabById(eventData.tabId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.kt_fragment_goods_detail_channels,container,false)
        binding = TabPagerBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        // With swiping off, pages change through the tabs or selectTabById rather than by swipes.
        viewPager.isUserInputEnabled = false
    }



}
