/*
 * Binds the fragment_mine layout, whose root is a RefreshLayout, to fourteen public view
 * references: image views, linear sections, two lists and three text views. Callers either use an
 * inflate overload, which always ends in bind, or pass an existing tree to bind directly. bind
 * checks thirteen required children in a fixed order and stops at the first one missing, so a
 * holder is only built when all of them exist. layoutRefresh is never looked up by id because it
 * is the root itself, so it and getRoot refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.RefreshLayout;

/**
 * Binding for layout fragment_mine.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private root; the same object is also published as layoutRefresh.
   */
  @NonNull
  private final RefreshLayout rootView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutActivity;

  @NonNull
  public final LinearLayout layoutLogin;

  /**
   * Taken from the root rather than found by id, so it cannot be absent once bind succeeds.
   */
  @NonNull
  public final RefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second required list, separate from recyclerView; bind fails if either id is missing.
   */
  @NonNull
  public final RecyclerView recyclerViewCooperation;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVersionTag;

  private FragmentMineBinding(@NonNull RefreshLayout rootView, @NonNull ImageView ivCollection,
      @NonNull ImageView ivHeader, @NonNull ImageView ivScan, @NonNull ImageView ivSetting,
      @NonNull ImageView ivShare, @NonNull LinearLayout layoutActivity,
      @NonNull LinearLayout layoutLogin, @NonNull RefreshLayout layoutRefresh,
      @NonNull LinearLayout layoutUserInfo, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCooperation, @NonNull TextView tvActivity,
      @NonNull TextView tvNickname, @NonNull TextView tvVersionTag) {
    this.rootView = rootView;
    this.ivCollection = ivCollection;
    this.ivHeader = ivHeader;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.layoutActivity = layoutActivity;
    this.layoutLogin = layoutLogin;
    this.layoutRefresh = layoutRefresh;
    this.layoutUserInfo = layoutUserInfo;
    this.recyclerView = recyclerView;
    this.recyclerViewCooperation = recyclerViewCooperation;
    this.tvActivity = tvActivity;
    this.tvNickname = tvNickname;
    this.tvVersionTag = tvVersionTag;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // The root keeps no parent layout params on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater only computes layout params from parent. The
    // explicit addView then attaches the view on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the exception names the first missing view in this
    // order. For example, with iv_header and iv_scan both absent, the message names iv_header and
    // iv_scan is never searched for.
    missingId: {
      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_activity;
      LinearLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_cooperation;
      RecyclerView recyclerViewCooperation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCooperation == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_version_tag;
      TextView tvVersionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTag == null) {
        break missingId;
      }

      // The cast happens only after all thirteen lookups succeed; a root that is not a
      // RefreshLayout throws ClassCastException here.
      RefreshLayout layoutRefresh = (RefreshLayout) rootView;

      // The same root object is passed twice, as rootView and as layoutRefresh.
      return new FragmentMineBinding((RefreshLayout) rootView, ivCollection, ivHeader, ivScan,
          ivSetting, ivShare, layoutActivity, layoutLogin, layoutRefresh, layoutUserInfo,
          recyclerView, recyclerViewCooperation, tvActivity, tvNickname, tvVersionTag);
    }
    // Reached only through a break; id holds the missing view's id, resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
