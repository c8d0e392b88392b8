package com.library.zomato.ordering.menucart.gold.data

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * A tap on a gold (membership) element: the action to run, where it was tapped ([source]: 0 and 1
 * and 8 are on the menu, 2, 7 and 9 in the cart) and the text that replaces a placeholder in the
 * action's alert (for example the savings amount).
 */
data class GoldActionData(
    val actionItemData: ActionItemData?,
    val source: Int,
    val replaceWithText: String? = null
) : Serializable
