/*
 * Gives typed access to the four TextViews of popup_window_point, whose root must be a
 * LinearLayout. The short inflate builds the view tree with no parent. The long form may use a
 * parent and can add the root to it. Both forms end in bind, which finds each TextView by ID in
 * order and throws for the first ID it cannot find. The binding keeps the root, and getRoot
 * returns it with its LinearLayout type.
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
 * Binding for layout popup_window_point.
 */
public final class PopupWindowPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdBrowse;

  @NonNull
  public final TextView tvArticleReading;

  @NonNull
  public final TextView tvNovelReading;

  @NonNull
  public final TextView tvVideoCount;

  private PopupWindowPointBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdBrowse,
      @NonNull TextView tvArticleReading, @NonNull TextView tvNovelReading,
      @NonNull TextView tvVideoCount) {
    this.rootView = rootView;
    this.tvAdBrowse = tvAdBrowse;
    this.tvArticleReading = tvArticleReading;
    this.tvNovelReading = tvNovelReading;
    this.tvVideoCount = tvVideoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowPointBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and its layout params are not taken
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater use the parent's layout params without attaching,
    // and the attach is done below with addView.
    View root = inflater.inflate(R.layout.popup_window_point, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowPointBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so a break leaves it naming the missing view. For example,
    // if only tv_novel_reading is absent, the message names that ID.
    int id;
    missingId: {
      id = R.id.tv_ad_browse;
      TextView tvAdBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBrowse == null) {
        break missingId;
      }

      id = R.id.tv_article_reading;
      TextView tvArticleReading = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleReading == null) {
        break missingId;
      }

      id = R.id.tv_novel_reading;
      TextView tvNovelReading = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelReading == null) {
        break missingId;
      }

      id = R.id.tv_video_count;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of any other type throws
      // ClassCastException here.
      return new PopupWindowPointBinding((LinearLayout) rootView, tvAdBrowse, tvArticleReading,
          tvNovelReading, tvVideoCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
