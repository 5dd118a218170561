/*
 * Non-cancelable dialog fragment that shows a congratulation text with the number from its
 * "scoreNum" argument. It can also host a view passed to newInstance, which it moves from any
 * earlier parent into ad_container. Dismissal is forwarded to an optional listener.
 */
package com.zalvinix.bloom_ad_plugin.bloom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalvinix.bloom_ad_plugin.R;

public class MyCustomDialog extends DialogFragment {

    public View mAdView;
    public DismissListener mOnDismissListener;

    /**
     * The view is attached only when the dialog's view is created, so it has to be supplied here,
     * before show.
     */
    public static MyCustomDialog newInstance(View adView) {
        MyCustomDialog dialog = new MyCustomDialog();
        dialog.mAdView = adView;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, scoreNum stays empty and the text shows no number.
        String scoreNum = "";

        Bundle bundle = getArguments();
        if (null != bundle) {
            scoreNum = bundle.getString("scoreNum");
            Log.d("scoreNum:", "scoreNum: " + scoreNum);
        }
        View view = inflater.inflate(R.layout.dialog_my, container, false);

        ((TextView) view.findViewById(R.id.scoreNumText)).setText("恭喜您获得"+scoreNum+"积分");

        FrameLayout adContainer = view.findViewById(R.id.ad_container);
        if (mAdView != null) {
            // A view can have only one parent, so it is detached first; otherwise addView throws
            // IllegalStateException.
            if (mAdView.getParent() != null) {
                ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            }
            adContainer.removeAllViews();
            adContainer.addView(mAdView);
        }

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
        // Uses full width and content height. Turning off cancel means back and outside taps don't
        // close it, so DrawFeedActivity dismisses it in code.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(false);
    }

    public void setOnDismissListener(DismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }
}
