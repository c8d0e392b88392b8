package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The cart's row of a promo that could not be applied: the error texts and the promo's [state]. */
data class CartPromoErrorData(
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val state: String? = null
) : UniversalRvData
