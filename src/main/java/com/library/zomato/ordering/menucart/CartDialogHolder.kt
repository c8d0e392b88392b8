package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.tracking.CancelTapTrackHelper

/**
 * Holds what the cart's "cancel order" dialog shows. The cart view model fills every field and then
 * posts this holder as its event; the page's observer reads the fields from here, not from the event.
 */
object CartDialogHolder {
    var cancelDialogData: CancelDialogData? = null

    /** Where the dialog was opened from, e.g. "cart". */
    var source: String? = null

    /** The same value as [source], under the name the dialog's observer reads. */
    var cancelSource: String?
        get() = source
        set(value) {
            source = value
        }

    /** Told when the user taps cancel on the dialog; null: the tap is not tracked. */
    var cancelTapTrackHelper: CancelTapTrackHelper? = null
}
