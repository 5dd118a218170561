/*
 * Binds the store detail layout, whose root is a RefreshLayout holding an image, two
 * RecyclerViews, several text fields and a StarView. inflate creates the tree and passes the root
 * to bind. bind resolves each child by id in a fixed order and builds the binding only once all
 * twelve are found. The root is stored twice, as rootView and as layoutRefresh, so both fields and
 * getRoot() refer to the same object.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.AspectImageView;
import com.norvivel.zysx.widget.RefreshLayout;
import com.norvivel.zysx.widget.StarView;

public final class ActivityStoreDetailBinding implements ViewBinding {
  @NonNull
  private final RefreshLayout rootView;

  @NonNull
  public final AspectImageView ivStore;

  /**
   * Same object as rootView; bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final RefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewLabels;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNavigate;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final StarView viewStar;

  private ActivityStoreDetailBinding(@NonNull RefreshLayout rootView,
      @NonNull AspectImageView ivStore, @NonNull RefreshLayout layoutRefresh,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewLabels,
      @NonNull TextView tvAddress, @NonNull TextView tvDetailAddress, @NonNull TextView tvDistance,
      @NonNull TextView tvName, @NonNull TextView tvNavigate, @NonNull TextView tvPhone,
      @NonNull TextView tvScore, @NonNull TextView tvState, @NonNull StarView viewStar) {
    this.rootView = rootView;
    this.ivStore = ivStore;
    this.layoutRefresh = layoutRefresh;
    this.recyclerView = recyclerView;
    this.recyclerViewLabels = recyclerViewLabels;
    this.tvAddress = tvAddress;
    this.tvDetailAddress = tvDetailAddress;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvNavigate = tvNavigate;
    this.tvPhone = tvPhone;
    this.tvScore = tvScore;
    this.tvState = tvState;
    this.viewStar = viewStar;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. It is attached afterwards, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The labeled block breaks as soon as one is missing,
    // leaving id set for the error message below.
    int id;
    missingId: {
      id = R.id.iv_store;
      AspectImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      // The cast sits after the ivStore lookup, so a missing iv_store is reported before a root of
      // the wrong type raises ClassCastException. This step cannot fail with a missing id, so id
      // is not updated.
      RefreshLayout layoutRefresh = (RefreshLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_labels;
      RecyclerView recyclerViewLabels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLabels == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_navigate;
      TextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.view_star;
      StarView viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      // layoutRefresh fills both the rootView and the layoutRefresh parameters of the constructor.
      return new ActivityStoreDetailBinding(layoutRefresh, ivStore, layoutRefresh,
          recyclerView, recyclerViewLabels, tvAddress, tvDetailAddress, tvDistance, tvName, tvNavigate,
          tvPhone, tvScore, tvState, viewStar);
    }
    // Example: if every view up to tv_name is found but tv_navigate is absent, id equals
    // R.id.tv_navigate. The exception message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
