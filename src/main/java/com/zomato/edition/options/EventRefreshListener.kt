/*
 * Reloads the KYC options page on a refresh event, setting the event's postback parameters on the
 * view model before fetching again.
 */
package com.zomato.edition.options

import com.zomato.commons.events.CommonsEvent
import com.zomato.ui.lib.data.action.EditionRefreshPagesModel

internal class EventRefreshListener(val fragment: EditionKYCOptionsFragment) :
    Function1<CommonsEvent, Unit> {
    /**
     * Events whose data is not an EditionRefreshPagesModel are ignored.
     */
    override fun invoke(event: CommonsEvent) {
        (event.data as? EditionRefreshPagesModel)?.let {
            fragment.getViewModel().requestParams = it.postbackParams
            fragment.getViewModel().getPageDetails()
        }
    }
}
