/*
 * Binds the picture-preview layout, rooted at a FrameLayout with a close image, index and save
 * texts, and a ViewPager2, into a holder with typed fields for those four views. The inflate
 * overloads create the tree and defer to bind. bind checks the four IDs in a fixed order and
 * either builds the immutable holder or throws, naming the first ID that was not found.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norvivel.zysx.R;

/**
 * Binding for layout activity_picture_preview.
 */
public final class ActivityPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSavePic;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityPicturePreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvIndex, @NonNull TextView tvSavePic, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvIndex = tvIndex;
    this.tvSavePic = tvSavePic;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, never by the inflater, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps the failure message accurate: if iv_close is missing,
      // the break leaves id at iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_save_pic;
      TextView tvSavePic = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePic == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      // Cast to ViewPager2 on assignment; a view with this ID of a different class throws
      // ClassCastException.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type fails here.
      return new ActivityPicturePreviewBinding((FrameLayout) rootView, ivClose, tvIndex, tvSavePic,
          viewPager2);
    }
    // Only reachable by break; with tv_index and view_pager2 both missing, tv_index is the ID
    // reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
