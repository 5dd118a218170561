/*
 * Wraps the area-code dialog layout, whose root is itself a RecyclerView. That one view is
 * returned both by getRoot and as recyclerView, so bind needs no child lookup. inflate builds the
 * tree from dialog_area_code and passes its root to bind.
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

public final class DialogAreaCodeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogAreaCodeBinding(@NonNull RecyclerView rootView,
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
  public static DialogAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root stands alone without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the RecyclerView root as the return value. Attaching is manual
    // afterwards, so it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaCodeBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself; a root of any other type throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DialogAreaCodeBinding((RecyclerView) rootView, recyclerView);
  }
}
