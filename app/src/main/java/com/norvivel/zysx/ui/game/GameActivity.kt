/*
 * Hosts an AppGameFragment under the /app/game route and lets the game's own back history take
 * back presses before the activity closes.
 */
package com.norvivel.zysx.ui.game

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.google.android.material.R
import com.mob.gamesdk.AppGameFragment

/**
 * 游戏
 */
@Route(path = "/app/game")
class GameActivity : BaseActivity() {

    /**
     * Reuses a fragment restored into the container after recreation and creates a new one only
     * when none is found.
     */
    private val fragment by lazy {
        supportFragmentManager.findFragmentById(R.id.container) as? AppGameFragment
            ?: AppGameFragment.newInstance()
    }

    override fun onBackPressed() {
        if (fragment.canGoBack()) {
            fragment.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)

        // Keeps a restored fragment from being added a second time.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commitNowAllowingStateLoss()
        }
    }
}
