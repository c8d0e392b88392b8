package com.zomato.library.editiontsp.redeem

import androidx.lifecycle.Observer
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.library.editiontsp.misc.helpers.EditionPageType
import com.zomato.ui.lib.data.action.EditionRefreshPagesModel

/**
 * The redeem page's state. kind 0 takes the overlay (loader or error) and shows it. Any other kind
 * takes whether the redeem went through: then the edition pages refresh and the page closes.
 */
class EditionRedeemRefreshObserver(val fragment: EditionRedeemFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.showOverlay(value as NitroOverlayData?)
            else -> {
                if (value as Boolean? != true) return
                val activity = (if (fragment.isAdded) fragment else null)?.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) return
                // The edition pages listen for refreshes under the handler's form key.
                FeedActionHelper.actionHandler?.let {
                    it.onRefreshPages()
                    it.getEditionFormMapper()
                }?.let { eventKey ->
                    EventBus.post(CommonsEvent(eventKey, EditionRefreshPagesModel(EditionPageType.DASHBOARD.value, null)))
                }
                activity.finish()
            }
        }
    }
}
