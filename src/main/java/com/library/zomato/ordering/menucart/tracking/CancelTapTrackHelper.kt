package com.library.zomato.ordering.menucart.tracking

/** Tracks the user's cancel tap on the order-placing (cancellable) dialog. */
interface CancelTapTrackHelper {
    fun onCancel()
}
