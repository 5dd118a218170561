/*
 * Binds the personal-center layout, rooted at a ScrollView, into a holder of thirteen typed views:
 * two images, three rows and eight texts for address, composite, invite code, nickname, phone,
 * point and sharer details. Both inflate overloads produce the tree and call bind. bind resolves
 * every child by ID in a fixed order. It returns the holder only if all thirteen are found, and
 * otherwise throws a NullPointerException naming the first missing ID. Fields are final and
 * assigned only in the private constructor.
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
 * Binding for layout activity_person_center.
 */
public final class ActivityPersonCenterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInviteCode;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvComposite;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSharerNickname;

  @NonNull
  public final TextView tvSharerPhone;

  /**
   * Private, so bind is the only way to build an instance and all its non-null guarantees come
   * from the checks there.
   */
  private ActivityPersonCenterBinding(@NonNull ScrollView rootView, @NonNull ImageView ivAddress,
      @NonNull ImageView ivHeader, @NonNull LinearLayout layoutAddress,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutInviteCode,
      @NonNull TextView tvAddress, @NonNull TextView tvComposite, @NonNull TextView tvInviteCode,
      @NonNull TextView tvNickname, @NonNull TextView tvPhone, @NonNull TextView tvPoint,
      @NonNull TextView tvSharerNickname, @NonNull TextView tvSharerPhone) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivHeader = ivHeader;
    this.layoutAddress = layoutAddress;
    this.layoutHeader = layoutHeader;
    this.layoutInviteCode = layoutInviteCode;
    this.tvAddress = tvAddress;
    this.tvComposite = tvComposite;
    this.tvInviteCode = tvInviteCode;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvPoint = tvPoint;
    this.tvSharerNickname = tvSharerNickname;
    this.tvSharerPhone = tvSharerPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits a parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only shapes layout params. When
    // attachToParent is true, addView attaches the root and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_person_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonCenterBinding bind(@NonNull View rootView) {
    // Declared before the block so it keeps the last assigned ID when a break leaves the block.
    int id;
    missingId: {
      // Lookups stop at the first null: if iv_address is missing, none of the other twelve IDs are
      // looked up.
      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      // Each lookup assigns the generic result to its declared type, so a view with the right ID
      // but the wrong class throws ClassCastException instead of the missing-view error.
      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_invite_code;
      LinearLayout layoutInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_composite;
      TextView tvComposite = ViewBindings.findChildViewById(rootView, id);
      if (tvComposite == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The two sharer texts are checked last, so they are reported only when every earlier view
      // was found.
      id = R.id.tv_sharer_nickname;
      TextView tvSharerNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvSharerNickname == null) {
        break missingId;
      }

      id = R.id.tv_sharer_phone;
      TextView tvSharerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSharerPhone == null) {
        break missingId;
      }

      // The root is cast to ScrollView; a layout whose top element is of another type throws
      // ClassCastException here.
      return new ActivityPersonCenterBinding((ScrollView) rootView, ivAddress, ivHeader,
          layoutAddress, layoutHeader, layoutInviteCode, tvAddress, tvComposite, tvInviteCode,
          tvNickname, tvPhone, tvPoint, tvSharerNickname, tvSharerPhone);
    }
    // For example, with tv_phone and tv_sharer_phone both absent, the break happens at tv_phone,
    // which getResourceName turns into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
