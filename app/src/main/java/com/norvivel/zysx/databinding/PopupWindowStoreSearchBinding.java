/*
 * Gives typed access to the seven TextViews of popup_window_store_search, tvAll and tvRadius1 to
 * tvRadius6, whose root must be a LinearLayout. The short inflate builds the tree with no parent.
 * The long form inflates against a parent and adds the root to it only when attachToParent is
 * true. Both return bind's result. bind looks up the seven IDs in a fixed order and builds the
 * binding only once all of them are found, so each public field is set in any binding it returns.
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

/**
 * Binding for layout popup_window_store_search.
 */
public final class PopupWindowStoreSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvRadius1;

  @NonNull
  public final TextView tvRadius2;

  @NonNull
  public final TextView tvRadius3;

  @NonNull
  public final TextView tvRadius4;

  @NonNull
  public final TextView tvRadius5;

  @NonNull
  public final TextView tvRadius6;

  private PopupWindowStoreSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAll,
      @NonNull TextView tvRadius1, @NonNull TextView tvRadius2, @NonNull TextView tvRadius3,
      @NonNull TextView tvRadius4, @NonNull TextView tvRadius5, @NonNull TextView tvRadius6) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvRadius1 = tvRadius1;
    this.tvRadius2 = tvRadius2;
    this.tvRadius3 = tvRadius3;
    this.tvRadius4 = tvRadius4;
    this.tvRadius5 = tvRadius5;
    this.tvRadius6 = tvRadius6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false, so the inflater can use the parent's layout params without
    // attaching; addView below does the attach.
    View root = inflater.inflate(R.layout.popup_window_store_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowStoreSearchBinding bind(@NonNull View rootView) {
    // id always holds the ID in progress, so when a break leaves the block it still names the view
    // that was missing.
    int id;
    missingId: {
      // The lookups run in field order, so only the first missing ID is reported. For example, if
      // both tv_radius3 and tv_radius5 are absent, the message names tv_radius3.
      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_radius1;
      TextView tvRadius1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius1 == null) {
        break missingId;
      }

      id = R.id.tv_radius2;
      TextView tvRadius2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius2 == null) {
        break missingId;
      }

      id = R.id.tv_radius3;
      TextView tvRadius3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius3 == null) {
        break missingId;
      }

      id = R.id.tv_radius4;
      TextView tvRadius4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius4 == null) {
        break missingId;
      }

      id = R.id.tv_radius5;
      TextView tvRadius5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius5 == null) {
        break missingId;
      }

      id = R.id.tv_radius6;
      TextView tvRadius6 = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius6 == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new PopupWindowStoreSearchBinding((LinearLayout) rootView, tvAll, tvRadius1, tvRadius2,
          tvRadius3, tvRadius4, tvRadius5, tvRadius6);
    }
    // getResourceName gives the missing ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
