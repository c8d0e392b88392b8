package com.library.zomato.ordering.menucart.gold.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The gold card row of the menu or cart list for one gold state ([data] has its card data), with
 * the card's unlock [progress] (0 to 1), the card theme and the background colour.
 */
class GoldCardRVData(
    val data: OrderGoldStateData,
    val progress: Float = 0f,
    val theme: String? = null,
    val bgColor: ColorData? = null
) : UniversalRvData
