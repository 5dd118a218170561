/*
 * Binds the settings layout to one RelativeLayout and six text views: inflate builds the tree from
 * its layout resource and passes the root to bind. bind looks up each view by id and constructs
 * the holder only when all seven exist; otherwise it throws NullPointerException with the first
 * missing view's resource name. bind may also be handed a tree inflated elsewhere, as long as it
 * has these ids with these view types.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iBookStar.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Private LinearLayout root, returned by getRoot; the public fields are descendants found by
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout layoutAppVersion;

    @NonNull
    public final TextView tvAboutUs;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvClearCache;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvNotice;

    /**
     * Only reachable from bind, after every view passed the null check.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView,
                                   @NonNull RelativeLayout layoutAppVersion, @NonNull TextView tvAboutUs,
                                   @NonNull TextView tvAppVersion, @NonNull TextView tvClearCache,
                                   @NonNull TextView tvLanguage, @NonNull TextView tvLogout,
                                   @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.layoutAppVersion = layoutAppVersion;
        this.tvAboutUs = tvAboutUs;
        this.tvAppVersion = tvAppVersion;
        this.tvClearCache = tvClearCache;
        this.tvLanguage = tvLanguage;
        this.tvLogout = tvLogout;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with a null parent and no attach; the root then has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value the layout root; attaching is done below
        // only if requested.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // If layout_app_version is found but tv_about_us is not, the break leaves id at
        // R.id.tv_about_us and tv_app_version through tv_notice are never searched.
        missingId: {
            id = R.id.layout_app_version;
            RelativeLayout layoutAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppVersion == null) {
                break missingId;
            }

            id = R.id.tv_about_us;
            TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutUs == null) {
                break missingId;
            }

            id = R.id.tv_app_version;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tv_clear_cache;
            TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
            if (tvClearCache == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type fails with
            // ClassCastException even though every child was found.
            return new ActivitySettingBinding((LinearLayout) rootView, layoutAppVersion, tvAboutUs,
                    tvAppVersion, tvClearCache, tvLanguage, tvLogout, tvNotice);
        }
        // The numeric id becomes a package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
