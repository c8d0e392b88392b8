/*
 * Mode 0 reloads the page with page_visit set to REFRESH only when a commons event's
 * RefreshPageData page is "refresh_event_card_scratched". Other modes hand the value, possibly
 * null, to fragment.handleActionItemData.
 */
package com.application.zomato.zomatoPayV2.statusPage

import androidx.lifecycle.Observer
import com.application.zomato.zomatoPayV2.statusPage.domain.PageVisit
import com.library.zomato.ordering.referralScratchCard.RefreshPageData
import com.zomato.commons.events.CommonsEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class StatusPageRefreshObserver(
        val fragment: ZPayDiningStatusFragment,
        val mode: Int
    ) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(mode) {
            0 -> {
                val event = value as CommonsEvent
                // The == true test turns missing data, a missing page or any other page name into
                // no reload.
                if ((event.data as? RefreshPageData)?.page?.equals("refresh_event_card_scratched") == true) {
                    fragment.viewModel?.loadPage(mapOf("page_visit" to PageVisit.REFRESH.name))
                }
            }
            else -> {
                fragment.handleActionItemData(value as ActionItemData?)
            }
        }
    }
}
