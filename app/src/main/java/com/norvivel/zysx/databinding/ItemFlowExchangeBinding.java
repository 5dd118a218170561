/*
 * Inflates the item_flow_exchange layout and resolves seven TextViews, from tvArrivalTime through
 * tvToCoin, under a LinearLayout root, storing them in final fields. Control runs from an inflate
 * overload to bind to the private constructor. bind can also be called directly on a view already
 * inflated from this layout. Each lookup must succeed in turn, and the first failure throws a
 * NullPointerException naming the missing id, so no partly bound instance is built.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvivel.zysx.R;

public final class ItemFlowExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvDeduction;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFromCoin;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvToCoin;

  /**
   * This constructor is reached only from bind with seven non-null views, and rootView is the same
   * object bind received, cast to LinearLayout.
   */
  private ItemFlowExchangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvArrivalTime,
      @NonNull TextView tvDeduction, @NonNull TextView tvFee, @NonNull TextView tvFromCoin,
      @NonNull TextView tvOrderId, @NonNull TextView tvRate, @NonNull TextView tvToCoin) {
    this.rootView = rootView;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDeduction = tvDeduction;
    this.tvFee = tvFee;
    this.tvFromCoin = tvFromCoin;
    this.tvOrderId = tvOrderId;
    this.tvRate = tvRate;
    this.tvToCoin = tvToCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params suited to it. The actual
    // attaching happens below, so that bind sees the inflated root.
    View root = inflater.inflate(R.layout.item_flow_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowExchangeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Order matters only for the error: if both tv_fee and tv_rate are missing, the exception
    // names tv_fee because it is checked first.
    missingId: {
      id = R.id.tv_arrival_time;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_deduction;
      TextView tvDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvDeduction == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_from_coin;
      TextView tvFromCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvFromCoin == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_to_coin;
      TextView tvToCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvToCoin == null) {
        break missingId;
      }

      return new ItemFlowExchangeBinding((LinearLayout) rootView, tvArrivalTime, tvDeduction, tvFee,
          tvFromCoin, tvOrderId, tvRate, tvToCoin);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
