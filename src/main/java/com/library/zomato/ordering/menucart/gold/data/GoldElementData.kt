package com.library.zomato.ordering.menucart.gold.data

import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * What the gold element (floating button and snack bar) shows: the current state's data, an
 * optional message that replaces the state's snack bar title, whether the floating button shows,
 * whether the title is hidden, and whether the cart holds items other than a gold plan.
 */
class GoldElementData(
    val stateData: OrderGoldStateData?,
    val messageData: ZTextData? = null,
    val showFab: Boolean? = null,
    val hideTitle: Boolean = false,
    val hasItemsWithoutPlan: Boolean = false
) : Serializable
