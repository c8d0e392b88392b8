package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import android.view.View
import androidx.camera.camera2.internal.d

/**
 * The controls over a full-screen video: its close button ([closeButton]) tells [interaction]
 * that the player is to close.
 */
class FullScreenVideoPlayerController(
    val closeButton: View,
    val interaction: Interaction
) {

    interface Interaction {
        fun onCloseClicked()
    }

    init {
        closeButton.setOnClickListener(d(this, 8))
    }
}
