/*
 * Inflates item_data_packet_category and resolves a Button btnExchange, an AspectImageView iv and
 * the TextViews tvCost, tvDesc and tvTitle under a LinearLayout root. inflate passes the root to
 * bind, which searches each id in turn and stops with a NullPointerException naming the first
 * absent view. Only a complete set of views reaches the private constructor. The layout and ids
 * come from com.iBookStar.R.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.widget.AspectImageView;
import com.iBookStar.R;

public final class ItemDataPacketCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExchange;

  /**
   * The view with id iv must be an AspectImageView. If it is another class, assigning the generic
   * result of findChildViewById to the typed local in bind throws ClassCastException.
   */
  @NonNull
  public final AspectImageView iv;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so callers obtain instances only through bind, which has already
   * checked that each argument is non-null.
   */
  private ItemDataPacketCategoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnExchange,
      @NonNull AspectImageView iv, @NonNull TextView tvCost, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.iv = iv;
    this.tvCost = tvCost;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataPacketCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataPacketCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_data_packet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root itself, never the parent, because the inflater was told not to
    // attach.
    return bind(root);
  }

  @NonNull
  public static ItemDataPacketCategoryBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_exchange;
      Button btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.iv;
      AspectImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of item_data_packet_category to be a LinearLayout.
      return new ItemDataPacketCategoryBinding((LinearLayout) rootView, btnExchange, iv, tvCost,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
