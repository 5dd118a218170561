/*
 * Wraps the inflated reward-video layout, whose root is a FrameLayout holding one VideoView, so
 * callers reach the player through a typed field. Both inflate overloads build the view tree and
 * hand it to bind. bind finds the child by ID and builds the holder, or throws if the child is
 * absent.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding for layout activity_local_reward_video.
 */
public final class ActivityLocalRewardVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoView;

  private ActivityLocalRewardVideoBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and the
    // addView below does the attaching when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_local_reward_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalRewardVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityLocalRewardVideoBinding((FrameLayout) rootView, videoView);
    }
    // Reached only through the break, so id still holds the ID whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
