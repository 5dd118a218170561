/*
 * Turns the login layout, rooted at a ScrollView, into a holder of ten typed child views: the
 * login button, phone and password fields, close and intro images, area-code and register rows,
 * and agreement, area-code and forgot-password texts. The inflate overloads create the tree and
 * pass it to bind. bind looks up each child by ID in a fixed order and either builds the holder or
 * throws, naming the first ID it did not find. Every field is final and set once in the private
 * constructor, so a holder exists only when all ten views were found.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Binding for layout activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LoadingButton btnLogin;

  @NonNull
  public final PasswordVisibleEditText etPassword;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final LinearLayout layoutAreaCode;

  @NonNull
  public final LinearLayout layoutRegister;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvForgetPassword;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull LoadingButton btnLogin,
      @NonNull PasswordVisibleEditText etPassword, @NonNull EditText etPhoneNum,
      @NonNull ImageView ivClose, @NonNull ImageView ivIntro, @NonNull LinearLayout layoutAreaCode,
      @NonNull LinearLayout layoutRegister, @NonNull TextView tvAgreement,
      @NonNull TextView tvAreaCode, @NonNull TextView tvForgetPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etPhoneNum = etPhoneNum;
    this.ivClose = ivClose;
    this.ivIntro = ivIntro;
    this.layoutAreaCode = layoutAreaCode;
    this.layoutRegister = layoutRegister;
    this.tvAgreement = tvAgreement;
    this.tvAreaCode = tvAreaCode;
    this.tvForgetPassword = tvForgetPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it, for example through setContentView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching while still letting parent shape the
    // root's layout params; addView then attaches only on request, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and tells which lookup
    // failed.
    int id;
    missingId: {
      // Each step sets id before its lookup, so lookup order decides what is reported: if both
      // et_password and iv_close are missing, the break happens at et_password and only that ID
      // appears in the message.
      id = R.id.btn_login;
      // findChildViewById returns a generic type, so a view that has this ID but is not a
      // LoadingButton fails with ClassCastException rather than with the missing-view error.
      LoadingButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.layout_area_code;
      LinearLayout layoutAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutAreaCode == null) {
        break missingId;
      }

      id = R.id.layout_register;
      LinearLayout layoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a layout whose top element is not a ScrollView
      // throws ClassCastException here.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, etPassword, etPhoneNum,
          ivClose, ivIntro, layoutAreaCode, layoutRegister, tvAgreement, tvAreaCode,
          tvForgetPassword);
    }
    // Only reachable by break missingId, after at least one required view came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
