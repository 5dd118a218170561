/*
 * Holds typed references to the auth button and the two text inputs of activity_auth, under a
 * LinearLayout root. inflate creates the tree and delegates to bind. bind requires all three
 * views, checked in the order btn_auth, et_full_name, et_id_number. A missing view stops the build
 * with an exception naming its id.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.LoadingButton;

/**
 * Binding for layout activity_auth.
 */
public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's LoadingButton, so the view with id btn_auth must be a LoadingButton or a
   * subclass; any other class fails with a ClassCastException when the lookup's result is
   * assigned.
   */
  @NonNull
  public final LoadingButton btnAuth;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etIdNumber;

  private ActivityAuthBinding(@NonNull LinearLayout rootView, @NonNull LoadingButton btnAuth,
      @NonNull EditText etFullName, @NonNull EditText etIdNumber) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.etFullName = etFullName;
    this.etIdNumber = etIdNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added to parent only once, by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view, so later lookups are
    // skipped.
    missingId: {
      id = R.id.btn_auth;
      LoadingButton btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.et_full_name;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      EditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view; the root is cast to LinearLayout,
      // which the layout's root must be.
      return new ActivityAuthBinding((LinearLayout) rootView, btnAuth, etFullName, etIdNumber);
    }
    // Only the first absent view is reported; for example, if both inputs are missing, only
    // et_full_name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
