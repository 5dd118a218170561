/*
 * Binds the share screen layout to two buttons, an image, an AspectFrameLayout container and three
 * text views: inflate builds the tree from its layout resource and passes the root to bind. bind
 * finds each view by id in a fixed order and returns a holder of final references, or throws
 * NullPointerException naming the first view it could not find. The root is a ScrollView, so both
 * getRoot and the cast in bind use that type.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.widget.AspectFrameLayout;
import com.iBookStar.R;

public final class ActivityShareBinding implements ViewBinding {
    /**
     * Private ScrollView root; getRoot returns it with that type, so callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnCopyInviteCode;

    @NonNull
    public final Button btnSavePoster;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final AspectFrameLayout layoutShare;

    @NonNull
    public final TextView tvInviteCode;

    @NonNull
    public final TextView tvShareInviteCode;

    @NonNull
    public final TextView tvShareNickname;

    /**
     * Private so bind is the only source of instances, and bind supplies only views that passed a
     * null check.
     */
    private ActivityShareBinding(@NonNull ScrollView rootView, @NonNull Button btnCopyInviteCode,
                                 @NonNull Button btnSavePoster, @NonNull ImageView ivCode,
                                 @NonNull AspectFrameLayout layoutShare,
                                 @NonNull TextView tvInviteCode, @NonNull TextView tvShareInviteCode,
                                 @NonNull TextView tvShareNickname) {
        this.rootView = rootView;
        this.btnCopyInviteCode = btnCopyInviteCode;
        this.btnSavePoster = btnSavePoster;
        this.ivCode = ivCode;
        this.layoutShare = layoutShare;
        this.tvInviteCode = tvInviteCode;
        this.tvShareInviteCode = tvShareInviteCode;
        this.tvShareNickname = tvShareNickname;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent, so no attach and no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the share layout's root rather than parent;
        // parent, when non-null, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which requires a non-null parent; attaching
            // happens before bind looks up the views.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.btn_copy_invite_code;
            Button btnCopyInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyInviteCode == null) {
                break missingId;
            }

            id = R.id.btn_save_poster;
            Button btnSavePoster = ViewBindings.findChildViewById(rootView, id);
            if (btnSavePoster == null) {
                break missingId;
            }

            id = R.id.iv_code;
            ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
            if (ivCode == null) {
                break missingId;
            }

            id = R.id.layout_share;
            // The inferred target type here is AspectFrameLayout, so a view with this id of
            // another type fails with ClassCastException rather than a missing-id error.
            AspectFrameLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutShare == null) {
                break missingId;
            }

            id = R.id.tv_invite_code;
            TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCode == null) {
                break missingId;
            }

            id = R.id.tv_share_invite_code;
            TextView tvShareInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (tvShareInviteCode == null) {
                break missingId;
            }

            id = R.id.tv_share_nickname;
            TextView tvShareNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvShareNickname == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the ScrollView cast requires bind to
            // be given this layout's root.
            return new ActivityShareBinding((ScrollView) rootView, btnCopyInviteCode, btnSavePoster,
                    ivCode, layoutShare, tvInviteCode, tvShareInviteCode, tvShareNickname);
        }
        // getResourceName turns the stored id into its full name; with tv_share_nickname missing,
        // the message ends with id/tv_share_nickname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
