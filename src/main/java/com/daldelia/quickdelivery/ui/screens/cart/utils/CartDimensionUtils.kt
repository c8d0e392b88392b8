package com.daldelia.quickdelivery.ui.screens.cart.utils

import com.daldelia.quickdelivery.ui.screens.cart.models.GiftAddressActionData
import com.daldelia.quickdelivery.ui.widgets.BType115Meta
import com.zomato.ui.atomiclib.data.action.ActionItemData

object CartDimensionUtils {

    /**
     * The action of the cart address widget: for a gift order, a [GiftAddressActionData] built
     * from the gift details and the address; otherwise null (the address selection opens).
     */
    @JvmStatic
    fun mapToAction(meta: BType115Meta?): ActionItemData? {
        val giftDetails = meta?.giftDetails ?: return null
        return ActionItemData(
            actionData = GiftAddressActionData(
                deeplink = giftDetails.pageUrl,
                recipientMobileNumber = giftDetails.recipientMobileNumber,
                message = giftDetails.message,
                senderName = giftDetails.senderName,
                address = meta.address
            )
        )
    }
}
