package com.library.zomato.ordering.menucart.tracking

/**
 * Tracking handed by the cart page to the dialog that lets the user cancel an order being placed:
 * the dialog tells it about the cancel tap (see [CancelTapTrackHelper.onCancel]). The cart view
 * model hands a [CancelTapTrackHelper], so this is the same type.
 */
typealias CartTracker = CancelTapTrackHelper
