/*
 * Holds typed references to the views of activity_coin, whose root is a ScrollView: six divider
 * views, eight LinearLayout rows and three text views. Both inflate overloads build the tree and
 * pass it to bind. bind looks up all seventeen views by id in a fixed order: the dividers first,
 * then the rows, then the text views. It creates the binding only when every lookup succeeds. The
 * first absent view stops the process with a NullPointerException that carries that view's
 * resource name.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;

/**
 * Binding for layout activity_coin.
 */
public final class ActivityCoinBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot; the seventeen views below are all found inside it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The dividers are typed as plain View, so any view class can carry these ids; only View methods
   * such as visibility can be used through these fields.
   */
  @NonNull
  public final View dividerExchange;

  @NonNull
  public final View dividerExchangeToGss;

  @NonNull
  public final View dividerShop;

  @NonNull
  public final View dividerStore;

  @NonNull
  public final View dividerTransferOut;

  @NonNull
  public final View dividerTravel;

  /**
   * The rows are typed as LinearLayout, so each of these ids must belong to a LinearLayout or a
   * subclass; a different class fails with a ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout layoutExchange;

  @NonNull
  public final LinearLayout layoutExchangeToGss;

  /**
   * Unlike most rows, layoutFlow and layoutPoint have no matching divider field in this binding.
   */
  @NonNull
  public final LinearLayout layoutFlow;

  @NonNull
  public final LinearLayout layoutPoint;

  @NonNull
  public final LinearLayout layoutShop;

  @NonNull
  public final LinearLayout layoutStore;

  @NonNull
  public final LinearLayout layoutTransferOut;

  @NonNull
  public final LinearLayout layoutTravel;

  /**
   * The three text views are the only fields typed as TextView here; their ids must name TextViews
   * or subclasses.
   */
  @NonNull
  public final TextView tvLockPoint;

  @NonNull
  public final TextView tvLockWarehousePoint;

  @NonNull
  public final TextView tvPoint;

  /**
   * The parameter order matches the field order and the order of the lookups in bind, so bind
   * passes the found views straight through in the same sequence.
   */
  private ActivityCoinBinding(@NonNull ScrollView rootView, @NonNull View dividerExchange,
      @NonNull View dividerExchangeToGss, @NonNull View dividerShop, @NonNull View dividerStore,
      @NonNull View dividerTransferOut, @NonNull View dividerTravel,
      @NonNull LinearLayout layoutExchange, @NonNull LinearLayout layoutExchangeToGss,
      @NonNull LinearLayout layoutFlow, @NonNull LinearLayout layoutPoint,
      @NonNull LinearLayout layoutShop, @NonNull LinearLayout layoutStore,
      @NonNull LinearLayout layoutTransferOut, @NonNull LinearLayout layoutTravel,
      @NonNull TextView tvLockPoint, @NonNull TextView tvLockWarehousePoint,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.dividerExchange = dividerExchange;
    this.dividerExchangeToGss = dividerExchangeToGss;
    this.dividerShop = dividerShop;
    this.dividerStore = dividerStore;
    this.dividerTransferOut = dividerTransferOut;
    this.dividerTravel = dividerTravel;
    this.layoutExchange = layoutExchange;
    this.layoutExchangeToGss = layoutExchangeToGss;
    this.layoutFlow = layoutFlow;
    this.layoutPoint = layoutPoint;
    this.layoutShop = layoutShop;
    this.layoutStore = layoutStore;
    this.layoutTransferOut = layoutTransferOut;
    this.layoutTravel = layoutTravel;
    this.tvLockPoint = tvLockPoint;
    this.tvLockWarehousePoint = tvLockWarehousePoint;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout params even though attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_coin, parent, false);
    if (attachToParent) {
      // Attaching by hand means a true attachToParent with a null parent cannot succeed, since
      // addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any single failed lookup jump past the constructor call directly to
    // the error path.
    missingId: {
      // For example, if divider_shop is absent, the two earlier divider lookups succeed, id is
      // left as divider_shop, and none of the later fourteen views is looked up.
      id = R.id.divider_exchange;
      View dividerExchange = ViewBindings.findChildViewById(rootView, id);
      if (dividerExchange == null) {
        break missingId;
      }

      id = R.id.divider_exchange_to_gss;
      View dividerExchangeToGss = ViewBindings.findChildViewById(rootView, id);
      if (dividerExchangeToGss == null) {
        break missingId;
      }

      id = R.id.divider_shop;
      View dividerShop = ViewBindings.findChildViewById(rootView, id);
      if (dividerShop == null) {
        break missingId;
      }

      id = R.id.divider_store;
      View dividerStore = ViewBindings.findChildViewById(rootView, id);
      if (dividerStore == null) {
        break missingId;
      }

      id = R.id.divider_transfer_out;
      View dividerTransferOut = ViewBindings.findChildViewById(rootView, id);
      if (dividerTransferOut == null) {
        break missingId;
      }

      id = R.id.divider_travel;
      View dividerTravel = ViewBindings.findChildViewById(rootView, id);
      if (dividerTravel == null) {
        break missingId;
      }

      id = R.id.layout_exchange;
      LinearLayout layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }

      id = R.id.layout_exchange_to_gss;
      LinearLayout layoutExchangeToGss = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchangeToGss == null) {
        break missingId;
      }

      id = R.id.layout_flow;
      LinearLayout layoutFlow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlow == null) {
        break missingId;
      }

      id = R.id.layout_point;
      LinearLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.layout_shop;
      LinearLayout layoutShop = ViewBindings.findChildViewById(rootView, id);
      if (layoutShop == null) {
        break missingId;
      }

      id = R.id.layout_store;
      LinearLayout layoutStore = ViewBindings.findChildViewById(rootView, id);
      if (layoutStore == null) {
        break missingId;
      }

      id = R.id.layout_transfer_out;
      LinearLayout layoutTransferOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferOut == null) {
        break missingId;
      }

      id = R.id.layout_travel;
      LinearLayout layoutTravel = ViewBindings.findChildViewById(rootView, id);
      if (layoutTravel == null) {
        break missingId;
      }

      id = R.id.tv_lock_point;
      TextView tvLockPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLockPoint == null) {
        break missingId;
      }

      id = R.id.tv_lock_warehouse_point;
      TextView tvLockWarehousePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLockWarehousePoint == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null; the root cast requires
      // activity_coin's root to be a ScrollView.
      return new ActivityCoinBinding((ScrollView) rootView, dividerExchange, dividerExchangeToGss,
          dividerShop, dividerStore, dividerTransferOut, dividerTravel, layoutExchange,
          layoutExchangeToGss, layoutFlow, layoutPoint, layoutShop, layoutStore, layoutTransferOut,
          layoutTravel, tvLockPoint, tvLockWarehousePoint, tvPoint);
    }
    // Only one id is reported per failure: the first one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
