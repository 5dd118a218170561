/*
 * Binds the register screen layout to typed view references: inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each of fifteen required child views
 * by id and either returns a holder of final references or throws, naming the first id it could
 * not find. Callers may skip inflate and call bind directly on a tree already built from the same
 * layout. The binding keeps no state beyond the fields set once in the private constructor.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.widget.LoadingButton;
import com.norvivel.zysx.widget.PasswordVisibleEditText;
import com.norvivel.zysx.widget.VerificationCodeView;
import com.iBookStar.R;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Kept private and typed as the layout's top-level ScrollView; getRoot is the only way out, so
     * callers receive it already cast.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every public field below is final and non-null, because bind never constructs an instance
     * unless that view's lookup succeeded, so callers need no null checks.
     */
    @NonNull
    public final LoadingButton btnRegister;

    @NonNull
    public final Button btnSendSms;

    @NonNull
    public final PasswordVisibleEditText etDealPassword;

    @NonNull
    public final PasswordVisibleEditText etInviteCode;

    @NonNull
    public final PasswordVisibleEditText etPassword;

    @NonNull
    public final EditText etPhoneNum;

    @NonNull
    public final EditText etSmsCode;

    @NonNull
    public final EditText etVerificationCode;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIntro;

    @NonNull
    public final LinearLayout layoutAreaCode;

    @NonNull
    public final LinearLayout layoutLogin;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvAreaCode;

    @NonNull
    public final VerificationCodeView viewVerificationCode;

    /**
     * Private so that instances only come from bind, which passes each argument only after a
     * non-null check on the view it found under rootView.
     */
    private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull LoadingButton btnRegister,
                                    @NonNull Button btnSendSms, @NonNull PasswordVisibleEditText etDealPassword,
                                    @NonNull PasswordVisibleEditText etInviteCode,
                                    @NonNull PasswordVisibleEditText etPassword, @NonNull EditText etPhoneNum,
                                    @NonNull EditText etSmsCode, @NonNull EditText etVerificationCode,
                                    @NonNull ImageView ivClose, @NonNull ImageView ivIntro,
                                    @NonNull LinearLayout layoutAreaCode, @NonNull LinearLayout layoutLogin,
                                    @NonNull TextView tvAgreement, @NonNull TextView tvAreaCode,
                                    @NonNull VerificationCodeView viewVerificationCode) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.btnSendSms = btnSendSms;
        this.etDealPassword = etDealPassword;
        this.etInviteCode = etInviteCode;
        this.etPassword = etPassword;
        this.etPhoneNum = etPhoneNum;
        this.etSmsCode = etSmsCode;
        this.etVerificationCode = etVerificationCode;
        this.ivClose = ivClose;
        this.ivIntro = ivIntro;
        this.layoutAreaCode = layoutAreaCode;
        this.layoutLogin = layoutLogin;
        this.tvAgreement = tvAgreement;
        this.tvAreaCode = tvAreaCode;
        this.viewVerificationCode = viewVerificationCode;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Narrows ViewBinding's View return type to ScrollView so callers avoid a cast.
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root gets no parent, is not attached,
        // and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so LayoutInflater returns the
        // layout's own root rather than parent; a non-null parent still supplies the layout params
        // for that root.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        // A true attachToParent requires a non-null parent, since addView is then called on it;
        // the add happens before bind, so the tree is already attached when the views are looked
        // up.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // Lookups run in the order below and stop at the first miss, so with both et_sms_code and
        // iv_close absent only et_sms_code is reported and iv_close is never searched.
        missingId: {
            id = R.id.btn_register;
            // ViewBindings.findChildViewById searches below rootView and returns null when no view
            // with that id exists there, which is what triggers the break.
            LoadingButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.btn_send_sms;
            Button btnSendSms = ViewBindings.findChildViewById(rootView, id);
            if (btnSendSms == null) {
                break missingId;
            }

            id = R.id.et_deal_password;
            PasswordVisibleEditText etDealPassword = ViewBindings.findChildViewById(rootView, id);
            if (etDealPassword == null) {
                break missingId;
            }

            id = R.id.et_invite_code;
            PasswordVisibleEditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (etInviteCode == null) {
                break missingId;
            }

            id = R.id.et_password;
            PasswordVisibleEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_phone_num;
            EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNum == null) {
                break missingId;
            }

            id = R.id.et_sms_code;
            EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (etSmsCode == null) {
                break missingId;
            }

            id = R.id.et_verification_code;
            EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerificationCode == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_intro;
            ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
            if (ivIntro == null) {
                break missingId;
            }

            id = R.id.layout_area_code;
            LinearLayout layoutAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutAreaCode == null) {
                break missingId;
            }

            id = R.id.layout_login;
            LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogin == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_area_code;
            TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCode == null) {
                break missingId;
            }

            id = R.id.view_verification_code;
            VerificationCodeView viewVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (viewVerificationCode == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast assumes bind was given the
            // root of this layout, and a root of another type throws ClassCastException here
            // rather than a missing-id error.
            return new ActivityRegisterBinding((ScrollView) rootView, btnRegister, btnSendSms,
                    etDealPassword, etInviteCode, etPassword, etPhoneNum, etSmsCode,
                    etVerificationCode, ivClose, ivIntro, layoutAreaCode, layoutLogin, tvAgreement,
                    tvAreaCode, viewVerificationCode);
        }
        // Turns the numeric id into its full resource name in package:type/entry form so the
        // message is readable; for a missing btn_send_sms the text ends with id/btn_send_sms.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
