/*
 * Binds the dialog_sms layout, exposing two Buttons, an EditText and a description TextView below
 * a LinearLayout root. inflate creates the view tree and passes the root to bind, and bind can
 * also be called directly on a view already inflated elsewhere. bind searches for the four
 * children in a fixed sequence and returns a binding only when all are found; otherwise it throws
 * a NullPointerException carrying the resource name of the first missing view. Each field is final
 * and assigned once, so the binding never changes after construction.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iBookStar.R;

public final class DialogSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendSms;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvSendCodeDesc;

  private DialogSmsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendSms,
      @NonNull Button btnSure, @NonNull EditText etCode, @NonNull TextView tvSendCodeDesc) {
    this.rootView = rootView;
    this.btnSendSms = btnSendSms;
    this.btnSure = btnSure;
    this.etCode = etCode;
    this.tvSendCodeDesc = tvSendCodeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, not the parent, so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.dialog_sms, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each search lets the exit path below report the exact view that failed.
    missingId: {
      id = R.id.btn_send_sms;
      // Both Buttons are found by id among rootView's children; a view of another type under that
      // id throws ClassCastException here.
      Button btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_send_code_desc;
      TextView tvSendCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCodeDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new DialogSmsBinding((LinearLayout) rootView, btnSendSms, btnSure, etCode,
          tvSendCodeDesc);
    }
    // getResourceName maps the failing id to a readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
