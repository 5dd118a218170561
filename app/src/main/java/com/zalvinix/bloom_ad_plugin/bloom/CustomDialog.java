/*
 * Shows a login prompt as a full-width dialog and reports its outcome to one DismissListener. The
 * login button calls onLoginClick and then dismisses, and cancel only dismisses. Each dismissal
 * reaches the listener's onDismiss, so a login tap gives onLoginClick followed by onDismiss.
 */
package com.zalvinix.bloom_ad_plugin.bloom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalvinix.bloom_ad_plugin.R;

/**
 * Asks a logged-out viewer to log in: the login button reports onLoginClick, cancel only closes.
 */
public class CustomDialog extends DialogFragment {

    public View mAdView;
    /**
     * Kept only in this field and not in the arguments, so a fragment the system recreates has no
     * listener until setOnDismissListener is called again. With none set, the buttons still close
     * the dialog.
     */
    public DismissListener mOnDismissListener;

    public static CustomDialog newInstance(View adView) {
        CustomDialog dialog = new CustomDialog();
        dialog.mAdView = adView;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_tip, container, false);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onLoginClick();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window exists only once the dialog is created, so the width is stretched here
        // and not in onCreateView.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnDismissListener(DismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface DismissListener {
        void onLoginClick();

        void onDismiss(DialogInterface dialog);
    }
}
