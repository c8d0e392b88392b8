package com.library.zomato.ordering.dine.checkoutCart.data

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * What the dine checkout cart page shows. Each update flag says whether its section changed, so
 * one model can refresh the overlay or the list and leave the other as it is.
 */
data class DineCheckoutCartPageModel(
    val updateNitroOverlay: Boolean = false,
    val nitroOverlayData: NitroOverlayData = NitroOverlayData(),
    val updateRvItems: Boolean = false,
    val rvItems: List<UniversalRvData> = emptyList()
) : Serializable
