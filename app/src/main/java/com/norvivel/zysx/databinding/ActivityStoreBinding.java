/*
 * Binds the store screen layout. inflate builds the view tree, optionally adds it to a parent,
 * then hands the root to bind. bind looks up six required child views by id and stores them with
 * the LinearLayout root in final fields. Any missing child stops binding with a
 * NullPointerException naming that id, so a returned binding always has every field set.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;

public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final TextView tvMoveInNow;

  @NonNull
  public final TextView tvSearch;

  private ActivityStoreBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBack, @NonNull LinearLayout layoutAll,
      @NonNull TextView tvMoveInNow, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.layoutAll = layoutAll;
    this.tvMoveInNow = tvMoveInNow;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind gets the layout root itself. The parent, if
    // given, only supplies layout params and is added to afterwards, which requires it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so breaking out of the labeled block leaves
    // it pointing at the first child that was not found.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = com.iBookStar.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_all;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.tv_move_in_now;
      TextView tvMoveInNow = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveInNow == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found, so a wrong root
      // type surfaces as ClassCastException at this point.
      return new ActivityStoreBinding((LinearLayout) rootView, container, ivArrow, ivBack,
          layoutAll, tvMoveInNow, tvSearch);
    }
    // Example: if container and iv_arrow are found but iv_back is not, id is the iv_back id here
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
