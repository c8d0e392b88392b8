package com.library.zomato.ordering.order.menucustomization.models

import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One option of a customisation group as a list row: the option [zMenuItem] of [zMenuGroup], its
 * price in [currency] (written after the amount when [isCurrencySuffix]) and whether it is picked.
 */
data class MenuCustomisationItem(
    val zMenuItem: ZMenuItem,
    val zMenuGroup: ZMenuGroup,
    val currency: String,
    val isCurrencySuffix: Boolean,
    var isSelected: Boolean
) : UniversalRvData
