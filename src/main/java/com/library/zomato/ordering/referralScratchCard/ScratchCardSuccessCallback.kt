/*
 * Handles the scratch API response. On success it posts a page-refresh event and clears the
 * scratch image's transition name. Failures are ignored.
 */
package com.library.zomato.ordering.referralScratchCard

import com.library.zomato.ordering.utils.OrderingEventKeys
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.NetworkCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class ScratchCardSuccessCallback(
    val apiCallData: ApiCallActionData,
    val activity: ReferralScratchCardDetailActivity
) : NetworkCallback<Any> {

    override fun onSuccess(response: Any) {
        // The event carries the card-scratched key together with the original API call data.
        EventBus.post(
            CommonsEvent(
                OrderingEventKeys.refreshPageEvent,
                RefreshPageData("refresh_event_card_scratched", apiCallData)
            )
        )
        // This runs only on success, so a failed call leaves the transition name unchanged.
        activity.scratchImageView.transitionName = null
    }

    override fun onFailure(error: Throwable?) { }
}
