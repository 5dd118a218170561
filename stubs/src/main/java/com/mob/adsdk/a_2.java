/*
 * Stand-in for the MobTech ad SDK's entry class (com.mob.adsdk, obfuscated as a_2), which no registry serves.
 * Ad services are not rebuilt: an ad is a placeholder view with a word, and the callbacks the app waits for are
 * driven on the main thread. Members, as the app calls them:
 *   g0()                       the instance
 *   j0(context, config, l)     init (sdk/ThirdPartySdkInit); v0(userId) sets the user after a login change
 *   s0(activity, slot, container, timeoutMs, n_2)   splash: shows for SPLASH_SHOW_MS (or until "skip"), then a()
 *   r0(activity, slot, volumeOn, extra, m_2)        reward video: plays REWARD_VIDEO_MS, then onVideoComplete,
 *                              onReward, and closes (onAdClose) CLOSE_AFTER_REWARD_MS later; "close" before the
 *                              end closes it with no reward
 *   f0(activity, slot, h_2)    draw-video feed: a fragment of vertically paged videos (DrawVideoFragment)
 * A request fails (onError) when j0 was never called, or when stubs.sdk.AdService.failNext planned a failure.
 */
package com.mob.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import mobad.MobAdConfig;
import stubs.sdk.AdService;

public final class a_2 {

    /** How long a splash ad shows before it ends by itself. */
    public static final long SPLASH_SHOW_MS = 3000;
    /** How long a reward video plays before it rewards. */
    public static final long REWARD_VIDEO_MS = 5000;
    /** How long the reward video stays after rewarding before it closes by itself. */
    public static final long CLOSE_AFTER_REWARD_MS = 1000;
    /** The error code of a request made before j0. */
    public static final int ERROR_NOT_INITIALISED = -1;
    /** The error code of a reward video whose activity finished before it could show. */
    public static final int ERROR_ACTIVITY_GONE = -2;

    private static final a_2 INSTANCE = new a_2();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private MobAdConfig config;
    private String userId;

    private a_2() {}

    public static a_2 g0() {
        return INSTANCE;
    }

    /** Splash ad callbacks; a(id) tells that the splash ended (shown to the end or skipped). */
    public interface n_2 {
        void onAdLoad(String id);

        void onAdShow(String id);

        void a(String id);

        void onError(String id, int code, String message);

        void onAdClick(String id);
    }

    /** Reward video callbacks. */
    public interface m_2 {
        void onAdClick(String id);

        void onAdLoad(String id);

        void onAdShow(String id);

        void onAdClose(String id);

        void onVideoCached(String id);

        void onVideoComplete(String id);

        void onError(String id, int code, String message);

        void onReward(String id);
    }

    /** Draw-video feed callbacks, per video id and its position in the feed. */
    public interface h_2 {
        void onError(String id, int position, String message);

        void onVideoError(String id, int position, int code);

        void onVideoStart(String id, int position);

        void onVideoComplete(String id, int position);

        void onVideoPause(String id, int position);

        void onVideoResume(String id, int position);

        void onVideoShow(String id, int position);
    }

    /** Told when init is done. */
    public interface i_2 {
        void onSuccess();
    }

    public void j0(Context context, MobAdConfig config, i_2 listener) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.userId = config == null ? null : config.getUserId();
        if (listener != null) {
            main.post(listener::onSuccess);
        }
    }

    public void v0(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** The failure this request gets, or null when it is filled. */
    Object[] failure() {
        if (context == null) {
            return new Object[]{ERROR_NOT_INITIALISED, "ad sdk not initialised"};
        }
        return AdService.takeFailure();
    }

    /** timeoutMs bounds the ad's loading; the stand-in's placeholder loads at once. */
    public void s0(Activity activity, String slotId, ViewGroup container, int timeoutMs, n_2 listener) {
        Object[] failure = failure();
        if (failure != null) {
            main.post(() -> listener.onError(slotId, (Integer) failure[0], (String) failure[1]));
            return;
        }
        FrameLayout ad = new FrameLayout(activity);
        ad.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        TextView word = label(activity, "广告 Ad", 28);
        ad.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = label(activity, "", 16);
        skip.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        skip.setPadding(24, 12, 24, 12);
        ad.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        boolean[] ended = {false};
        Runnable end = () -> {
            if (ended[0]) {
                return;
            }
            ended[0] = true;
            main.removeCallbacksAndMessages(ad);
            container.removeView(ad);
            if (!activity.isDestroyed()) {
                listener.a(slotId);
            }
        };
        skip.setOnClickListener(v -> end.run());
        word.setOnClickListener(v -> listener.onAdClick(slotId));
        main.post(() -> {
            container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdLoad(slotId);
            listener.onAdShow(slotId);
            long start = android.os.SystemClock.uptimeMillis();
            for (long left = SPLASH_SHOW_MS; left > 0; left -= 1000) {
                long seconds = (left + 999) / 1000;
                main.postAtTime(() -> skip.setText("跳过 " + seconds), ad, start + SPLASH_SHOW_MS - left);
            }
            main.postAtTime(end, ad, start + SPLASH_SHOW_MS);
        });
    }

    public void r0(Activity activity, String slotId, boolean volumeOn, String extra, m_2 listener) {
        Object[] failure = failure();
        if (failure != null) {
            main.post(() -> listener.onError(slotId, (Integer) failure[0], (String) failure[1]));
            return;
        }
        String id = AdService.newImpression(slotId);
        main.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                listener.onError(id, ERROR_ACTIVITY_GONE, "activity gone");
                return;
            }
            listener.onAdLoad(id);
            listener.onVideoCached(id);
            new RewardVideoDialog(activity, id, listener).show();
        });
    }

    public Fragment f0(Activity activity, String slotId, h_2 listener) {
        DrawVideoFragment fragment = new DrawVideoFragment();
        Bundle args = new Bundle();
        args.putString(DrawVideoFragment.ARG_SLOT, slotId);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    static TextView label(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** The reward video: a full-screen placeholder that plays, rewards and closes. */
    private final class RewardVideoDialog extends Dialog {
        private final String id;
        private final m_2 listener;
        private final TextView word;
        private boolean closed;

        RewardVideoDialog(Activity activity, String id, m_2 listener) {
            super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.id = id;
            this.listener = listener;
            setCancelable(false);
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.rgb(0x8E, 0x24, 0xAA));
            word = label(activity, "奖励视频 Reward video", 24);
            word.setOnClickListener(v -> listener.onAdClick(id));
            root.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView close = label(activity, "关闭 Close", 16);
            close.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
            close.setPadding(24, 12, 24, 12);
            close.setOnClickListener(v -> close());
            root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            setContentView(root);
        }

        @Override
        protected void onStart() {
            super.onStart();
            listener.onAdShow(id);
            main.postDelayed(this::complete, this, REWARD_VIDEO_MS);
        }

        private void complete() {
            word.setText("奖励已发放 Rewarded");
            listener.onVideoComplete(id);
            listener.onReward(id);
            main.postDelayed(this::close, this, CLOSE_AFTER_REWARD_MS);
        }

        private void close() {
            if (closed) {
                return;
            }
            closed = true;
            main.removeCallbacksAndMessages(this);
            if (isShowing()) {
                dismiss();
            }
            listener.onAdClose(id);
        }
    }
}
