package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Empty space closing a customisation/menu list: [bgColor] fill of [height] px (0 keeps the row's default). */
data class FooterData(
    val bgColor: ColorData?,
    val height: Int = 0
) : UniversalRvData
