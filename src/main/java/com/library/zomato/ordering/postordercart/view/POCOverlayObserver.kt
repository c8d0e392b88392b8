/*
 * Applies two kinds of emissions to POCFragment, chosen by kind. Kind 0 shows an alert built from
 * AlertData through AlertFactory, with AlertDialogCallback bound to the fragment. Any other kind
 * passes NitroOverlayData to the fragment's overlay and switches the list, app bar, footer and
 * confetti view together.
 */
package com.library.zomato.ordering.postordercart.view

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.data.AlertData

class POCOverlayObserver(private val fragment: POCFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val alertData = it as AlertData?

                AlertFactory.showAlert(alertData, fragment.context, AlertDialogCallback(fragment), null)
            }
            else -> {
                // This branch needs a non-null value, since the cast throws on null.
                val data = it as NitroOverlayData
                fragment.overlay.setItem(data)
                // Page content is only shown while no overlay is active
                if (data.overlayType == 0) {
                    // overlayType 0 makes all four views visible, so a footer or confetti view
                    // hidden earlier is shown again here too.
                    fragment.recyclerView.isVisible = true
                    fragment.appBarLayout.isVisible = true
                    fragment.footerContainer.isVisible = true
                    fragment.fullPageConfettiView.isVisible = true
                } else {
                    fragment.recyclerView.isVisible = false
                    fragment.appBarLayout.isVisible = false
                    fragment.footerContainer.isVisible = false
                    fragment.fullPageConfettiView.isVisible = false
                }
            }
        }
    }
}
