package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The full-screen video page: the loading/error overlay shown over the player while the page's
 * videos load (one [overlayData] instance, updated in place for each load state), the action to run
 * once the watched share of a video crosses the page's threshold, and the close button, which is
 * passed on to [listener].
 */
class FullScreenVideoPlayer1PageVM(val listener: Listener) : ViewModel() {

    /** The screen hosting the page; told when the user closes it. */
    interface Listener {
        fun onCloseClick()
    }

    /** The page's threshold action, taken from the last successfully loaded page data. */
    var thresholdAction: ActionItemData? = null

    val overlayData: NitroOverlayData = NitroOverlayData()

    /** Where the current video's seek bar stands (ms played of its duration), as the close tap reports it. */
    data class SeekbarData(val position: Long, val duration: Long)

    /** The state of the player's controls. */
    class ControlsVM {
        var seekbarData: SeekbarData? = null
    }

    /** The controls of the video being played. */
    var controlsVM: ControlsVM? = ControlsVM()

    /** The video being played. */
    var currentData: FullScreenVideoPlayer1Data? = null

    /** The tracking of the video being played: the card it was opened from. */
    fun getTrackingData(): BaseTrackingData? = currentData?.parentData

    companion object {
        /** The position the page starts playing from when none is given. */
        const val DEFAULT_VALUE: Int = 0
    }
}
