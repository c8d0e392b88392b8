package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The menu's search bar row: its hint, margins, text colour and background colour. */
data class SearchBarData(
    val hint: String?,
    val marginLayoutConfigData: LayoutConfigData?,
    val colorData: ColorData?,
    val bgColor: ColorData?
) : UniversalRvData
