/*
 * Binds the set-business-num layout to seven typed views: inflate creates the tree from its layout
 * resource and hands the root to bind. bind finds each view by id in a fixed order and builds the
 * holder only when all are present, otherwise it throws with the resource name of the first absent
 * id. ActivitySetNumBinding looks up these same seven ids with the same view types, plus two more
 * text views.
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

public final class ActivitySetBusinessNumBinding implements ViewBinding {
    /**
     * Private and typed as the layout's LinearLayout root; getRoot returns it without a further
     * cast.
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

    /**
     * Only bind calls this, after confirming every argument was found, so the public fields are
     * never null.
     */
    private ActivitySetBusinessNumBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
                                          @NonNull EditText etNum, @NonNull LinearLayout layoutMarket,
                                          @NonNull TextView tvCancel, @NonNull TextView tvRemark,
                                          @NonNull TextView tvTip, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.etNum = etNum;
        this.layoutMarket = layoutMarket;
        this.tvCancel = tvCancel;
        this.tvRemark = tvRemark;
        this.tvTip = tvTip;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetBusinessNumBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is created with no parent and no
        // parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetBusinessNumBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated root itself; the manual
        // addView below then attaches it when asked, and requires parent to be non-null in that
        // case.
        View root = inflater.inflate(R.layout.activity_set_business_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetBusinessNumBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.btn_next_step;
            Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
            if (btnNextStep == null) {
                break missingId;
            }

            // On the failure path, if btn_next_step exists but et_num does not, id now holds
            // R.id.et_num, the break skips the remaining lookups, and the exception names et_num.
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

            return new ActivitySetBusinessNumBinding((LinearLayout) rootView, btnNextStep, etNum,
                    layoutMarket, tvCancel, tvRemark, tvTip, tvType);
        }
        // getResourceName maps the stored int back to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
