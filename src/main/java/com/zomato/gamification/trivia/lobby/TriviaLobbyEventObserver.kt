/*
 * Reacts to a value from whichever stream it is attached to, with the constructor's kind choosing
 * the reaction: kind 0 refetches the lobby data, kind 1 opens an overlay action on the hosting
 * activity, and any other kind starts lobby polling and forwards a countdown animation. Every
 * branch reads its state from the fragment's view model. For polling, a TriviaLobbyPoller is built
 * from the view model's polling data, stored on the lobby repo and only then started, tied to the
 * fragment's view lifecycle.
 */
package com.zomato.gamification.trivia.lobby

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.gamification.GamificationOverlays
import com.zomato.gamification.GamificationUrls
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlin.Pair

public class TriviaLobbyEventObserver(private val kind: Int, private val fragment: TriviaLobbyFragment) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // The payload itself is not read. Any non-null event triggers a refetch, and a
                // null emission does nothing.
                val event = t as CommonsEvent?
                if (event != null) {
                    fragment.viewModel.fetchData()
                }
            }
            1 -> {
                // This cast is unchecked. The callback in the second slot may be null, and it is
                // passed on to dispatch as is.
                val pair = t as kotlin.Pair<ActionItemData?, ActionCallback?>?
                val actionItemData = pair?.first
                if (actionItemData != null) {
                    val actionListener: Fragment = fragment
                    actionListener.let {
                        // A fragment that is not added yields a null here, so nothing is
                        // dispatched while it is detached.
                        val context = if (it.isAdded) it else null
                        context?.activity?.let { activity ->
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                GamificationOverlays.dispatch(
                                    activity,
                                    actionItemData,
                                    pair?.second
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                val triviaLobbyViewModel = fragment.viewModel
                // Fragment.getViewLifecycleOwner throws when the fragment has no view, so this
                // branch must only run while the view exists.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                val pollingData = triviaLobbyViewModel.pollingData
                if (pollingData != null) {
                    val apiData = pollingData.apiData
                    if (apiData != null && apiData.url != null) {
                        // The relative path is appended to the base URL as is, with no separator
                        // added.
                        val url = GamificationUrls.baseUrl + triviaLobbyViewModel.pollingData?.apiData?.url
                        // With no polling interval no poller is created, but the countdown step
                        // below still runs.
                        triviaLobbyViewModel.pollingData?.pollingInterval?.let { pollingInterval ->
                            val lobbyRepo = triviaLobbyViewModel.lobbyRepo
                            val poller = TriviaLobbyPoller(
                                RetrofitHelper.createService(
                                    TriviaApiService::class.java,
                                    "Zomato"
                                ),
                                url,
                                pollingInterval,
                                lobbyRepo.pollListener
                            )
                            // The poller is stored on the repo before it is started, so the repo
                            // holds the same instance that the callback sees.
                            lobbyRepo.poller = poller
                            poller.explicitStart(viewLifecycleOwner, LobbyPollingCallback(lobbyRepo))
                        }
                    }
                }

                // This runs whether or not polling started, since it sits outside the polling
                // checks.
                triviaLobbyViewModel.countDownAnimation?.let { countDownAnimationData ->
                    fragment.countdownListener?.onCountdownAnimation(countDownAnimationData)
                }
            }
        }
    }

}
