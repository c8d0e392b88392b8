/*
 * Shows the order-place popup from a cancel view payload, but only when both its popup data and
 * its source are non-null; the tap tracking helper is passed on even if it is null.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogV2Data

internal class CartCancelPopupHandler(private val fragment: BaseCartFragment) :
    Function1<CancelDialogV2Data, Unit> {
    override fun invoke(cancelViewData: CancelDialogV2Data) {
        cancelViewData.popupData?.let { data ->
            cancelViewData.source?.let { source ->
                fragment.showOrderPlacePopup(
                    data,
                    source,
                    cancelViewData.cancelTapTrackHelper
                )
            }
        }
    }
}
