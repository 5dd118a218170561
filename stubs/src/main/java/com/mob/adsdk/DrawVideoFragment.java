/*
 * Stand-in for the MobTech ad SDK's draw-video feed fragment (what a_2.f0 returns; no registry serves the SDK).
 * Placeholder videos ("视频 N") page vertically in a ViewPager2; each plays VIDEO_MS and loops. The listener hears:
 * onVideoShow when a video becomes current, onVideoStart when it starts playing (and on each loop),
 * onVideoComplete at its end, onVideoPause / onVideoResume when the fragment pauses or resumes or the video is
 * tapped, and onError when the feed fails to load (see a_2).
 */
package com.mob.adsdk;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class DrawVideoFragment extends Fragment {

    static final String ARG_SLOT = "slot";
    /** How long one placeholder video plays. */
    public static final long VIDEO_MS = 20000;
    /** How many videos the feed holds. */
    public static final int VIDEO_COUNT = 20;

    a_2.h_2 listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ViewPager2 pager;
    private int current = -1;
    /** Played time of the current video, up to the last pause or start. */
    private long played;
    private long playingSince = -1;
    private boolean pausedByTap;
    private boolean failed;

    private String slot() {
        return requireArguments().getString(ARG_SLOT);
    }

    private String videoId(int position) {
        return slot() + "-video-" + (position + 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            // Re-created by the fragment manager: the listener given to a_2.f0 is gone.
            listener = new a_2.h_2() {
                public void onError(String id, int position, String message) {}
                public void onVideoError(String id, int position, int code) {}
                public void onVideoStart(String id, int position) {}
                public void onVideoComplete(String id, int position) {}
                public void onVideoPause(String id, int position) {}
                public void onVideoResume(String id, int position) {}
                public void onVideoShow(String id, int position) {}
            };
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] failure = a_2.g0().failure();
        if (failure != null) {
            failed = true;
            TextView error = a_2.label(requireContext(), "加载失败 Failed", 20);
            error.setBackgroundColor(Color.DKGRAY);
            main.post(() -> listener.onError(slot(), (Integer) failure[0], (String) failure[1]));
            return error;
        }
        pager = new ViewPager2(requireContext());
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(new VideoAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position != current && isResumed()) {
                    show(position);
                }
            }
        });
        return pager;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (failed) {
            return;
        }
        if (current < 0 || current != pager.getCurrentItem()) {
            show(pager.getCurrentItem());
        } else if (!pausedByTap) {
            play();
            listener.onVideoResume(videoId(current), current);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (failed || current < 0) {
            return;
        }
        if (isPlaying()) {
            stop();
            listener.onVideoPause(videoId(current), current);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        main.removeCallbacksAndMessages(null);
    }

    private boolean isPlaying() {
        return playingSince >= 0;
    }

    /** Makes the video at position current: shown, then started. */
    private void show(int position) {
        stop();
        current = position;
        played = 0;
        pausedByTap = false;
        listener.onVideoShow(videoId(position), position);
        play();
        listener.onVideoStart(videoId(position), position);
    }

    private void play() {
        playingSince = SystemClock.uptimeMillis();
        main.postDelayed(this::complete, VIDEO_MS - played);
    }

    private void stop() {
        main.removeCallbacksAndMessages(null);
        if (isPlaying()) {
            played += SystemClock.uptimeMillis() - playingSince;
            playingSince = -1;
        }
    }

    private void complete() {
        playingSince = -1;
        played = 0;
        listener.onVideoComplete(videoId(current), current);
        // Loops, as a draw feed replays its video.
        play();
        listener.onVideoStart(videoId(current), current);
    }

    private void togglePause(int position) {
        if (position != current) {
            return;
        }
        if (isPlaying()) {
            stop();
            pausedByTap = true;
            listener.onVideoPause(videoId(current), current);
        } else {
            pausedByTap = false;
            play();
            listener.onVideoResume(videoId(current), current);
        }
    }

    private final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = a_2.label(parent.getContext(), "", 24);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText("视频 Video " + (position + 1));
            view.setBackgroundColor(position % 2 == 0 ? Color.rgb(0x26, 0x32, 0x38) : Color.rgb(0x00, 0x69, 0x5C));
            view.setOnClickListener(v -> togglePause(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return VIDEO_COUNT;
        }
    }
}
