package com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery

import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Hears the taps on a cart delivery instruction card: the card itself and its buttons. */
interface EditionKycOptionsObserver {

    /** A button of the card (the top right one or a bottom item's) with its [clickAction]. */
    fun onCartDeliveryInstructionButtonClicked(data: CartDeliveryInstructionData?, clickAction: ActionItemData?)

    /** The card itself. */
    fun onCartDeliveryInstructionSnippetClicked(data: CartDeliveryInstructionData?)
}
