/*
 * Binds the payment layout, a LinearLayout holding a pay control, a number field and five texts,
 * into a holder of typed views. The inflate overloads inflate the layout and then call bind. bind
 * looks up each child by ID in declaration order. It returns a new holder only when every lookup
 * succeeds, and otherwise throws a NullPointerException carrying the first missing ID's resource
 * name.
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

/**
 * Binding for layout activity_pay.
 */
public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although named like a button, it is typed TextView, so any view with this ID that extends
   * TextView satisfies the lookup.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvAddRemark;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitlePay;

  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
      @NonNull EditText etNumber, @NonNull TextView tvAddRemark, @NonNull TextView tvCoinName,
      @NonNull TextView tvLimit, @NonNull TextView tvNickname, @NonNull TextView tvTitlePay) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.etNumber = etNumber;
    this.tvAddRemark = tvAddRemark;
    this.tvCoinName = tvCoinName;
    this.tvLimit = tvLimit;
    this.tvNickname = tvNickname;
    this.tvTitlePay = tvTitlePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added manually, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so it is still correct after a break out of the
    // labeled block.
    int id;
    missingId: {
      id = R.id.btn_pay;
      // The generic lookup result is cast to TextView here, so a view with btn_pay that is not a
      // TextView throws ClassCastException.
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.tv_add_remark;
      TextView tvAddRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRemark == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title_pay;
      TextView tvTitlePay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePay == null) {
        break missingId;
      }

      // All seven children are non-null here, since any null would have broken out before this
      // line.
      return new ActivityPayBinding((LinearLayout) rootView, btnPay, etNumber, tvAddRemark,
          tvCoinName, tvLimit, tvNickname, tvTitlePay);
    }
    // Only the first missing ID in lookup order is reported; with et_number and tv_limit both
    // missing, the message names et_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
