/*
 * Shows the details of one PacketBean received through routing and lets the user exchange it for a
 * coin chosen by id, or, for packet id 1, claim a novice gift instead. onCreate needs bean to be
 * present, then initView fills the screen, initListener wires the buttons, and observeLiveData
 * keeps the novice button current. A purchase runs from tip's confirmation dialog into exchange.
 * exchange shares the job and dialog fields with onDestroy. On success it posts an event and
 * closes the screen.
 */
package com.norvivel.zysx.ui.packet.exchange

import account.UserManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.PacketBean
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityDataPacketExchangeBinding
import com.norvivel.zysx.dialog.showLoadingDialog
import com.norvivel.zysx.dialog.showTipDialog
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.LevelResources
import com.norvivel.zysx.viewmodel.TaskViewModel
import com.norvivel.zysx.viewmodel.UserViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import app.ext.formatDecimal2
import app.ext.formatDecimal4
import app.ext.setClickAction
import app.ext.showToastRes
import app.ext.spToPxApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import router.Router

@Route(path = "/app/dataPacketExchange")
class DataPacketExchangeActivity : BaseActivity() {

  @Autowired
  @JvmField var bean: PacketBean? = null

  lateinit var binding: ActivityDataPacketExchangeBinding
  private val taskViewModel by viewModels<TaskViewModel>()
  private val userViewModel by viewModels<UserViewModel>()
  /**
   * Read once, on first use, from UserManager. When the user's private flag is 1, the HTT strings
   * replace the GM strings in titles and prices.
   */
  private val showHTT by lazy {
    UserManager.getUserInfo().user?.private == 1
  }

  /**
   * Holds the single exchange coroutine in flight, which is cancelled before a new one starts.
   */
  var job: Job? = null
  /**
   * The loading dialog of the current exchange, dismissed when the exchange ends or the activity
   * is destroyed.
   */
  var dialog: DialogFragment? = null

