/*
 * Gives typed access to the image, DonutProgress and reward text of view_countdown_news. inflate
 * adds the layout's views directly into a parent the caller must supply, then hands that parent to
 * bind, so the parent serves as the root. bind finds the three children by ID in a fixed order and
 * throws for the first one that is missing.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.DonutProgress;

/**
 * Binding for layout view_countdown_news.
 */
public final class ViewCountdownNewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRedPack;

  @NonNull
  public final DonutProgress progress;

  @NonNull
  public final TextView tvReward;

  private ViewCountdownNewsBinding(@NonNull View rootView, @NonNull ImageView ivRedPack,
      @NonNull DonutProgress progress, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.ivRedPack = ivRedPack;
    this.progress = progress;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are attached to it and it is then used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so bind can find the new views under it.
    inflater.inflate(R.layout.view_countdown_news, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCountdownNewsBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so after a break it names the missing view for the message
    // below.
    int id;
    missingId: {
      id = R.id.iv_red_pack;
      ImageView ivRedPack = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPack == null) {
        break missingId;
      }

      id = R.id.progress;
      // The type comes from the assignment, so a view of another class under this ID fails with
      // ClassCastException.
      DonutProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      return new ViewCountdownNewsBinding(rootView, ivRedPack, progress, tvReward);
    }
    // getResourceName gives the full resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
