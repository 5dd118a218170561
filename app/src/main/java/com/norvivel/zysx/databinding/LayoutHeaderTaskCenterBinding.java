/*
 * Binds layout_header_task_center, which exposes no child views by id, so the holder carries only
 * its LinearLayout root. bind does no lookups; it rejects null and casts the root.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvivel.zysx.R;

/**
 * Binding for layout layout_header_task_center.
 */
public final class LayoutHeaderTaskCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutHeaderTaskCenterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderTaskCenterBinding bind(@NonNull View rootView) {
    // Explicit check because no lookup runs that would otherwise fail on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout throws ClassCastException.
    return new LayoutHeaderTaskCenterBinding((LinearLayout) rootView);
  }
}
