package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A customisation row picked with a stepper: the option [zMenuItem] of the group [zMenuGroup],
 * its name, price (in [currency], written after the amount when [isCurrencySuffix]) and a stepper
 * holding the picked quantity.
 */
class StepperCustomisationData(
    val zMenuItem: ZMenuItem,
    val zMenuGroup: ZMenuGroup,
    val currency: String,
    val isCurrencySuffix: Boolean
) : UniversalRvData
