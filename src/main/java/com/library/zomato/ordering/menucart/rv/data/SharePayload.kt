package com.library.zomato.ordering.menucart.rv.data

/**
 * Payload for the share button of a customisation header once sharing ended: [isShareDone]
 * replaces the loader with the button again and [isShareEnabled] lets it be tapped.
 */
data class SharePayload(
    val isShareDone: Boolean,
    val isShareEnabled: Boolean
)
