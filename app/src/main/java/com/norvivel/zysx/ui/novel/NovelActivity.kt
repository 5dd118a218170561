/*
 * Hosts a NovelFragment in the container and turns its reward callbacks into server claims.
 * onCreate records a start time in seconds. Each reward callback then sends the elapsed span, with
 * an MD5 check value, through PointViewModel.finishStory. A non-empty record id is exchanged for a
 * reward, and an event is posted only when that succeeds. Key presses go to the fragment first.
 */
package com.norvivel.zysx.ui.novel

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.Md5Utils
import com.norvivel.zysx.viewmodel.PointViewModel
import com.mob.novelsdk.NovelFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/app/novel")
class NovelActivity : BaseActivity() {

    private val fragment by lazy {
        supportFragmentManager.findFragmentById(com.google.android.material.R.id.container) as? NovelFragment
            ?: NovelFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_novel)
        // The start time resets on every onCreate, so recreating the activity restarts the
        // measured span.
        startTime = System.currentTimeMillis() / 1000
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(com.google.android.material.R.id.container, fragment)
                .commitNowAllowingStateLoss()
        }
        // The listener is set on each onCreate, so a reused fragment also reports to this activity
        // instance.
        fragment.setRewardListener { _, _ ->
            reward()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // super sees the key only when the fragment returns false.
        return fragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    private var job: Job? = null

    var startTime = 0L
    private fun reward() {
        // Cancelling the previous job abandons a claim still in flight, so one claim runs at a
        // time.
        job?.cancel()
        job = lifecycleScope.launch {
            val endTime = System.currentTimeMillis() / 1000
            // For example, start 1000 and end 1090 pass 90 seconds to md5Timestamp.
            val validate = Md5Utils.md5Timestamp(endTime - startTime)
            val recordId = pointViewModel.finishStory(
                startTime, endTime, validate
            )
            // A null or empty record id ends the claim without requesting a reward.
            if (recordId.isNullOrEmpty()) {
                return@launch
            }
            if (pointViewModel.getStoryReward(recordId)) {
                // The event is posted only when getStoryReward reports success.
                EventBusUtils.postEvent(EventBean(4))
            }


        }
    }


    private val pointViewModel by viewModels<PointViewModel>()


}
