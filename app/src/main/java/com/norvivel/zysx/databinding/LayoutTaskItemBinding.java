/*
 * Binds layout_task_item, whose views are inflated straight into a parent supplied by the caller.
 * That parent becomes the binding root. inflate attaches the views and then binds the parent, so
 * getRoot returns the container. btn, iv, tvDesc and tvTitle are each found beneath it.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;

/**
 * Binding for layout layout_task_item.
 */
public final class LayoutTaskItemBinding implements ViewBinding {
  /**
   * When built through inflate, this is the caller's parent rather than a view created by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private LayoutTaskItemBinding(@NonNull View rootView, @NonNull Button btn, @NonNull ImageView iv,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.iv = iv;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated views are attached to it; there is no parentless
    // overload.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root and no attach flag adds the views to parent immediately. The returned
    // view is not kept, and bind searches from parent.
    inflater.inflate(R.layout.layout_task_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn, iv, tv_desc, tv_title, and the first failure stops the block. For example,
    // with only tv_desc missing, btn and iv are found and the message names tv_desc.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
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

      // The root is stored as a plain View with no cast, so any container type works.
      return new LayoutTaskItemBinding(rootView, btn, iv, tvDesc, tvTitle);
    }
    // id still holds the failed lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
