/*
 * Binds the voice-setting screen layout to typed references: a back icon, a result icon, four
 * state icons, and eight text views for check results, states, a switch and a title. inflate
 * builds the tree from activity_voice_setting and passes its root to bind. bind resolves all
 * fourteen children by ID before calling the private constructor, so every public field is
 * non-null once a binding exists. Binding fails fast with a NullPointerException that names the
 * first ID it could not find, and the root must be a LinearLayout.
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

public final class ActivityVoiceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageView fields come first in both the constructor and the lookup order, followed by the
   * TextView fields. The constructor takes them positionally, so adding a view means keeping its
   * parameter, assignment and lookup aligned.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivStateMute;

  @NonNull
  public final ImageView ivStateNotice;

  @NonNull
  public final ImageView ivStateSystemNotice;

  @NonNull
  public final ImageView ivStateVoiceRemind;

  @NonNull
  public final TextView tvCheckResult;

  @NonNull
  public final TextView tvStateMute;

  @NonNull
  public final TextView tvStateNotice;

  @NonNull
  public final TextView tvStateSystemNotice;

  @NonNull
  public final TextView tvStateTtsVoice;

  @NonNull
  public final TextView tvStateVoiceRemind;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fifteen parameters of only two view types are matched by position, so swapping two ImageView
   * or TextView arguments would compile but bind the wrong views.
   */
  private ActivityVoiceSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivResult, @NonNull ImageView ivStateMute, @NonNull ImageView ivStateNotice,
      @NonNull ImageView ivStateSystemNotice, @NonNull ImageView ivStateVoiceRemind,
      @NonNull TextView tvCheckResult, @NonNull TextView tvStateMute,
      @NonNull TextView tvStateNotice, @NonNull TextView tvStateSystemNotice,
      @NonNull TextView tvStateTtsVoice, @NonNull TextView tvStateVoiceRemind,
      @NonNull TextView tvSwitch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivResult = ivResult;
    this.ivStateMute = ivStateMute;
    this.ivStateNotice = ivStateNotice;
    this.ivStateSystemNotice = ivStateSystemNotice;
    this.ivStateVoiceRemind = ivStateVoiceRemind;
    this.tvCheckResult = tvCheckResult;
    this.tvStateMute = tvStateMute;
    this.tvStateNotice = tvStateNotice;
    this.tvStateSystemNotice = tvStateSystemNotice;
    this.tvStateTtsVoice = tvStateTtsVoice;
    this.tvStateVoiceRemind = tvStateVoiceRemind;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, giving a detached root with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true the inflater would
    // return parent instead, and bind would be searching the wrong view.
    View root = inflater.inflate(R.layout.activity_voice_setting, parent, false);
    if (attachToParent) {
      // Manual attach happens before binding. A null parent here, with attachToParent true, throws
      // before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every lookup assigns id first, so when a break leaves the block, id identifies exactly the
    // view that was missing.
    missingId: {
      // Lookups run in the same order as the constructor parameters. The first null ends the
      // search, so a layout missing both iv_back and tv_title reports only iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_state_mute;
      ImageView ivStateMute = ViewBindings.findChildViewById(rootView, id);
      if (ivStateMute == null) {
        break missingId;
      }

      id = R.id.iv_state_notice;
      ImageView ivStateNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivStateNotice == null) {
        break missingId;
      }

      id = R.id.iv_state_system_notice;
      ImageView ivStateSystemNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivStateSystemNotice == null) {
        break missingId;
      }

      id = R.id.iv_state_voice_remind;
      ImageView ivStateVoiceRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivStateVoiceRemind == null) {
        break missingId;
      }

      id = R.id.tv_check_result;
      TextView tvCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckResult == null) {
        break missingId;
      }

      id = R.id.tv_state_mute;
      TextView tvStateMute = ViewBindings.findChildViewById(rootView, id);
      if (tvStateMute == null) {
        break missingId;
      }

      id = R.id.tv_state_notice;
      TextView tvStateNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvStateNotice == null) {
        break missingId;
      }

      id = R.id.tv_state_system_notice;
      TextView tvStateSystemNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvStateSystemNotice == null) {
        break missingId;
      }

      id = R.id.tv_state_tts_voice;
      TextView tvStateTtsVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTtsVoice == null) {
        break missingId;
      }

      id = R.id.tv_state_voice_remind;
      TextView tvStateVoiceRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvStateVoiceRemind == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // tv_title is the last check. If it is missing, all thirteen earlier views were found, but
      // no binding is created and they are simply dropped.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found; a different root type
      // throws ClassCastException at this point.
      return new ActivityVoiceSettingBinding((LinearLayout) rootView, ivBack, ivResult, ivStateMute,
          ivStateNotice, ivStateSystemNotice, ivStateVoiceRemind, tvCheckResult, tvStateMute,
          tvStateNotice, tvStateSystemNotice, tvStateTtsVoice, tvStateVoiceRemind, tvSwitch,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its package:id/entry name, so the exception text
    // reads as the layout's view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
