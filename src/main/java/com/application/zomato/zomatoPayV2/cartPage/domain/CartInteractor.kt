package com.application.zomato.zomatoPayV2.cartPage.domain

import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData

/**
 * The one-time things the pay cart's view model asks its screen to do: show an alert, run an
 * action (e.g. the page after a payment), or show the payment failure overlay. Each is delivered
 * once, to the observer active then.
 */
class CartInteractor {
    val alertLD = SingleLiveEvent<AlertActionData>()
    val actionLD = SingleLiveEvent<ActionItemData>()
    val paymentFailureLD = SingleLiveEvent<String?>()
}
