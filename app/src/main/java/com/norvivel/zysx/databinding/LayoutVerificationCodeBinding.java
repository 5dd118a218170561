/*
 * Gives typed access to the image, progress bar and retry text of layout_verification_code.
 * inflate adds the layout's views straight into a parent the caller supplies, then passes that
 * parent to bind, so the parent becomes the binding's root. bind looks up each child by ID in a
 * fixed order and throws on the first one it cannot find.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;

/**
 * Binding for layout layout_verification_code.
 */
public final class LayoutVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvRetry;

  private LayoutVerificationCodeBinding(@NonNull View rootView, @NonNull ImageView iv,
      @NonNull ProgressBar progress, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.iv = iv;
    this.progress = progress;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached to it and it is then used as
    // the root for the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the views already sit in the
    // hierarchy when bind runs.
    inflater.inflate(R.layout.layout_verification_code, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVerificationCodeBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a break leaves the block it still names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new LayoutVerificationCodeBinding(rootView, iv, progress, tvRetry);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
