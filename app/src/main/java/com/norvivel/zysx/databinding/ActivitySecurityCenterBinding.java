/*
 * Binds the security center layout: inflate builds the tree from its layout resource and passes
 * the root to bind. bind requires two text views by id and either returns a holder of final
 * references or throws, naming the first missing id. bind can also be called directly on a tree
 * already built from the same layout.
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

import com.iBookStar.R;

public final class ActivitySecurityCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvModifyDealPassword;

    @NonNull
    public final TextView tvModifyLoginPassword;

    private ActivitySecurityCenterBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView tvModifyDealPassword,
                                          @NonNull TextView tvModifyLoginPassword) {
        this.rootView = rootView;
        this.tvModifyDealPassword = tvModifyDealPassword;
        this.tvModifyLoginPassword = tvModifyLoginPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout's own root; attaching, if asked, is
        // done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_security_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySecurityCenterBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // Both lookups run in order; if tv_modify_deal_password is absent the second lookup never
        // runs and only the first id is reported.
        missingId: {
            id = R.id.tv_modify_deal_password;
            TextView tvModifyDealPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyDealPassword == null) {
                break missingId;
            }

            id = R.id.tv_modify_login_password;
            TextView tvModifyLoginPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyLoginPassword == null) {
                break missingId;
            }

            // The cast requires rootView to be the LinearLayout root of this layout; any other
            // root type fails here with ClassCastException.
            return new ActivitySecurityCenterBinding((LinearLayout) rootView,
                    tvModifyDealPassword, tvModifyLoginPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
