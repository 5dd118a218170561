/*
 * Gives typed access to the play image and MarqueeView of view_video_animator. inflate adds the
 * layout's views directly into a parent the caller supplies, and bind then searches under that
 * parent, which also becomes the root. bind checks both IDs in order and throws for the first one
 * it cannot find.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.MarqueeView;

/**
 * Binding for layout view_video_animator.
 */
public final class ViewVideoAnimatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final MarqueeView marquee;

  private ViewVideoAnimatorBinding(@NonNull View rootView, @NonNull ImageView ivPlay,
      @NonNull MarqueeView marquee) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.marquee = marquee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoAnimatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are attached to it and it serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why bind is given parent.
    inflater.inflate(R.layout.view_video_animator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoAnimatorBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a break leaves it naming the missing view; with iv_play
    // absent, the message names iv_play.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.marquee;
      MarqueeView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      return new ViewVideoAnimatorBinding(rootView, ivPlay, marquee);
    }
    // getResourceName gives the failed ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
