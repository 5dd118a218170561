/*
 * Shows a red-packet dialog and drives its opening sequence. newInstance creates the dialog, and
 * onCreateView inflates the layout, reads the optional arguments and wires the two click handlers.
 * Tapping the packet starts its frame animation. After 1500 ms, bg1 and the packet slide up while
 * bg2 slides down, and the end of bg2's slide dismisses the dialog. onDismiss forwards every
 * dismissal to the listener, so setOnDismissListener must be called before the dialog is shown.
 */
package com.zalvinix.bloom_ad_plugin.bloom.hongbao;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalvinix.bloom_ad_plugin.R;

/**
 * Dialog showing a red packet. Tapping the packet reports onOpen to the listener, starts the
 * packet's frame animation and closes the dialog once the reveal animation ends.
 */
public class MyRedPackageDialog extends DialogFragment {
    public ImageView iv_close;
    public View mAdView;
    public RedPackageDismissListener mOnDismissListener;
    public AnimationDrawable animationDrawable;
    public View openView;
    public String userToken, successID;
    public ImageView bg2, bg1;

    /**
     * Sets no arguments Bundle, so userToken and successID stay null unless the caller also calls
     * setArguments.
     */
    public static MyRedPackageDialog newInstance(View logoView) {
        MyRedPackageDialog dialog = new MyRedPackageDialog();
        dialog.mAdView = logoView;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is built, so the CustomDialog theme applies to its window.
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }


    /**
     * 红包打开动画开始后置为 true
     */
    public boolean isCanClickGetScore = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the DialogFragment attaches the returned view
        // itself.
        View inflate = inflater.inflate(R.layout.dialog_red_packet, container, false);
        openView = inflate.findViewById(R.id.open);
        bg1 = inflate.findViewById(R.id.bg1);
        bg2 = inflate.findViewById(R.id.bg2);
        iv_close = inflate.findViewById(R.id.imageView_close);

        // A missing key yields null for that field rather than failing.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            userToken = bundle.getString("userToken");
            successID = bundle.getString("successID");
            Log.d("bundlegetArguments:", "userToken present: " + (userToken != null));
            Log.d("bundlegetArguments:", "successID: " + successID);
        }

        // The open view's background must be an AnimationDrawable, or this cast throws while the
        // view is being created.
        animationDrawable = (AnimationDrawable) openView.getBackground();
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays up through the reveal animation, so the packet opens only once.
                view.setOnClickListener(null);
                // The listener gets onOpen before the dismiss() that follows the reveal animation, so
                // onOpen always comes before onDismiss for this tap.
                if (mOnDismissListener != null) {
                    mOnDismissListener.onOpen();
                }
                animationDrawable.start();
                // The 1500 ms delay lets the frame animation play before the pieces slide apart.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Hiding the close button stops a second dismiss path from starting
                        // mid-reveal.
                        iv_close.setVisibility(View.INVISIBLE);

                        isCanClickGetScore = true;

                        // Moves from 0 to -1.5 times the view's own height, so a 200 px view rises
                        // 300 px. bg1 and openView share this one instance, so they move in step.
                        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1.5f);
                        animation.setDuration(1000);
                        bg1.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                bg1.setVisibility(View.VISIBLE);
                                // fillAfter keeps the view at its end position instead of snapping
                                // back.
                                animation.setFillAfter(true);
                                bg1.startAnimation(animation);

                            }
                        }, 0);
                        openView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                openView.setVisibility(View.VISIBLE);
                                animation.setFillAfter(true);
                                openView.startAnimation(animation);

                            }
                        }, 0);


                        // Moves downward by 1.4 times bg2's own height, so a 200 px view drops 280
                        // px.
                        TranslateAnimation animation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1.4f);
                        animation1.setDuration(1000);
                        // Only this animation has a listener, so bg2's 1000 ms slide decides when
                        // the dialog closes.
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation a) {
                            }

                            @Override
                            public void onAnimationEnd(Animation a) {
                                // Runs from an animation callback that can arrive after state is
                                // saved, where plain dismiss() would throw.
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onAnimationRepeat(Animation a) {
                            }
                        });
                        bg2.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                bg2.setVisibility(View.VISIBLE);
                                animation1.setFillAfter(true);
                                bg2.startAnimation(animation1);

                            }
                        }, 0);
                    }
                }, 1500);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reaches onDismiss as well, so the listener gets onDismiss without any onOpen on
                // this path.
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for the close button and for the end of the reveal alike.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Done in onResume, so the full-width layout is reapplied each time the fragment
            // resumes.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Blocks back-press and outside-touch dismissal, leaving only the close button and the end
        // of the reveal.
        setCancelable(false);
    }

    public void setOnDismissListener(RedPackageDismissListener listener) {
        mOnDismissListener = listener;
    }

    public interface RedPackageDismissListener {
        void onDismiss(DialogInterface dialog);
        void onOpen();
    }

}
