package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One row that stands in for a run of bill rows while the bill is being recalculated: it is
 * [height] px tall, so the list keeps its length, and painted with [bgColor] (a color value, not
 * a resource id), the background of the first row it replaces.
 */
data class CartBillProgressData(
    val height: Int,
    val bgColor: Int
) : UniversalRvData
