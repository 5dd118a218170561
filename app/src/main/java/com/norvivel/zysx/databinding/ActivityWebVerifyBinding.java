/*
 * Wraps the web verification layout, whose root is a FrameLayout. getRoot and the container field
 * both return that same view. inflate builds the tree from activity_web_verify and passes its root
 * to bind, which only checks for null and casts.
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

public final class ActivityWebVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityWebVerifyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root stands alone without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself. Attaching is done
    // afterwards, so a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_web_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebVerifyBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made, because the container is the root; a non-FrameLayout root throws
    // ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityWebVerifyBinding((FrameLayout) rootView, container);
  }
}
