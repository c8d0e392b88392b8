package com.library.zomato.ordering.crystal.tips

import java.io.Serializable

/**
 * State of the rider tip cart: the order's restaurant, the tab being tipped and the tip the user
 * has picked so far. The tip sheet fills it while the user chooses; tracking reads it.
 */
class TipsCartModel(
    var resId: Int? = null,
    var tabID: String? = null,
    /** The tip currently selected, in the order's currency; 0 until one is chosen. */
    var tipAmount: Double = 0.0,
    /** True when the amount was typed in rather than picked from the preset pills. */
    var isCustomTipSelected: Boolean = false,
    /** Null until the "save tip for later" checkbox has been shown. */
    var isSaveTipForLaterChecked: Boolean? = null,
    /** The amount most users tip for such an order, when the server sent one. */
    var mostTippedAmount: Double? = null,
    /** Whether the selected amount is that most-tipped amount. */
    var isMostTippedAmount: Boolean? = null
) : Serializable
