/*
 * Wraps the activity_exchange layout, a ScrollView holding an EditText, a LoadingButton from the
 * app's widget package, four LinearLayout groups and ten text views. inflate builds the tree, and
 * bind resolves these sixteen children by id in the order the fields are declared. bind stops at
 * the first missing child with a NullPointerException that names it. A binding is returned only
 * when all sixteen were found, so no public field of it is null.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.LoadingButton;

/**
 * Binding for layout activity_exchange.
 */
public final class ActivityExchangeBinding implements ViewBinding {
  /**
   * The ScrollView root, kept private and exposed through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LoadingButton btnSure;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final LinearLayout layoutGssRate;

  @NonNull
  public final LinearLayout layoutRealExchange;

  @NonNull
  public final LinearLayout layoutRealSpend;

  @NonNull
  public final LinearLayout layoutReferencePrice;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDescTransferOut;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeRate;

  @NonNull
  public final TextView tvGssFee;

  @NonNull
  public final TextView tvGssFeeRate;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvRealExchange;

  @NonNull
  public final TextView tvRealNum;

  @NonNull
  public final TextView tvReferencePrice;

  /**
   * Being private, this is reached only through bind, after every lookup has succeeded; the
   * arguments are stored unchanged.
   */
  private ActivityExchangeBinding(@NonNull ScrollView rootView, @NonNull LoadingButton btnSure,
      @NonNull EditText etNumber, @NonNull LinearLayout layoutGssRate,
      @NonNull LinearLayout layoutRealExchange, @NonNull LinearLayout layoutRealSpend,
      @NonNull LinearLayout layoutReferencePrice, @NonNull TextView tvBalance,
      @NonNull TextView tvDescTransferOut, @NonNull TextView tvFee, @NonNull TextView tvFeeRate,
      @NonNull TextView tvGssFee, @NonNull TextView tvGssFeeRate, @NonNull TextView tvLimit,
      @NonNull TextView tvRealExchange, @NonNull TextView tvRealNum,
      @NonNull TextView tvReferencePrice) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etNumber = etNumber;
    this.layoutGssRate = layoutGssRate;
    this.layoutRealExchange = layoutRealExchange;
    this.layoutRealSpend = layoutRealSpend;
    this.layoutReferencePrice = layoutReferencePrice;
    this.tvBalance = tvBalance;
    this.tvDescTransferOut = tvDescTransferOut;
    this.tvFee = tvFee;
    this.tvFeeRate = tvFeeRate;
    this.tvGssFee = tvGssFee;
    this.tvGssFeeRate = tvGssFeeRate;
    this.tvLimit = tvLimit;
    this.tvRealExchange = tvRealExchange;
    this.tvRealNum = tvRealNum;
    this.tvReferencePrice = tvReferencePrice;
  }

  /**
   * Returns the ScrollView the binding was built on; the covariant return type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation. The tree is attached
    // afterwards by addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before the lookup, so a break from this block carries the id of
    // exactly the view that was not found.
    missingId: {
      id = R.id.btn_sure;
      // LoadingButton is a class of this app, and the generic lookup casts to it at this
      // assignment. If the layout holds a different view class under btn_sure, a
      // ClassCastException is thrown instead of the missing-view error.
      LoadingButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_number;
      // etNumber is typed EditText, so a plain TextView with this id would fail the same cast.
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.layout_gss_rate;
      LinearLayout layoutGssRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutGssRate == null) {
        break missingId;
      }

      id = R.id.layout_real_exchange;
      LinearLayout layoutRealExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealExchange == null) {
        break missingId;
      }

      id = R.id.layout_real_spend;
      LinearLayout layoutRealSpend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealSpend == null) {
        break missingId;
      }

      id = R.id.layout_reference_price;
      LinearLayout layoutReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferencePrice == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_desc_transfer_out;
      TextView tvDescTransferOut = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTransferOut == null) {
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

      id = R.id.tv_gss_fee;
      TextView tvGssFee = ViewBindings.findChildViewById(rootView, id);
      if (tvGssFee == null) {
        break missingId;
      }

      id = R.id.tv_gss_fee_rate;
      TextView tvGssFeeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvGssFeeRate == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_real_exchange;
      TextView tvRealExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvRealExchange == null) {
        break missingId;
      }

      id = R.id.tv_real_num;
      TextView tvRealNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNum == null) {
        break missingId;
      }

      id = R.id.tv_reference_price;
      TextView tvReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencePrice == null) {
        break missingId;
      }

      // All sixteen views are present here; the root must be a ScrollView or this cast throws.
      return new ActivityExchangeBinding((ScrollView) rootView, btnSure, etNumber, layoutGssRate,
          layoutRealExchange, layoutRealSpend, layoutReferencePrice, tvBalance, tvDescTransferOut,
          tvFee, tvFeeRate, tvGssFee, tvGssFeeRate, tvLimit, tvRealExchange, tvRealNum,
          tvReferencePrice);
    }
    // Example: with everything present except tv_limit, the first twelve lookups succeed and id is
    // R.id.tv_limit. The message then ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
