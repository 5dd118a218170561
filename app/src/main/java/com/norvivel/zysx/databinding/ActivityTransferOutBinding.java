/*
 * Binds the transfer-out layout to typed references: a confirm button, a number input and five
 * text fields. inflate builds the tree from activity_transfer_out and passes its root to bind.
 * bind finds each child by ID in a fixed order and constructs the binding only when all seven are
 * present. Otherwise it throws a NullPointerException naming the first missing ID. The root must
 * be a LinearLayout.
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
import com.norvivel.zysx.R;

public final class ActivityTransferOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeRate;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvRealNum;

  private ActivityTransferOutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull EditText etNumber, @NonNull TextView tvBalance, @NonNull TextView tvFee,
      @NonNull TextView tvFeeRate, @NonNull TextView tvLimit, @NonNull TextView tvRealNum) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etNumber = etNumber;
    this.tvBalance = tvBalance;
    this.tvFee = tvFee;
    this.tvFeeRate = tvFeeRate;
    this.tvLimit = tvLimit;
    this.tvRealNum = tvRealNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so its layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // needs. Any attaching is done manually, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferOutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break exits this block with id set to the lookup that just returned null. Only the first
    // missing view is named, even if later ones are absent too.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_rate;
      TextView tvFeeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeRate == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_real_num;
      TextView tvRealNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new ActivityTransferOutBinding((LinearLayout) rootView, btnSure, etNumber, tvBalance,
          tvFee, tvFeeRate, tvLimit, tvRealNum);
    }
    // For example, a layout lacking tv_fee stops at that lookup, and the resource name of
    // R.id.tv_fee is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
