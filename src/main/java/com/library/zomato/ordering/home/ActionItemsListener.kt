/*
 * Contract for receiving a list of action items to handle.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemsListener {
    fun onActionItems(actionItems:List<ActionItemData>)
}
