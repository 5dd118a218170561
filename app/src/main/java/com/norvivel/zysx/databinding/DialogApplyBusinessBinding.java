/*
 * Binds the apply-business dialog layout: three text inputs and a LoadingButton confirm control.
 * inflate builds the tree from dialog_apply_business and passes its root to bind. bind finds each
 * child by ID and constructs the binding only if all four are present. Otherwise it throws a
 * NullPointerException naming the first absent ID. The root must be a LinearLayout.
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

public final class DialogApplyBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton btnSure;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etShopName;

  @NonNull
  public final EditText etWxNum;

  private DialogApplyBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton btnSure, @NonNull EditText etAddress, @NonNull EditText etShopName,
      @NonNull EditText etWxNum) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etAddress = etAddress;
    this.etShopName = etShopName;
    this.etWxNum = etWxNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: a null parent and no attach, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the dialog root. Attaching is manual,
    // so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_apply_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyBusinessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup leave early while id keeps the failing ID for the
    // message below.
    missingId: {
      id = R.id.btn_sure;
      // The button under btn_sure is taken as a LoadingButton, so the view with that ID must be
      // one.
      LoadingButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_shop_name;
      EditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.et_wx_num;
      EditText etWxNum = ViewBindings.findChildViewById(rootView, id);
      if (etWxNum == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogApplyBusinessBinding((LinearLayout) rootView, btnSure, etAddress, etShopName,
          etWxNum);
    }
    // If et_shop_name is absent, for example, et_wx_num is never checked, and the message ends
    // with et_shop_name's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
