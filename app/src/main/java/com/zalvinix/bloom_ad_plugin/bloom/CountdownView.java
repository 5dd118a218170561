package com.zalvinix.bloom_ad_plugin.bloom;

import android.content.Context;
import android.util.AttributeSet;

import com.norvivel.zysx.widget.VideoCountdownView;

/**
 * The app's video countdown ring under the names the draw feed calls: progress as a fraction of
 * the ring, a reset, and the red packet shaking once a reward waits to be opened.
 */
public class CountdownView extends VideoCountdownView {

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** fraction runs from 0 (empty ring) to 1 (full ring). */
    public void setProgress(float fraction) {
        getBinding().progress.setProgress(fraction * getMax());
    }

    /** Empties the ring and stops the red packet shaking. */
    public void resetProgress() {
        showReward(false, 0);
    }

    /** true: the red packet shakes until the next reset or reward. */
    public void setAdMode(boolean adMode) {
        if (adMode) {
            startRedPackShake();
        }
    }
}
