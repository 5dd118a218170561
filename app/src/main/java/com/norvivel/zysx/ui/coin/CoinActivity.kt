/*
 * Shows one coin balance taken from a PointBean, and offers only the actions allowed for that
 * coin. The bean arrives through the intent. refreshUi draws the title, the card background, the
 * visible rows and three amounts from it, and initListener maps each row to a Router call. An
 * event with code 9 swaps in a new bean and redraws. The listeners read the field at click time,
 * so they act on the latest bean, and nothing is drawn or routed while bean is null.
 */
package com.norvivel.zysx.ui.coin

import android.os.Bundle
import android.view.View
import app.ext.formatDecimal4
import annotation.AutoRegister
import account.UserManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.PointBean
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityCoinBinding
import router.Router

@AutoRegister
@Route(path = "/app/coin")
class CoinActivity : BaseActivity() {
    lateinit var binding: ActivityCoinBinding

    @Autowired
    @JvmField
    var bean: PointBean? = null

    override fun initTitle(): TitleBean = TitleBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoinBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        refreshUi()
        initListener()
    }

    override fun handleEvent(eventBean: EventBean) {
        super.handleEvent(eventBean)
        // A code 9 event may carry null. The field is then cleared and refreshUi draws nothing, so
        // the old values stay on screen while every click does nothing.
        if (eventBean.code == 9) {
            this@CoinActivity.bean = eventBean.data as PointBean?
            refreshUi()
        }
    }

    private fun refreshUi() {
        bean?.let {
            // Coin ids outside 1, 2, 3, 4 and 6 keep the current title and background, but the row
            // visibility and amounts below are still set.
            when (it.coin_id) {
                1 -> {
                    // For coin 1 the label depends on the user's private flag through showHTT, not
                    // on the coin alone.
                    if (showHTT) {
                        setTitle(R.string.coin_charcoal)
                    } else {
                        setTitle(R.string.coin_htt)
                    }
                    binding.layoutPoint.setBackgroundResource(R.drawable.shape_coin1)
                }
                2 -> {
                    setTitle(R.string.coin_hst)
                    binding.layoutPoint.setBackgroundResource(R.drawable.shape_coin2)
                }
                3 -> {
                    setTitle(R.string.coin_hsb1)
                    binding.layoutPoint.setBackgroundResource(R.drawable.shape_coin3)
                }
                4 -> {
                    setTitle(R.string.coin_hpt)
                    binding.layoutPoint.setBackgroundResource(R.drawable.shape_coin4)
                }
                6 -> {
                    setTitle(R.string.coin_gsh)
                    binding.layoutPoint.setBackgroundResource(R.drawable.shape_coin6)
                }
            }
            val issRMB = it.coin_id == 1
            val isHST = it.coin_id == 2
            val isGSH = it.coin_id == 6
            // Both flags must equal exactly 1. With no logged-in user the comparison is against
            // null, so both come out false.
            val toHSS = UserManager.userInfo().user?.ht2hs == 1
            val toEX = UserManager.userInfo().user?.ht2ex == 1
            binding.layoutTransferOut.visibility = if (issRMB && toEX) View.VISIBLE else View.GONE
            binding.dividerTransferOut.visibility = if (issRMB && toEX) View.VISIBLE else View.GONE
            // && binds tighter than ||, so this reads (coin 1 and toHSS) or coin 2. For example,
            // coin 2 always shows exchange, while coin 1 needs ht2hs == 1.
            binding.dividerExchange.visibility = if (issRMB && toHSS || isHST) View.VISIBLE else View.GONE
            binding.layoutExchange.visibility = if (issRMB && toHSS || isHST) View.VISIBLE else View.GONE
            binding.layoutShop.visibility = if (issRMB || isGSH) View.VISIBLE else View.GONE
            binding.dividerShop.visibility = if (issRMB || isGSH) View.VISIBLE else View.GONE
            binding.layoutTravel.visibility = if (isGSH) View.VISIBLE else View.GONE
            binding.dividerTravel.visibility = if (isGSH) View.VISIBLE else View.GONE
            binding.layoutStore.visibility = View.GONE
            binding.dividerStore.visibility = View.GONE
            // This is written as a negation but is equivalent to the next line: the row is shown
            // only for coins 1 and 2.
            binding.layoutExchangeToGss.visibility = if (!isHST && !issRMB) View.GONE else View.VISIBLE
            binding.dividerExchangeToGss.visibility = if (isHST || issRMB) View.VISIBLE else View.GONE
            binding.tvPoint.text = it.over_num.formatDecimal4()
            binding.tvLockPoint.text = getString(R.string.count_lock_point, it.lock_num.formatDecimal4())
            binding.tvLockWarehousePoint.text = getString(R.string.count_lock_warehouse, it.freeze.formatDecimal4())
        }
    }

    private fun initListener() {
        binding.layoutTransferOut.setOnClickListener {
            bean?.let {
                Router.toExchange(it, true, false, getString(R.string.title_transfer_out), "withdraw")
            }
        }
        binding.layoutExchange.setOnClickListener {
            bean?.let {
                if (it.coin_id == 1) {
                    // The exchange row is visible only for coins 1 and 2. Coin 1 goes through
                    // exchange_1to6, and the else branch handles coin 2 with exchange_2to1 and an
                    // extra label.
                    Router.toExchange(it, true, true, getString(if (showHTT) R.string.button_cashHTT else R.string.title_transfer_ht_to_hs), "exchange_1to6")
                } else {
                    Router.toExchange(it, true, true, getString(if (showHTT) R.string.button_cashCharcoal else R.string.title_hs_exchange_to_ht), "exchange_2to1", getString(R.string.exchange_number))
                }
            }
        }
        binding.layoutFlow.setOnClickListener {
            bean?.let {
                Router.toFlow(it)
            }
        }
        binding.layoutShop.setOnClickListener {
            bean?.let {
                // Only coins 1 and 6 make the shop row visible, and other ids fall through this
                // when with no action.
                when (it.coin_id) {
                    1 -> {
                        Router.toExchange(it, true, true, getString(if (showHTT) R.string.button_exchangeCharcoal else R.string.button_exchangeHsb1), "exchange_1to2")
                    }
                    6 -> {
                        Router.toExchange(it, false, false, getString(R.string.title_transfer_out_to_store), "mall_transfer")
                    }
                }
            }
        }

        binding.layoutTravel.setOnClickListener {
            bean?.let {
                Router.toExchange(it, false, false, getString(R.string.title_transfer_out_to_travel), "g_shop_transfer")
            }
        }

        binding.layoutExchangeToGss.setOnClickListener {
            bean?.let {
                // These are two separate ifs rather than an else, but at most one can match
                // because coin_id holds one value.
                if (it.coin_id == 2) {
                    Router.toExchange(it, true, true, getString(R.string.title_transfer_hs_to_hi), "exchange_2to6")
                }
                if (it.coin_id == 1) {
                    Router.toExchange(it, true, true, getString(if (showHTT) R.string.button_exchangeGoldHtt else R.string.string_exchange_title_1), "exchange_1to6")
                }
            }
        }
    }

    /**
     * The flag is read once, on first use in refreshUi during onCreate. A later change to the
     * user's private flag is not picked up while this activity lives.
     */
    private val showHTT by lazy {
        UserManager.userInfo().user?.private == 1
    }

}
