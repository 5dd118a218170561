/*
 * Binds the fragment_today_task layout, whose whole tree is a single RecyclerView. bind makes no
 * child lookups; it only rejects null and casts the root. As a result, recyclerView and getRoot
 * return the same object.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvivel.zysx.R;

/**
 * Binding for layout fragment_today_task.
 */
public final class FragmentTodayTaskBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTodayTaskBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_today_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayTaskBinding bind(@NonNull View rootView) {
    // With no lookup to fail, this explicit check is the only guard against a null argument; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    // The same view fills both the root and the recyclerView field.
    return new FragmentTodayTaskBinding((RecyclerView) rootView, recyclerView);
  }
}
