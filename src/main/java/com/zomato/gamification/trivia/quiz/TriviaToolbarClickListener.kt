/*
 * Handles toolbar taps on the quiz page by button ID. "mute_unmute" toggles the view model's mute
 * flag, pushes it to the video's playback focus listener when quizView exists, and flips the icon.
 * "skip_video" seeks ahead to the configured skip point, and any other button dispatches its click
 * action through GamificationOverlays on the host activity. Each tap is tracked first, whatever
 * its ID.
 */
package com.zomato.gamification.trivia.quiz

import android.view.View
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.gamification.GamificationOverlays
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.views.TriviaIconView
import com.zomato.gamification.trivia.views.TriviaToolbar
import java.util.concurrent.TimeUnit

class TriviaToolbarClickListener(
    private val fragment: TriviaQuizFragment
): TriviaToolbar.OnClickListener {
    override fun onClick(
        view: View,
        data: TriviaButtonData?
    ) {
        UiKitTracker.trackTap(data, "tap", null, null, null)
        if(data?.id == "mute_unmute") {
            fragment.viewModel.isMuted = !fragment.viewModel.isMuted
            fragment.quizView?.let { videoState ->
                val focusListener = videoState.videoViewModel?.playbackFocusListener
                if(fragment.viewModel.isMuted) {
                    focusListener?.setMuted(true)
                } else {
                    focusListener?.setMuted(false)
                }
            }
            if (data?.alternateIconData != null) {
                // Only buttons with an alternate icon flip, and the icon is redrawn only when the
                // tapped view is a TriviaIconView and the toolbar exists.
                data.shouldShowAlternateIcon = !data.shouldShowAlternateIcon
                val iconView = view as? TriviaIconView
                if(iconView != null) {
                    fragment.toolbar?.let {
                        iconView.setIconData(data)
                    }
                }
            }
        } else if(data?.id == "skip_video") {
            val playbackPosition = fragment.viewModel.playbackPosition.value ?: return
            val pageTrack = fragment.viewModel.config?.videoConfig?.skipTo ?: return
            
            // Both values are read as seconds: at position 30 with skipTo 45, delta is 15 and the
            // pending seek is 15000 ms. At or past skipTo, nothing happens.
            if (playbackPosition < pageTrack) {
                val delta = pageTrack - playbackPosition
                fragment.viewModel.pendingSeekMillis = TimeUnit.SECONDS.toMillis(delta)
                fragment.viewModel.applySeek()
            }
        } else {
            // Handle Default Click of the Toolbar
            if(!fragment.isAdded)
                return
            val activity = fragment.getActivity() ?: return
            
            if(activity.isFinishing || activity.isDestroyed)
                return

            // Dispatch the click action
            GamificationOverlays.dispatch(
                activity = activity,
                actionData = data?.clickActionData,
                extraParam = null
            )
        }
    }
}
