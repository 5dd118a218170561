/*
 * Hosts a novel fragment and gives it the first chance at key presses. Key-down events it consumes
 * stop there, and all others go to the default handling.
 */
package com.zalvinix.bloom_ad_plugin.bloom;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvinix.bloom_ad_plugin.R;
import com.mob.novelsdk.NovelFragment;

public class NovelActivity extends AppCompatActivity {

    public NovelFragment mNovelFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel);

        mNovelFragment = NovelFragment.newInstance();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mNovelFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment is set in onCreate, so it exists for any key event after that.
        if (mNovelFragment.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
