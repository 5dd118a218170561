/*
 * Binds layout_select_pic, whose views are inflated directly into a parent supplied by the caller
 * instead of getting a root of their own. The inflate method attaches them and then binds the
 * parent. As a result, getRoot returns that container, and ivAdd and ivPic are found beneath it.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;

/**
 * Binding for layout layout_select_pic.
 */
public final class LayoutSelectPicBinding implements ViewBinding {
  /**
   * When built through inflate, this holds the caller's parent, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivPic;

  private LayoutSelectPicBinding(@NonNull View rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are added to it; there is no overload without
    // a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent at once. Its return value is
    // unused, because bind searches from parent.
    inflater.inflate(R.layout.layout_select_pic, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSelectPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before each search, so if ivAdd and ivPic are both missing the message
      // names iv_add only.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // No cast is made, so any View is accepted as the root.
      return new LayoutSelectPicBinding(rootView, ivAdd, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
