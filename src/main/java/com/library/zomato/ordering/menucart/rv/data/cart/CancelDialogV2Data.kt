/*
 * Groups a popup, a source string and a cancel-tap tracking helper; being Serializable, any
 * non-null held object must also serialize.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.menucart.tracking.CancelTapTrackHelper

import java.io.Serializable

data class CancelDialogV2Data(
        var popupData: OrderPlacePopupData? = null,
        var source: String? = null,
        var cancelTapTrackHelper: CancelTapTrackHelper? = null
) : Serializable
