/*
 * Binds the set-num layout to nine typed views: inflate turns the layout resource into a tree and
 * gives its root to bind. bind finds each view by id in a fixed order and returns a holder of
 * final references, or throws NullPointerException carrying the resource name of the first view it
 * could not find. Its lookups match ActivitySetBusinessNumBinding's seven and add tv_type_gs and
 * tv_type_gss, so a tree lacking both of those ids fails here on tv_type_gs.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iBookStar.R;

public final class ActivitySetNumBinding implements ViewBinding {
    /**
     * Held privately as the LinearLayout root and exposed only via getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNextStep;

    @NonNull
    public final EditText etNum;

    @NonNull
    public final LinearLayout layoutMarket;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvTypeGs;

    @NonNull
    public final TextView tvTypeGss;

    /**
     * Private: instances come only from bind, which passes each view after a non-null check.
     */
    private ActivitySetNumBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
                                  @NonNull EditText etNum, @NonNull LinearLayout layoutMarket,
                                  @NonNull TextView tvCancel, @NonNull TextView tvRemark,
                                  @NonNull TextView tvTip, @NonNull TextView tvType,
                                  @NonNull TextView tvTypeGs, @NonNull TextView tvTypeGss) {
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.etNum = etNum;
        this.layoutMarket = layoutMarket;
        this.tvCancel = tvCancel;
        this.tvRemark = tvRemark;
        this.tvTip = tvTip;
        this.tvType = tvType;
        this.tvTypeGs = tvTypeGs;
        this.tvTypeGss = tvTypeGss;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root with its LinearLayout type, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static ActivitySetNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetNumBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned View is the layout root, not parent; when
        // parent is non-null it still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_set_num, parent, false);
        // A true attachToParent needs a non-null parent because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetNumBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // Nine lookups, each assigning id before searching, so whichever one first returns null
        // leaves its id for the message; later ids are not checked once one is missing.
        missingId: {
            id = R.id.btn_next_step;
            Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
            if (btnNextStep == null) {
                break missingId;
            }

            id = R.id.et_num;
            EditText etNum = ViewBindings.findChildViewById(rootView, id);
            if (etNum == null) {
                break missingId;
            }

            id = R.id.layout_market;
            LinearLayout layoutMarket = ViewBindings.findChildViewById(rootView, id);
            if (layoutMarket == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_type_gs;
            TextView tvTypeGs = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeGs == null) {
                break missingId;
            }

            id = R.id.tv_type_gss;
            TextView tvTypeGss = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeGss == null) {
                break missingId;
            }

            // Reached only after all nine views were found; the cast fails with ClassCastException
            // if rootView is not a LinearLayout.
            return new ActivitySetNumBinding((LinearLayout) rootView, btnNextStep, etNum,
                    layoutMarket, tvCancel, tvRemark, tvTip, tvType, tvTypeGs, tvTypeGss);
        }
        // Resolves the failing id to its full resource name, for example the entry tv_tip if that
        // was the first view missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
