package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The cart's row of an applied promo: its texts, and the [popupObject] a tap shows in [state]. */
data class CartPromoAppliedData(
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val popupObject: PopupObject? = null,
    val state: String? = null
) : UniversalRvData
