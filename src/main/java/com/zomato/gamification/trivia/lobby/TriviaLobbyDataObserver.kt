/*
 * Routes values from one of three observed sources to the lobby fragment. The constructor's
 * eventType fixes which source an instance serves: a dismiss event, an API call request, or a user
 * preference map. It reads and writes state held by the fragment and its lobby view model.
 */
package com.zomato.gamification.trivia.lobby

import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.ActionExecutor
import com.zomato.commons.events.CommonsEvent
import com.zomato.gamification.GamificationOverlays
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.gamification.trivia.lobby.ApiCallActionListener
import kotlin.Pair
import java.util.HashMap

class TriviaLobbyDataObserver(
    val lobbyFragment: TriviaLobbyFragment,
    val eventType: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // eventType selects which observed value this instance handles
        when (eventType) {
            // A non-null dismiss event refreshes the nitro overlay with overlay data fetched
            // through the dispatcher.
            0 -> {
                val dismiss = data as CommonsEvent?
                if (dismiss != null) {
                    val overlayItem = GamificationOverlays.ActionDispatcher.getOverlayData(true)
                    lobbyFragment.nitroOverlay?.setItem(overlayItem)
                }
            }
            1 -> {
                // The value must be a Pair of action data and callback. Each half may be null.
                val (actionData, callback) = data as Pair<ApiCallActionData?, ApiCallActionListener?>
                // With no action data nothing runs, and the callback is not told it started.
                // Otherwise onStarted fires before the call, which shows a loader and sends
                // general params.
                actionData?.let {
                    callback?.onStarted()
                    ActionExecutor.executeApiCallAction(
                        actionData = it,
                        apiActionCallback = TriviaApiActionCallback(callback, lobbyFragment, it),
                        showLoader = true,
                        mandateGeneralParams = true
                    )
                }
            }
            else -> {
                // The preference map is stored before the animation plays, so the played animation
                // can see it.
                lobbyFragment.getLobbyViewModel().userPreferenceMap = data as HashMap<String, Any>?
                lobbyFragment.getLobbyViewModel().animationData?.let {
                    lobbyFragment.lobbyInteractionListener?.playAnimation(it)
                }
            }
        }
    }
}
