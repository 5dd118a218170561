/*
 * Binds the notification-settings layout, a LinearLayout root with a notice-state image, a
 * service-notice row and five texts, into a holder of seven typed views. The inflate overloads
 * create the tree and pass it to bind. bind resolves each child by ID in a fixed order, building
 * the holder only if none is missing and otherwise throwing with the first missing ID's resource
 * name. All fields are final and assigned once, so holders are immutable after construction.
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

import com.norvivel.zysx.R;

/**
 * Binding for layout activity_notice_setting.
 */
public final class ActivityNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoticeState;

  @NonNull
  public final LinearLayout layoutServiceNotice;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitleServiceNotice;

  @NonNull
  public final TextView tvTransferReminder;

  @NonNull
  public final TextView tvVibrate;

  @NonNull
  public final TextView tvVoice;

  private ActivityNoticeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoticeState, @NonNull LinearLayout layoutServiceNotice,
      @NonNull TextView tvNotice, @NonNull TextView tvTitleServiceNotice,
      @NonNull TextView tvTransferReminder, @NonNull TextView tvVibrate,
      @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.ivNoticeState = ivNoticeState;
    this.layoutServiceNotice = layoutServiceNotice;
    this.tvNotice = tvNotice;
    this.tvTitleServiceNotice = tvTitleServiceNotice;
    this.tvTransferReminder = tvTransferReminder;
    this.tvVibrate = tvVibrate;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params during inflation; attachment is done
    // separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSettingBinding bind(@NonNull View rootView) {
    // Kept outside the block because the code after the block reads it to report which lookup
    // failed.
    int id;
    missingId: {
      // Each lookup searches below rootView for the ID just stored in id; a null result breaks out
      // at once, so later views are not looked up.
      id = R.id.iv_notice_state;
      ImageView ivNoticeState = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeState == null) {
        break missingId;
      }

      id = R.id.layout_service_notice;
      LinearLayout layoutServiceNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title_service_notice;
      TextView tvTitleServiceNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleServiceNotice == null) {
        break missingId;
      }

      // Every check follows the same pattern: set id, look up, break on null; keeping id set
      // before the lookup is what makes the error message accurate.
      id = R.id.tv_transfer_reminder;
      TextView tvTransferReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferReminder == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      TextView tvVibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrate == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new ActivityNoticeSettingBinding((LinearLayout) rootView, ivNoticeState,
          layoutServiceNotice, tvNotice, tvTitleServiceNotice, tvTransferReminder, tvVibrate,
          tvVoice);
    }
    // For example, if tv_vibrate and tv_voice are both absent, the break happens at tv_vibrate and
    // only that ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
