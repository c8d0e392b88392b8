/*
 * Drives the lobby loader and timer from one of three observed sources, chosen by eventType: video
 * cache percentage, loader end time, or a trigger that refreshes the timer. It updates both the
 * fragment's loader button and the view model's video config.
 */
package com.zomato.gamification.trivia.lobby

import android.view.View
import androidx.lifecycle.Observer

class TriviaLobbyProgressObserver(
    val lobbyFragment: TriviaLobbyFragment,
    val eventType: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // eventType selects which observed value this instance handles
        when (eventType) {
            0 -> {
                // The cache percentage is saved to the video config whether or not the loader
                // shows it.
                val percentage = data as Float?
                lobbyFragment.getLobbyViewModel().videoConfig?.percentageVideoCached = percentage!!
                if (percentage != null) {
                    // The loader button shows progress only when three things hold: the footer is
                    // in the loading flow, the loader was not stopped, and the button is visible.
                    val isLoading = (lobbyFragment.getLobbyViewModel().footerLD.value as TriviaBottomContainer?)?.buttonLoaderData?.isLoadingFlow == true
                    if (isLoading
                        && !lobbyFragment.getLobbyViewModel().isLoaderStopped
                        && lobbyFragment.loaderButton?.visibility == View.VISIBLE
                    ) {
                        lobbyFragment.loaderButton?.setProgress(percentage)
                        // At exactly 100 percent, every pending callback and message on the loader
                        // handler is removed.
                        if (percentage == 100f) {
                            lobbyFragment.getLobbyViewModel().loaderHandler.removeCallbacksAndMessages(null)
                        }
                    }
                }
            }
            1 -> {
                val endTime = data as Long?
                endTime?.let { lobbyFragment.startLoader(it) }
            }
            else -> {
                // The observed value is ignored here. The timer is redrawn from the view model's
                // remainingTime.
                lobbyFragment.getLobbyViewModel().remainingTime?.let { lobbyFragment.updateTimer(it.toLong()) }
            }
        }
    }
}
