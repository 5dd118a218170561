/*
 * Holds typed references to the four text views of the activity_about_us layout, whose root must
 * be a LinearLayout. Both inflate overloads build the view tree and then hand it to bind. bind
 * looks up each view by id in a fixed order and creates the instance only when all four are found.
 * If any view is absent, it throws, and the message names the first id it could not find.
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

/**
 * Binding for layout activity_about_us.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFunctionIntro;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRelevantLicenses;

  @NonNull
  public final TextView tvServiceAgreement;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFunctionIntro,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRelevantLicenses,
      @NonNull TextView tvServiceAgreement) {
    this.rootView = rootView;
    this.tvFunctionIntro = tvFunctionIntro;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRelevantLicenses = tvRelevantLicenses;
    this.tvServiceAgreement = tvServiceAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // params; attaching happens by hand just below, so passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labelled block is left early it still holds the id
    // of the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_function_intro;
      TextView tvFunctionIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionIntro == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_relevant_licenses;
      TextView tvRelevantLicenses = ViewBindings.findChildViewById(rootView, id);
      if (tvRelevantLicenses == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, tvFunctionIntro, tvPrivacyPolicy,
          tvRelevantLicenses, tvServiceAgreement);
    }
    // Turns the numeric id into its resource name, for example
    // com.norvivel.zysx:id/tv_privacy_policy when that view is absent, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
