/*
 * Binds the fragment_point layout, rooted in a RefreshLayout, to a button, two image views and
 * four TaskItemView rows. A holder is always created through bind, either directly or through an
 * inflate overload. bind finds the seven child views by id in a fixed order and throws with the
 * name of the first missing one. layoutRefresh is taken from the root rather than looked up, so it
 * is the same object that getRoot returns.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.RefreshLayout;
import com.norvivel.zysx.widget.TaskItemView;

/**
 * Binding for layout fragment_point.
 */
public final class FragmentPointBinding implements ViewBinding {
  /**
   * Private root; the same instance is exposed publicly as layoutRefresh.
   */
  @NonNull
  private final RefreshLayout rootView;

  @NonNull
  public final Button btnGame;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TaskItemView layoutAd;

  @NonNull
  public final TaskItemView layoutArticle;

  @NonNull
  public final TaskItemView layoutNovel;

  /**
   * Not searched by id; bind assigns it by casting the root, so it cannot be absent once bind
   * succeeds.
   */
  @NonNull
  public final RefreshLayout layoutRefresh;

  @NonNull
  public final TaskItemView layoutVideo;

  private FragmentPointBinding(@NonNull RefreshLayout rootView, @NonNull Button btnGame,
      @NonNull ImageView ivIntro, @NonNull ImageView ivMenu, @NonNull TaskItemView layoutAd,
      @NonNull TaskItemView layoutArticle, @NonNull TaskItemView layoutNovel,
      @NonNull RefreshLayout layoutRefresh, @NonNull TaskItemView layoutVideo) {
    this.rootView = rootView;
    this.btnGame = btnGame;
    this.ivIntro = ivIntro;
    this.ivMenu = ivMenu;
    this.layoutAd = layoutAd;
    this.layoutArticle = layoutArticle;
    this.layoutNovel = layoutNovel;
    this.layoutRefresh = layoutRefresh;
    this.layoutVideo = layoutVideo;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the inflater only derives layout params from parent. The explicit
    // add below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one records its id first. For example, if
    // layout_article is missing, the message names layout_article and layout_novel and
    // layout_video are never searched for.
    missingId: {
      id = R.id.btn_game;
      Button btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      TaskItemView layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_article;
      TaskItemView layoutArticle = ViewBindings.findChildViewById(rootView, id);
      if (layoutArticle == null) {
        break missingId;
      }

      id = R.id.layout_novel;
      TaskItemView layoutNovel = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovel == null) {
        break missingId;
      }

      id = R.id.layout_video;
      TaskItemView layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      // Cast only after all seven lookups succeed; a root of another type throws
      // ClassCastException.
      RefreshLayout layoutRefresh = (RefreshLayout) rootView;

      // rootView and layoutRefresh receive the same object.
      return new FragmentPointBinding((RefreshLayout) rootView, btnGame, ivIntro, ivMenu, layoutAd,
          layoutArticle, layoutNovel, layoutRefresh, layoutVideo);
    }
    // id still holds the failed lookup's id, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
