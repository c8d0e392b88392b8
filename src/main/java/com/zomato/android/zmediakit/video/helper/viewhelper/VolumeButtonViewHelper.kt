package com.zomato.android.zmediakit.video.helper.viewhelper

import android.view.View
import android.widget.ImageView
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm

/** A mute button: a tap mutes or unmutes the video; it shows whether the sound is off. */
open class VolumeButtonViewHelper(
    private val volumeButton: View?,
    private val viewModel: ZomatoVideoPlayerVm
) : VolumeButtonHelper {

    /** The video this button controls; its player gives the current volume. */
    val videoHelper: ZomatoVideoPlayerVm
        get() = viewModel

    override fun initViews() {
        showUnmuted()
    }

    override fun setListeners() {
        volumeButton?.setOnClickListener { viewModel.toggleVolume() }
    }

    override fun showMuted() = show(true)

    override fun showUnmuted() = show(false)

    private fun show(muted: Boolean) {
        val button = volumeButton ?: return
        button.isSelected = muted
        (button as? ImageView)?.setImageResource(
            if (muted) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off
        )
    }
}
