/*
 * Wraps the activity_data_packet_category layout, whose root FrameLayout is itself the container
 * view; inflate builds the tree and bind wraps its root without searching for any child.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvivel.zysx.R;

/**
 * Binding for layout activity_data_packet_category.
 */
public final class ActivityDataPacketCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityDataPacketCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataPacketCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataPacketCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_data_packet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataPacketCategoryBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException whose message is the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the same object as the root, so binding.container and getRoot() are
    // interchangeable; a root of any other type fails this cast with ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityDataPacketCategoryBinding((FrameLayout) rootView, container);
  }
}
