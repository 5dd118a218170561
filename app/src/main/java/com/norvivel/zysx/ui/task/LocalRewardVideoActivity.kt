/*
 * Plays one randomly chosen bundled video as a local reward and posts the outcome over the event
 * bus before closing. onCreate inflates the layout, opens and starts the video, and then attaches
 * a state listener. A playback error or a missing asset posts a false result, and a completed
 * playback posts a true one. The activity lifecycle callbacks pause, resume and release the same
 * player, and back presses are swallowed.
 */
package com.norvivel.zysx.ui.task

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.databinding.ActivityLocalRewardVideoBinding
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.StatusBarUtils
import com.iBookStar.R
import app.ext.showToastRes
import xyz.doikki.videoplayer.player.BaseVideoView
import kotlin.random.Random

@Route(path = "/app/localRewardVideo")
class LocalRewardVideoActivity : BaseActivity() {

    lateinit var binding: ActivityLocalRewardVideoBinding

    private fun initListener() {
        // The listener reports only two play states. A missing asset is handled separately in
        // initVideoView with the same toast, event and finish.
        binding.videoView.setScreenScaleType(3)
        binding.videoView.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // playback error: report failure and close
                    -1 -> {
                        showToastRes(R.string.failed_to_play_video)
                        EventBusUtils.postEvent(EventBean(8, false))
                        finish()
                    }

                    // playback completed: report success and close
                    5 -> {
                        EventBusUtils.postEvent(EventBean(8, true))
                        finish()
                    }
                }
            }
        })
    }

    private fun initVideoView() {
        // pick one of the bundled local videos at random
        val index = Random.nextInt(7)
        // openFd throws when the asset is missing or cannot be opened as a descriptor. Mapping
        // that to null lets one branch report failure.
        val afd = try {
            resources.assets.openFd("local_$index.mp4")
        } catch (e: Exception) {
            null
        }

        if (afd == null) {
            showToastRes(R.string.failed_to_play_video)
            EventBusUtils.postEvent(EventBean(8, false))
            finish()
            // The return only skips setting the source and starting the player. onCreate still
            // goes on to initListener.
            return
        }

        binding.videoView.setAssetFileDescriptor(afd)
        binding.videoView.start()
    }

    private fun initView() {
        initVideoView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocalRewardVideoBinding.inflate(
            layoutInflater, decorView, false
        )
        setContentView(binding.root)
        StatusBarUtils.enableNotchMode(this)
        // initView starts playback before initListener registers the state listener, so the
        // listener sees only state changes that arrive after registration.
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing in onDestroy frees the player, whether the activity closed after a result or
        // for another reason.
        binding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    // back navigation is ignored while the video plays
    override fun onBackPressed() {
    }

}
