package com.zomato.android.zmediakit.video.helper.viewhelper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm

/**
 * Pauses the video while the screen is stopped and resumes it on start if it was playing; the player
 * is released when the screen is destroyed.
 */
open class DefaultZomatoVideoLifecycleHelper(private val viewModel: ZomatoVideoPlayerVm) : LifeCycleHelper {

    private val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = this@DefaultZomatoVideoLifecycleHelper.onStart()
        override fun onStop(owner: LifecycleOwner) = this@DefaultZomatoVideoLifecycleHelper.onStop()
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            viewModel.release()
        }
    }

    override fun attachLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(observer)
    }

    override fun onStart() {
        if (viewModel.shouldPlay && !viewModel.isPlaying()) {
            if (viewModel.player == null) viewModel.preparePlayer(0L)
            viewModel.play()
        }
    }

    override fun onStop() {
        if (viewModel.isPlaying()) viewModel.pause(false)
    }
}
