/*
 * Binds the task-center screen layout to typed view references. inflate builds the view tree from
 * activity_task_center and passes its root to bind. bind looks up each required child by ID and
 * hands them all to the private constructor. The root must be a RefreshLayout, and that same
 * object is returned by getRoot and stored in refreshLayout. If a child is missing, bind throws a
 * NullPointerException naming the first absent ID, so a caller gets either every field non-null or
 * no binding at all.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.widget.DonutProgress;
import com.norvivel.zysx.widget.RefreshLayout;
import com.google.android.material.R;

public final class ActivityTaskCenterBinding implements ViewBinding {
  @NonNull
  private final RefreshLayout rootView;

  @NonNull
  public final Button btnDoTask;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DonutProgress donutProgress;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTaskProgress;

  @NonNull
  public final TextView tvTaskState;

  private ActivityTaskCenterBinding(@NonNull RefreshLayout rootView, @NonNull Button btnDoTask,
      @NonNull FrameLayout container, @NonNull DonutProgress donutProgress,
      @NonNull RefreshLayout refreshLayout, @NonNull TextView tvRemainTime,
      @NonNull TextView tvReward, @NonNull TextView tvTaskProgress, @NonNull TextView tvTaskState) {
    this.rootView = rootView;
    this.btnDoTask = btnDoTask;
    this.container = container;
    this.donutProgress = donutProgress;
    this.refreshLayout = refreshLayout;
    this.tvRemainTime = tvRemainTime;
    this.tvReward = tvReward;
    this.tvTaskProgress = tvTaskProgress;
    this.tvTaskState = tvTaskState;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no container to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, while parent still shapes its layout params. Attaching is done by hand below, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is added to parent before bind runs, so a failed
    // lookup throws after the view is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break skips the return and goes to the error path, with id still holding the ID that
    // failed. Lookups stop at the first missing view, so only that one is reported.
    missingId: {
      id = R.id.btn_do_task;
      Button btnDoTask = ViewBindings.findChildViewById(rootView, id);
      if (btnDoTask == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.donut_progress;
      DonutProgress donutProgress = ViewBindings.findChildViewById(rootView, id);
      if (donutProgress == null) {
        break missingId;
      }

      // The root itself serves as the refresh layout, so no lookup is made. A root of any other
      // type fails this cast with ClassCastException.
      RefreshLayout refreshLayout = (RefreshLayout) rootView;

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_task_progress;
      TextView tvTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_state;
      TextView tvTaskState = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskState == null) {
        break missingId;
      }

      return new ActivityTaskCenterBinding((RefreshLayout) rootView, btnDoTask, container,
          donutProgress, refreshLayout, tvRemainTime, tvReward, tvTaskProgress, tvTaskState);
    }
    // Example: if tv_reward is absent, id equals R.id.tv_reward here, and the message ends with
    // its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
