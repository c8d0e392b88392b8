package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The cart row for credits (e.g. wallet credits) applied to the order; its info icon opens [popupObject]. */
data class CartCreditsData(
    val popupObject: PopupObject? = null
) : UniversalRvData
