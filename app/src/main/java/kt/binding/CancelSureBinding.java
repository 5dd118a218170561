/*
 * Finds the seven child views of a cancel-and-confirm dialog under a LinearLayout root and holds
 * them as final fields. bind() looks the ids up one by one. At the first missing one it throws a
 * NullPointerException naming it, so a layout change fails at bind time rather than as a null
 * later. The caller inflates the layout itself, since only bind() is offered.
 */
package kt.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.kt.R;

/**
 * Views of kt_dialog_cancel_sure, the confirm dialog of CancelSureDialog.
 */
public final class CancelSureBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final FrameLayout layoutContent;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views as given, without checking them; bind() is the path that guarantees each
     * one is present.
     */
    public CancelSureBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull View dividerBottom,
            @NonNull FrameLayout layoutContent, @NonNull TextView tvCancel, @NonNull TextView tvContent,
            @NonNull TextView tvSure, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.layoutContent = layoutContent;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelSureBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the id that was not found.
        int id;
        missingId: {
            // Ids are tried in alphabetical field order, so when several are missing only the
            // first in this order is named.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.layout_content;
            FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a root of another class throws
            // ClassCastException here.
            return new CancelSureBinding((LinearLayout) rootView, divider, dividerBottom, layoutContent, tvCancel,
                    tvContent, tvSure, tvTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing sure button is reported
        // with a name ending in id/tv_sure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
