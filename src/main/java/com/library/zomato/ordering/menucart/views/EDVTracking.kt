package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.tracking.MenuCartTracking
import com.library.zomato.ordering.utils.ComboTrackingUtils

private val comboBuilderTracking = MenuCartTracking()

/** The tracker of the combo builder (the EDV screen), one for the whole app. */
val ComboTrackingUtils.TERTIARY_INSTANCE: MenuCartTracking
    get() = comboBuilderTracking
