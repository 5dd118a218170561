/*
 * Wraps the inflated dialog_increase_limit layout so callers reach its LinearLayout root, a
 * LoadingButton and an EditText through typed fields instead of repeated lookups. Both inflate
 * overloads inflate the layout and hand its root to bind, and callers that already hold the view
 * can call bind directly. bind resolves every child before the constructor runs, so a returned
 * binding never holds a null view.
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

import com.norvivel.zysx.widget.LoadingButton;
import com.iBookStar.R;

public final class DialogIncreaseLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton btnSure;

  @NonNull
  public final EditText etNum;

  private DialogIncreaseLimitBinding(@NonNull LinearLayout rootView, @NonNull LoadingButton btnSure,
      @NonNull EditText etNum) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etNum = etNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncreaseLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root gets no LayoutParams from a container, and the caller
    // must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncreaseLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching because, with true, LayoutInflater returns the parent
    // instead of the layout root, and bind needs the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_increase_limit, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncreaseLimitBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id naming the
    // first view that was not found.
    missingId: {
      id = R.id.btn_sure;
      LoadingButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout.
      return new DialogIncreaseLimitBinding((LinearLayout) rootView, btnSure, etNum);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
