/*
 * Binds the dialog_system_notice layout, exposing a Button and a content TextView under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind, and bind
 * can also wrap an existing view. bind resolves both children and returns a binding only when
 * neither is missing; otherwise it throws a NullPointerException naming the missing id.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iBookStar.R;

public final class DialogSystemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKnow;

  @NonNull
  public final TextView tvContent;

  private DialogSystemNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button btnKnow,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach the root, and no container LayoutParams are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is required so the view handed to bind is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_system_notice, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's value, so a break leaves the missing id available after the
    // block.
    missingId: {
      id = R.id.btn_know;
      Button btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogSystemNoticeBinding((LinearLayout) rootView, btnKnow, tvContent);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
