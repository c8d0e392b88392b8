/*
 * In mode 0, starts lobby polling tied to the fragment's view lifecycle when the match response
 * has polling data and stops it otherwise. Any other mode shows an alert.
 */
package com.application.zomato.zplv2.view

import androidx.lifecycle.Observer
import com.application.zomato.zplv2.data.ZPLMatchAPIResponse
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.data.AlertData

class ZPLLobbyObserver(
    private val fragment: ZPLMatchFragment,
    private val type: Int // 0 for Lobby, 1 for Alert
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (type == 0) {
            val response = value as ZPLMatchAPIResponse?
            if (response?.pollingData != null) {
                fragment.viewModel?.startLobbyPolling(fragment.viewLifecycleOwner)
            } else {
                fragment.viewModel?.stopLobbyPolling()
            }
        } else {
            val vo = value as AlertData?
            val activity = fragment.activity
            // The alert is dropped when the fragment is detached or its activity is finishing or
            // destroyed.
            if (fragment.isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                AlertFactory.showAlert(vo, fragment.context, EventsAlertCallback(fragment), null)
            }
        }
    }
}
