/*
 * Holds typed references to the views of an order layout. bind looks up each required child by ID
 * under the given root and builds the binding only if every one is present. Otherwise it throws,
 * naming the first missing ID. getRoot returns the root the binding was made from.
 */
package kt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.kt.R;

public final class OrderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTitle;

  public OrderBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutGoodsCharge, @NonNull LinearLayout layoutOrder,
      @NonNull TextView tvCharge, @NonNull TextView tvOrder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCharge = tvCharge;
    this.tvOrder = tvOrder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently looked up, so after a break it names the view that was
    // not found.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if tv_charge is
    // absent, the icon and both layouts were found, id is R.id.tv_charge, and the thrown message
    // ends with that ID's resource name.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_goods_charge;
      LinearLayout layoutGoodsCharge = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsCharge == null) {
        break missingId;
      }

      id = R.id.layout_order;
      LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OrderBinding(rootView, ivIcon, layoutGoodsCharge, layoutOrder, tvCharge, tvOrder,
          tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
