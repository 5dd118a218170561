/*
 * Binds each label string to the text view of one item_text row in the packet label list.
 */
package com.norvivel.zysx.ui.packet.exchange

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R

class PacketLabelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text) {
  override fun convert(holder: BaseViewHolder, item: String) {
    holder.setText(R.id.text, item)
  }
}
