/*
 * Holds typed references to the two text views of activity_auth_center under a LinearLayout root.
 * Either inflate overload creates the tree and delegates to bind. bind finds tv_auth_face, then
 * tv_auth_primary, and builds the binding only when both are present. Otherwise it throws, naming
 * the missing id.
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
 * Binding for layout activity_auth_center.
 */
public final class ActivityAuthCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAuthFace;

  @NonNull
  public final TextView tvAuthPrimary;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityAuthCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAuthFace,
      @NonNull TextView tvAuthPrimary) {
    this.rootView = rootView;
    this.tvAuthFace = tvAuthFace;
    this.tvAuthPrimary = tvAuthPrimary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_center, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the whole tree below rootView, so the views may sit at any depth, not only
      // as direct children.
      id = R.id.tv_auth_face;
      TextView tvAuthFace = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthFace == null) {
        break missingId;
      }

      id = R.id.tv_auth_primary;
      TextView tvAuthPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthPrimary == null) {
        break missingId;
      }

      // Both views were found; the cast assumes the root is a LinearLayout.
      return new ActivityAuthCenterBinding((LinearLayout) rootView, tvAuthFace, tvAuthPrimary);
    }
    // Runs only after a break; id then holds the id of whichever of the two views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
