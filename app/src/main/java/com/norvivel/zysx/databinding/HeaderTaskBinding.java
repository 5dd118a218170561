/*
 * Binds the header_task layout, exposing the TextViews tvActiveDays, tvEarnedIncome and
 * tvTaskNumber under a LinearLayout root. Data flows one way: an inflate overload creates the view
 * tree, and bind searches it for each id in a fixed order. The private constructor then stores the
 * found views in final fields, which getRoot and the public fields serve. A missing view ends bind
 * with a NullPointerException carrying its resource name.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvivel.zysx.R;

public final class HeaderTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActiveDays;

  @NonNull
  public final TextView tvEarnedIncome;

  @NonNull
  public final TextView tvTaskNumber;

  private HeaderTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActiveDays,
      @NonNull TextView tvEarnedIncome, @NonNull TextView tvTaskNumber) {
    this.rootView = rootView;
    this.tvActiveDays = tvActiveDays;
    this.tvEarnedIncome = tvEarnedIncome;
    this.tvTaskNumber = tvTaskNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored, so a caller that adds it to a
    // container adds the whole header.
    return rootView;
  }

  @NonNull
  public static HeaderTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTaskBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_active_days;
      TextView tvActiveDays = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDays == null) {
        break missingId;
      }

      id = R.id.tv_earned_income;
      TextView tvEarnedIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedIncome == null) {
        break missingId;
      }

      id = R.id.tv_task_number;
      TextView tvTaskNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNumber == null) {
        break missingId;
      }

      return new HeaderTaskBinding((LinearLayout) rootView, tvActiveDays, tvEarnedIncome,
          tvTaskNumber);
    }
    // This line is reached only by a break, and id still holds the last id assigned, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
