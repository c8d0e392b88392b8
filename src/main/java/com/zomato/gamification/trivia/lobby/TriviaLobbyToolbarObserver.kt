/*
 * Forwards one of three observed values to the lobby, chosen by eventType. A timer value updates
 * the fragment timer, toolbar data goes to the interaction listener, and network video data starts
 * caching. Null timer and video values are ignored, but toolbar data is passed on even when null.
 */
package com.zomato.gamification.trivia.lobby

import androidx.lifecycle.Observer
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.lib.data.video.NetworkVideoData

class TriviaLobbyToolbarObserver(
    val lobbyFragment: TriviaLobbyFragment,
    val eventType: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // eventType selects which observed value this instance handles
        when (eventType) {
            0 -> {
                val time = data as Long?
                if (time != null) {
                    lobbyFragment.updateTimer(time)
                }
            }
            1 -> {
                lobbyFragment.lobbyInteractionListener?.updateToolbar(data as TriviaToolbarData?)
            }
            else -> {
                val networkData = data as NetworkVideoData?
                networkData?.let {
                    // Caching is handled by the view model, so the video is fetched before it is
                    // needed.
                    lobbyFragment.getLobbyViewModel().cacheVideo(it)
                }
            }
        }
    }
}
