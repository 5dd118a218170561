/*
 * Binds the welcome screen layout: a pager, its circle indicator, a skip label and an
 * experience-now button. inflate builds the tree from activity_welcome and passes its root to
 * bind. bind resolves the four children by ID, then casts the root to FrameLayout and constructs
 * the binding. If any child is absent, it throws a NullPointerException naming the first missing
 * ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.WelcomeCircleIndicator;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnExperienceNow;

  @NonNull
  public final WelcomeCircleIndicator indicator;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnExperienceNow,
      @NonNull WelcomeCircleIndicator indicator, @NonNull TextView tvSkip,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnExperienceNow = btnExperienceNow;
    this.indicator = indicator;
    this.tvSkip = tvSkip;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the return value as the welcome layout's root for
    // bind. A manual addView follows when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block goes straight to the error path; id still holds the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.btn_experience_now;
      Button btnExperienceNow = ViewBindings.findChildViewById(rootView, id);
      if (btnExperienceNow == null) {
        break missingId;
      }

      // indicator is looked up as the custom WelcomeCircleIndicator type, so the view under this
      // ID must be of that type.
      id = R.id.indicator;
      WelcomeCircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The pager is checked last; a layout missing only view_pager2 reports that ID after the
      // first three lookups succeed.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((FrameLayout) rootView, btnExperienceNow, indicator, tvSkip,
          viewPager2);
    }
    // Example: without tv_skip, the search stops at that lookup, and the message names it, even if
    // view_pager2 is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
