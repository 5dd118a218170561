/*
 * Wraps the activity_league layout, a LinearLayout root holding a FrameLayout, an EditText, five
 * text views and an included layout. inflate builds the tree, and bind resolves these children by
 * id. The included layout's root is not kept as a view; it is handed to LayoutTitleBinding.bind,
 * so includeTitle is a nested binding. A binding is returned only when every lookup succeeds;
 * otherwise a NullPointerException names the first missing id.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;

/**
 * Binding for layout activity_league.
 */
public final class ActivityLeagueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etPhoneNum;

  /**
   * A nested binding for the included layout, built from the view found under include_title.
   */
  @NonNull
  public final LayoutTitleBinding includeTitle;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvAvailableFans;

  @NonNull
  public final TextView tvDescFansStatistics;

  @NonNull
  public final TextView tvTotalFans;

  @NonNull
  public final TextView tvTotalNumber;

  private ActivityLeagueBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull EditText etPhoneNum, @NonNull LayoutTitleBinding includeTitle,
      @NonNull TextView tvActivity, @NonNull TextView tvAvailableFans,
      @NonNull TextView tvDescFansStatistics, @NonNull TextView tvTotalFans,
      @NonNull TextView tvTotalNumber) {
    this.rootView = rootView;
    this.container = container;
    this.etPhoneNum = etPhoneNum;
    this.includeTitle = includeTitle;
    this.tvActivity = tvActivity;
    this.tvAvailableFans = tvAvailableFans;
    this.tvDescFansStatistics = tvDescFansStatistics;
    this.tvTotalFans = tvTotalFans;
    this.tvTotalNumber = tvTotalNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id first, so a break leaves id naming the first missing view.
    missingId: {
      // Unlike the data-packet bindings, whose container is the root, here container is a separate
      // child found by id.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Fetched as a plain View because it is the root of an included layout; its type is left to
      // LayoutTitleBinding.
      View includeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleView == null) {
        break missingId;
      }
      // Any exception from this call propagates as is; it does not pass through the missing-id
      // message below.
      LayoutTitleBinding includeTitle = LayoutTitleBinding.bind(includeTitleView);

      id = R.id.tv_activity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_available_fans;
      TextView tvAvailableFans = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableFans == null) {
        break missingId;
      }

      id = R.id.tv_desc_fans_statistics;
      TextView tvDescFansStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFansStatistics == null) {
        break missingId;
      }

      id = R.id.tv_total_fans;
      TextView tvTotalFans = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFans == null) {
        break missingId;
      }

      id = R.id.tv_total_number;
      TextView tvTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumber == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityLeagueBinding((LinearLayout) rootView, container, etPhoneNum, includeTitle,
          tvActivity, tvAvailableFans, tvDescFansStatistics, tvTotalFans, tvTotalNumber);
    }
    // Example: if include_title is absent, container and et_phone_num are found and id is
    // R.id.include_title. LayoutTitleBinding.bind is never called, and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
