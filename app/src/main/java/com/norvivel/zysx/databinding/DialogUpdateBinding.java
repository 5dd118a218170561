/*
 * Binds the dialog_update layout, whose root is a custom AspectLinearLayout holding a download
 * Button and a description TextView. inflate inflates the layout and delegates to bind, and bind
 * can also wrap an existing view. bind resolves both children before constructing the binding, so
 * a returned binding has both views. getRoot returns the AspectLinearLayout type itself, so
 * callers can use its own methods without casting.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.widget.AspectLinearLayout;
import com.iBookStar.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final AspectLinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final TextView tvDesc;

  private DialogUpdateBinding(@NonNull AspectLinearLayout rootView, @NonNull Button btnDownload,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public AspectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the AspectLinearLayout root, which bind casts.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing child.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Unlike the other dialogs here, the root is cast to AspectLinearLayout, so a plain
      // LinearLayout root throws ClassCastException.
      return new DialogUpdateBinding((AspectLinearLayout) rootView, btnDownload, tvDesc);
    }
    // Resolves the missing id to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
