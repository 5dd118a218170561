/*
 * Holds typed references to the pay button, amount input, remark link and nickname text of
 * activity_business_pay, under a LinearLayout root. inflate creates the tree and delegates to
 * bind. bind looks up btn_pay, et_number, tv_add_remark and tv_nickname in that order. It returns
 * the binding only when all four exist, and otherwise throws, naming the first missing id.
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
 * Binding for layout activity_business_pay.
 */
public final class ActivityBusinessPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, btnPay is typed as a TextView, so the view with id btn_pay only has to be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnPay;

  /**
   * The only input field in this binding; the other three references are TextViews.
   */
  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvAddRemark;

  @NonNull
  public final TextView tvNickname;

  private ActivityBusinessPayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
      @NonNull EditText etNumber, @NonNull TextView tvAddRemark, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.etNumber = etNumber;
    this.tvAddRemark = tvAddRemark;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the root is attached to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_business_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessPayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id pointing at the first view that was not
    // found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btn_pay;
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

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // All four views are non-null at this point, which matches the constructor's NonNull
      // parameters; the root must be a LinearLayout for the cast to succeed.
      return new ActivityBusinessPayBinding((LinearLayout) rootView, btnPay, etNumber, tvAddRemark,
          tvNickname);
    }
    // For example, a layout without tv_add_remark ends here with the name of that id, even if
    // tv_nickname is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
