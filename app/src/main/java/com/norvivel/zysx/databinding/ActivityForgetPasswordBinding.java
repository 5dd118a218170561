/*
 * Wraps the activity_forget_password layout, a ScrollView with three EditText fields, a
 * PasswordVisibleEditText, a Button, a LoadingButton, an ImageView, a LinearLayout, a TextView and
 * a VerificationCodeView. inflate builds the tree, and bind resolves these ten children by id in
 * declaration order. bind returns a binding only when all ten were found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.LoadingButton;
import com.norvivel.zysx.widget.PasswordVisibleEditText;
import com.norvivel.zysx.widget.VerificationCodeView;

/**
 * Binding for layout activity_forget_password.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LoadingButton btnResetPassword;

  @NonNull
  public final Button btnSendSms;

  @NonNull
  public final PasswordVisibleEditText etPassword;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutAreaCode;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final VerificationCodeView viewVerificationCode;

  /**
   * Reached only from bind once all ten lookups have returned views; it stores them without
   * checks.
   */
  private ActivityForgetPasswordBinding(@NonNull ScrollView rootView,
      @NonNull LoadingButton btnResetPassword, @NonNull Button btnSendSms,
      @NonNull PasswordVisibleEditText etPassword, @NonNull EditText etPhoneNum,
      @NonNull EditText etSmsCode, @NonNull EditText etVerificationCode, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutAreaCode, @NonNull TextView tvAreaCode,
      @NonNull VerificationCodeView viewVerificationCode) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.btnSendSms = btnSendSms;
    this.etPassword = etPassword;
    this.etPhoneNum = etPhoneNum;
    this.etSmsCode = etSmsCode;
    this.etVerificationCode = etVerificationCode;
    this.ivClose = ivClose;
    this.layoutAreaCode = layoutAreaCode;
    this.tvAreaCode = tvAreaCode;
    this.viewVerificationCode = viewVerificationCode;
  }

  /**
   * Covariant override: the root comes back as a ScrollView rather than a plain View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, addView attaches the view next and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving this block by break keeps the id of the view
    // that was absent.
    missingId: {
      id = R.id.btn_reset_password;
      LoadingButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.btn_send_sms;
      // Typed as Button, so a layout entry for btn_send_sms of another class throws
      // ClassCastException at this assignment, not the missing-view error.
      Button btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.et_password;
      // PasswordVisibleEditText and, below, VerificationCodeView are the app's own widget classes;
      // the lookup casts to them in the same way.
      PasswordVisibleEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_area_code;
      LinearLayout layoutAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.view_verification_code;
      VerificationCodeView viewVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerificationCode == null) {
        break missingId;
      }

      // All ten views were found; the root is cast to ScrollView, which throws if the layout's
      // root is of another type.
      return new ActivityForgetPasswordBinding((ScrollView) rootView, btnResetPassword, btnSendSms,
          etPassword, etPhoneNum, etSmsCode, etVerificationCode, ivClose, layoutAreaCode, tvAreaCode,
          viewVerificationCode);
    }
    // Example: if only view_verification_code is absent, nine lookups succeed and id is
    // R.id.view_verification_code. Its full resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