  override fun initTitle(): TitleBean = TitleBean(rightLayoutRes = R.layout.layout_title_right_record)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityDataPacketExchangeBinding.inflate(
      layoutInflater, decorView, false
    )
    setContentView(binding.root)
    // Without a packet there is nothing to show, so the activity closes before any view setup
    // reads bean.
    if (bean == null) {
      finish()
      return
    }
    initView()
    initListener()
    observeLiveData()
  }

  private fun initListener() {
    findViewById<View>(R.id.tv_right).setOnClickListener {
      Router.toDataPacketRecord(
        bean?.id ?: 1,
        bean?.name ?: ""
      )
    }
    // The coin id given here (1 or 4) passes through tip into both view-model calls unchanged.
    binding.btnExchangeByGm.setClickAction { this.tip(1) }
    binding.btnExchangeByGy.setClickAction { this.tip(4) }
    // After the view model updates v_level, the observer in observeLiveData refreshes this button.
    binding.btnNovice.setClickAction { userViewModel.updateVLevel(2) }
  }

  private fun initView() {
    bean?.let {
      title = it.name
      binding.ivDataPacket.setImageResource(LevelResources.getLevelIconRes(it.id))
      binding.tvPacketName.text = it.name
      if (showHTT) {
        binding.btnExchangeByGm.text = getString(R.string.exchange_packet_htt)
        binding.tvTotalProduceTitle.text = getString(R.string.fix_total_htt_produce)
        binding.tvDayOutputTitle.text = getString(R.string.fix_day_htt_produce)
      } else {
        binding.btnExchangeByGm.text = getString(R.string.exchange_packet_gm)
        binding.tvTotalProduceTitle.text = getString(R.string.fix_total_produce)
        binding.tvDayOutputTitle.text = getString(R.string.fix_day_produce)
      }
      val price = it.price.formatDecimal2()
      val content = if (showHTT)
        SpannableString(getString(R.string.text_need_htt, price))
      else SpannableString(getString(R.string.text_need_gm, price))
      // Enlarges the last price.length characters, which is the price only if the string resource
      // puts it last. For example, price "12.50" in a 10-character text spans indices 5 to 10.
      content.setSpan(
        AbsoluteSizeSpan(26.spToPxApp()), content.length - price.length, content.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      binding.tvCost.text = content
      val labels = mutableListOf<String>()
      labels.add(getString(R.string.ac_total, it.active_num))
      labels.add(getString(R.string.cycle_num, it.days))
      // Only packet id 1 gets the extra VIP label.
      if (it.id == 1){
        labels.add(getString(R.string.tv_vip))
      }
      binding.recyclerView.layoutManager = FlexboxLayoutManager(this)
      val adapter = PacketLabelAdapter()
      adapter.setNewInstance(labels)
      binding.recyclerView.adapter = adapter
      binding.tvTotalOutput.text = it.total_number.formatDecimal4()
      binding.tvDayOutput.text = it.day_number.formatDecimal4()
      binding.tvLimitBuyNum.text = it.limit
      binding.tvCycle.text = it.days
      // Packet id 1 has no coin exchange and shows only the novice button.
      if (it.id == 1){
        //显示
        binding.layoutExchange.visibility = View.GONE
        binding.btnNovice.visibility = View.VISIBLE
        updateNoviceButton()
      }else{
        //隐藏
        binding.layoutExchange.visibility = View.VISIBLE
        binding.btnNovice.visibility = View.GONE
      }
    }
  }
  private fun observeLiveData() {
    // The emitted value is ignored, because updateNoviceButton reads the level again from
    // UserManager.
    userViewModel.vLevelLiveData.observe(this) {
      updateNoviceButton()
    }
  }

  private fun exchange(coinId: Int) {
    // Closing the previous dialog and cancelling the previous job keeps at most one exchange and
    // one loading dialog alive.
    dialog?.dismissAllowingStateLoss()
    dialog = showLoadingDialog()
    job?.cancel()
    job = lifecycleScope.launch {
      bean?.let {
        // The exchange runs only after the check passes. If the check fails, or the exchange
        // returns false, the dialog closes and the screen stays open.
        if (taskViewModel.checkExchangePacket(it.id, coinId)) {
          val result = taskViewModel.exchangePacket(it.id, coinId)
          dialog?.dismissAllowingStateLoss()
          if (result) {
            showToastRes(R.string.exchange_success)
            // Event type 3 tells subscribers that a packet was exchanged before this screen
            // closes.
            EventBusUtils.postEvent(EventBean(3))
            finish()
          }
        } else {
          dialog?.dismissAllowingStateLoss()
        }
      }
    }
  }

  private fun tip(coinId: Int) {
    val coinName = LevelResources.getHintText(coinId)
    bean?.let {
      showTipDialog {
        setTitleResId(R.string.task_exchange_data_packet)
        // The confirmation shows the raw price.toString(), while tvCost shows formatDecimal2
        // output.
        setContent(
          getString(
            R.string.exchange_confirm,
            it.name,
            it.price.toString(),
            coinName
          )
        )
        setOnSureListener {
          exchange(coinId)
        }
      }
    }
  }

  /** 更新“新手礼包”按钮的可用状态、背景与文本 */
  private fun updateNoviceButton() {
    val ui = UserManager.getUserInfo()
    val user = ui.user
    // A missing user, profile or v_level counts as level 1, so the gift stays claimable. Level 2
    // disables it.
    val vLevel: Int = user?.profile?.v_level?: 1
    val canReceive = vLevel == 1
    if (canReceive) {
      binding.btnNovice.isEnabled = true
      binding.btnNovice.setBackgroundResource(R.drawable.tasks_btn_bg)
      binding.btnNovice.text = getString(R.string.btn_free_get)
    } else {
      binding.btnNovice.isEnabled = false
      binding.btnNovice.setBackgroundResource(R.drawable.tasks_dis_btn_bg)
      binding.btnNovice.text = getString(R.string.btn_received)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The job needs no cancel here because lifecycleScope is cancelled on destroy, but the dialog
    // must be dismissed explicitly.
    dialog?.dismissAllowingStateLoss()
  }
}
