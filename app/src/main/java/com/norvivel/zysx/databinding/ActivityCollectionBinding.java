/*
 * Holds typed references to the views of activity_collection, whose root is a ScrollView. These
 * are two QR containers, four images, several LinearLayout sections and many text views. Both
 * inflate overloads build the tree and delegate to bind. bind looks up twenty-three views by id in
 * a fixed order, stopping at the first absent one and naming it in the exception. layoutRoot is
 * not looked up at all: it is the root itself.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;

/**
 * Binding for layout activity_collection.
 */
public final class ActivityCollectionBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as layoutRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout containerBusinessQrcode;

  @NonNull
  public final LinearLayout containerNormalQrcode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBusinessQrcode;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * layoutBill is typed as a TextView despite its name, so the view with id layout_bill must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView layoutBill;

  @NonNull
  public final LinearLayout layoutBusiness;

  @NonNull
  public final LinearLayout layoutBusinessQrcode;

  @NonNull
  public final LinearLayout layoutQrcode;

  /**
   * Holds the same ScrollView as rootView, cast from the root rather than found by a lookup.
   */
  @NonNull
  public final ScrollView layoutRoot;

  /**
   * Like layoutBill, typed as a TextView; only TextView methods are available through it.
   */
  @NonNull
  public final TextView layoutVoiceSetting;

  @NonNull
  public final TextView tvBusinessCode;

  @NonNull
  public final TextView tvBusinessExchangeLimit;

  @NonNull
  public final TextView tvBusinessIncreaseLimit;

  @NonNull
  public final TextView tvBusinessRemainLimit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRemainLimit;

  @NonNull
  public final TextView tvSaveBusinessQrcode;

  @NonNull
  public final TextView tvSaveGsQrcode;

  @NonNull
  public final TextView tvSetNum;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order matches the field declarations, and bind must pass the found views in
   * exactly this sequence, with the root twice: once as rootView and once as layoutRoot.
   */
  private ActivityCollectionBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout containerBusinessQrcode, @NonNull LinearLayout containerNormalQrcode,
      @NonNull ImageView ivBack, @NonNull ImageView ivBusinessQrcode, @NonNull ImageView ivIntro,
      @NonNull ImageView ivQrcode, @NonNull TextView layoutBill,
      @NonNull LinearLayout layoutBusiness, @NonNull LinearLayout layoutBusinessQrcode,
      @NonNull LinearLayout layoutQrcode, @NonNull ScrollView layoutRoot,
      @NonNull TextView layoutVoiceSetting, @NonNull TextView tvBusinessCode,
      @NonNull TextView tvBusinessExchangeLimit, @NonNull TextView tvBusinessIncreaseLimit,
      @NonNull TextView tvBusinessRemainLimit, @NonNull TextView tvDesc, @NonNull TextView tvNum,
      @NonNull TextView tvRemainLimit, @NonNull TextView tvSaveBusinessQrcode,
      @NonNull TextView tvSaveGsQrcode, @NonNull TextView tvSetNum, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerBusinessQrcode = containerBusinessQrcode;
    this.containerNormalQrcode = containerNormalQrcode;
    this.ivBack = ivBack;
    this.ivBusinessQrcode = ivBusinessQrcode;
    this.ivIntro = ivIntro;
    this.ivQrcode = ivQrcode;
    this.layoutBill = layoutBill;
    this.layoutBusiness = layoutBusiness;
    this.layoutBusinessQrcode = layoutBusinessQrcode;
    this.layoutQrcode = layoutQrcode;
    this.layoutRoot = layoutRoot;
    this.layoutVoiceSetting = layoutVoiceSetting;
    this.tvBusinessCode = tvBusinessCode;
    this.tvBusinessExchangeLimit = tvBusinessExchangeLimit;
    this.tvBusinessIncreaseLimit = tvBusinessIncreaseLimit;
    this.tvBusinessRemainLimit = tvBusinessRemainLimit;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvRemainLimit = tvRemainLimit;
    this.tvSaveBusinessQrcode = tvSaveBusinessQrcode;
    this.tvSaveGsQrcode = tvSaveGsQrcode;
    this.tvSetNum = tvSetNum;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the root is added to it only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break from any of the twenty-three checks leaves id
    // naming the view that failed.
    missingId: {
      // Lookups search all descendants of the root, so views nested inside the containers or
      // sections are found too.
      id = R.id.container_business_qrcode;
      LinearLayout containerBusinessQrcode = ViewBindings.findChildViewById(rootView, id);
      if (containerBusinessQrcode == null) {
        break missingId;
      }

      id = R.id.container_normal_qrcode;
      LinearLayout containerNormalQrcode = ViewBindings.findChildViewById(rootView, id);
      if (containerNormalQrcode == null) {
        break missingId;
      }

      // The four image views follow the containers in lookup order; a missing iv_back stops the
      // process before any later view is looked up.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_business_qrcode;
      ImageView ivBusinessQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessQrcode == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.layout_bill;
      // Found as a TextView, in line with its field type, even though its id has the layout
      // prefix.
      TextView layoutBill = ViewBindings.findChildViewById(rootView, id);
      if (layoutBill == null) {
        break missingId;
      }

      id = R.id.layout_business;
      LinearLayout layoutBusiness = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusiness == null) {
        break missingId;
      }

      id = R.id.layout_business_qrcode;
      LinearLayout layoutBusinessQrcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusinessQrcode == null) {
        break missingId;
      }

      id = R.id.layout_qrcode;
      LinearLayout layoutQrcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrcode == null) {
        break missingId;
      }

      id = R.id.layout_voice_setting;
      TextView layoutVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceSetting == null) {
        break missingId;
      }

      // The twelve text views are looked up last, in alphabetical order of their ids, from
      // tv_business_code through tv_title.
      id = R.id.tv_business_code;
      TextView tvBusinessCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessCode == null) {
        break missingId;
      }

      id = R.id.tv_business_exchange_limit;
      TextView tvBusinessExchangeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessExchangeLimit == null) {
        break missingId;
      }

      id = R.id.tv_business_increase_limit;
      TextView tvBusinessIncreaseLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessIncreaseLimit == null) {
        break missingId;
      }

      id = R.id.tv_business_remain_limit;
      TextView tvBusinessRemainLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessRemainLimit == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_remain_limit;
      TextView tvRemainLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainLimit == null) {
        break missingId;
      }

      id = R.id.tv_save_business_qrcode;
      TextView tvSaveBusinessQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveBusinessQrcode == null) {
        break missingId;
      }

      id = R.id.tv_save_gs_qrcode;
      TextView tvSaveGsQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveGsQrcode == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView tvSetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNum == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup is needed: the root is cast directly, so a root that is not a ScrollView fails
      // here, after all lookups have succeeded.
      ScrollView layoutRoot = (ScrollView) rootView;

      // The root appears twice in the argument list, first cast as rootView and then as
      // layoutRoot, so both fields refer to the same ScrollView.
      return new ActivityCollectionBinding((ScrollView) rootView, containerBusinessQrcode,
          containerNormalQrcode, ivBack, ivBusinessQrcode, ivIntro, ivQrcode, layoutBill,
          layoutBusiness, layoutBusinessQrcode, layoutQrcode, layoutRoot, layoutVoiceSetting,
          tvBusinessCode, tvBusinessExchangeLimit, tvBusinessIncreaseLimit, tvBusinessRemainLimit,
          tvDesc, tvNum, tvRemainLimit, tvSaveBusinessQrcode, tvSaveGsQrcode, tvSetNum, tvSubTitle,
          tvTitle);
    }
    // For example, if only tv_save_gs_qrcode is absent, every earlier lookup succeeds, and the
    // message names that id while the last three views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
