/*
 * Wraps the activity_data_packet_exchange layout, a ScrollView holding text views, an image view,
 * a LinearLayout and a RecyclerView. inflate builds the tree and passes its root to bind, which
 * resolves fourteen child views by id in a fixed order and stops at the first one it cannot find.
 * An instance is created only when every lookup succeeds, so each public field of a returned
 * binding is non-null.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;

/**
 * Binding for layout activity_data_packet_exchange.
 */
public final class ActivityDataPacketExchangeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnExchangeByGm;

  @NonNull
  public final TextView btnExchangeByGy;

  @NonNull
  public final TextView btnNovice;

  @NonNull
  public final ImageView ivDataPacket;

  @NonNull
  public final LinearLayout layoutExchange;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvDayOutput;

  @NonNull
  public final TextView tvDayOutputTitle;

  @NonNull
  public final TextView tvLimitBuyNum;

  @NonNull
  public final TextView tvPacketName;

  @NonNull
  public final TextView tvTotalOutput;

  @NonNull
  public final TextView tvTotalProduceTitle;

  /**
   * Only bind calls this private constructor, after all fourteen lookups have succeeded; it stores
   * the references and checks nothing.
   */
  private ActivityDataPacketExchangeBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnExchangeByGm, @NonNull TextView btnExchangeByGy,
      @NonNull TextView btnNovice, @NonNull ImageView ivDataPacket,
      @NonNull LinearLayout layoutExchange, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCost, @NonNull TextView tvCycle, @NonNull TextView tvDayOutput,
      @NonNull TextView tvDayOutputTitle, @NonNull TextView tvLimitBuyNum,
      @NonNull TextView tvPacketName, @NonNull TextView tvTotalOutput,
      @NonNull TextView tvTotalProduceTitle) {
    this.rootView = rootView;
    this.btnExchangeByGm = btnExchangeByGm;
    this.btnExchangeByGy = btnExchangeByGy;
    this.btnNovice = btnNovice;
    this.ivDataPacket = ivDataPacket;
    this.layoutExchange = layoutExchange;
    this.recyclerView = recyclerView;
    this.tvCost = tvCost;
    this.tvCycle = tvCycle;
    this.tvDayOutput = tvDayOutput;
    this.tvDayOutputTitle = tvDayOutputTitle;
    this.tvLimitBuyNum = tvLimitBuyNum;
    this.tvPacketName = tvPacketName;
    this.tvTotalOutput = tvTotalOutput;
    this.tvTotalProduceTitle = tvTotalProduceTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataPacketExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataPacketExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless, so parent only contributes layout params. The view is attached
    // by the following addView when requested, and that call throws on a null parent.
    View root = inflater.inflate(R.layout.activity_data_packet_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataPacketExchangeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each lookup, it always names the view that was missing. The label shares its
    // name with a local declared after the block, which Java allows.
    missingId: {
      id = R.id.btn_exchange_by_gm;
      // findChildViewById infers its return type from the assignment, so a view of the wrong class
      // under this id fails with ClassCastException here rather than yielding null.
      TextView btnExchangeByGm = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeByGm == null) {
        break missingId;
      }

      id = R.id.btn_exchange_by_gy;
      TextView btnExchangeByGy = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeByGy == null) {
        break missingId;
      }

      id = R.id.btn_novice;
      TextView btnNovice = ViewBindings.findChildViewById(rootView, id);
      if (btnNovice == null) {
        break missingId;
      }

      id = R.id.iv_data_packet;
      ImageView ivDataPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivDataPacket == null) {
        break missingId;
      }

      id = R.id.layout_exchange;
      LinearLayout layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_cycle;
      TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycle == null) {
        break missingId;
      }

      id = R.id.tv_day_output;
      TextView tvDayOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOutput == null) {
        break missingId;
      }

      id = R.id.tv_day_output_title;
      TextView tvDayOutputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOutputTitle == null) {
        break missingId;
      }

      id = R.id.tv_limit_buy_num;
      TextView tvLimitBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitBuyNum == null) {
        break missingId;
      }

      id = R.id.tv_packet_name;
      TextView tvPacketName = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketName == null) {
        break missingId;
      }

      id = R.id.tv_total_output;
      TextView tvTotalOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOutput == null) {
        break missingId;
      }

      id = R.id.tv_total_produce_title;
      TextView tvTotalProduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProduceTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root must be a ScrollView or the cast
      // throws.
      return new ActivityDataPacketExchangeBinding((ScrollView) rootView, btnExchangeByGm,
          btnExchangeByGy, btnNovice, ivDataPacket, layoutExchange, recyclerView, tvCost, tvCycle,
          tvDayOutput, tvDayOutputTitle, tvLimitBuyNum, tvPacketName, tvTotalOutput,
          tvTotalProduceTitle);
    }
    // Example: if btn_novice is absent, the first two lookups pass and id holds R.id.btn_novice.
    // getResourceName then yields a name in package:type/entry form, such as
    // com.norvivel.zysx:id/btn_novice, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
