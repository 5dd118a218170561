/*
 * Binds the dialog_language layout, exposing two ImageViews and three TextViews under a
 * LinearLayout root. Callers use inflate to create the view tree or bind to wrap one they already
 * have. inflate funnels into bind, which resolves each child by id in declaration order and builds
 * the binding only when all five are present; otherwise it throws a NullPointerException naming
 * the first id it could not find. The fields are final and set once in the private constructor, so
 * the binding keeps no other state.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iBookStar.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChinese;

  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvFollowSystem;

  @NonNull
  public final TextView tvSimpleChinese;

  private DialogLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChinese,
      @NonNull ImageView ivEnglish, @NonNull TextView tvEnglish, @NonNull TextView tvFollowSystem,
      @NonNull TextView tvSimpleChinese) {
    this.rootView = rootView;
    this.ivChinese = ivChinese;
    this.ivEnglish = ivEnglish;
    this.tvEnglish = tvEnglish;
    this.tvFollowSystem = tvFollowSystem;
    this.tvSimpleChinese = tvSimpleChinese;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached and the root gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind requires; a given parent
    // is still used to build LayoutParams.
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields and stop at the first miss, so with two views missing
    // only the earlier one is reported.
    missingId: {
      id = R.id.iv_chinese;
      // The search covers rootView's child views, and the result is cast to the variable's type,
      // so a wrong view type throws ClassCastException.
      ImageView ivChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivChinese == null) {
        break missingId;
      }

      id = R.id.iv_english;
      ImageView ivEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.tv_english;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tv_follow_system;
      TextView tvFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystem == null) {
        break missingId;
      }

      id = R.id.tv_simple_chinese;
      TextView tvSimpleChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleChinese == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogLanguageBinding((LinearLayout) rootView, ivChinese, ivEnglish, tvEnglish,
          tvFollowSystem, tvSimpleChinese);
    }
    // id still holds the value from the failed lookup, and getResourceName resolves it to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
