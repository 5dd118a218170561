/*
 * Binds the header-editing layout, a LinearLayout root with a select button and a header image,
 * into a holder of typed fields. The inflate overloads create the views and defer to bind. bind
 * finds btn_select and then iv_header by ID and either returns the holder or throws a
 * NullPointerException naming the first ID it could not find. Fields are final and set only by the
 * private constructor.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.LoadingButton;

/**
 * Binding for layout activity_modify_header.
 */
public final class ActivityModifyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton btnSelect;

  @NonNull
  public final ImageView ivHeader;

  private ActivityModifyHeaderBinding(@NonNull LinearLayout rootView, @NonNull LoadingButton btnSelect,
      @NonNull ImageView ivHeader) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build layout params but is never attached by the inflater; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_select is checked before iv_header, so if both are missing the message names
      // btn_select.
      id = R.id.btn_select;
      LoadingButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here
      // instead of the missing-view error.
      return new ActivityModifyHeaderBinding((LinearLayout) rootView, btnSelect, ivHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
