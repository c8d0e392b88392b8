package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The hero rail of a menu category: its item rows ([items], built only when there is more than
 * one) shown side by side; [isHorizontal] lays them out as a horizontal rail.
 */
data class HeroRailRVData(
    val items: List<UniversalRvData>,
    val isHorizontal: Boolean
) : UniversalRvData
