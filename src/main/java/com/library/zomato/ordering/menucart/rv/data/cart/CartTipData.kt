package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The cart row for the delivery partner tip. [savedCheckBox] is its "save this tip for future
 * orders" checkbox; toggling it updates the box's checked state in place.
 */
data class CartTipData(
    val savedCheckBox: CheckBoxData? = null
) : UniversalRvData
