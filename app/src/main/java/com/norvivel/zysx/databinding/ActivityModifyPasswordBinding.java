/*
 * Binds the password-change layout, a LinearLayout with a modify button, code, password and phone
 * fields, and a send-code text, into a holder of five typed views. Either inflate overload builds
 * the tree and delegates to bind. bind looks up each view by ID in declaration order and returns a
 * holder only when all five are present. Otherwise it throws with the readable name of the first
 * ID that came back null.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.LoadingButton;
import com.norvivel.zysx.widget.PasswordVisibleEditText;

/**
 * Binding for layout activity_modify_password.
 */
public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton btnModify;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final PasswordVisibleEditText etPassword;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final TextView tvSendCode;

  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton btnModify, @NonNull EditText etCode,
      @NonNull PasswordVisibleEditText etPassword, @NonNull EditText etPhoneNum,
      @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhoneNum = etPhoneNum;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the explicit addView runs only when attachToParent
    // is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup, so the error-reporting code
    // after it is written once rather than after each check.
    missingId: {
      id = R.id.btn_modify;
      LoadingButton btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // et_password is typed PasswordVisibleEditText, so the view with this ID must be that class
      // or the assignment throws ClassCastException.
      id = R.id.et_password;
      PasswordVisibleEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each lookup above breaks out on null.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, btnModify, etCode,
          etPassword, etPhoneNum, tvSendCode);
    }
    // If several views are missing, only the earliest in lookup order is reported; with et_code
    // and tv_send_code both missing, the message names et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
