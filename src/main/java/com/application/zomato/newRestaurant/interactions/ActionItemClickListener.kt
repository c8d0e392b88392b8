/*
 * Single callback that receives a non-null ActionItemData.
 */
package com.application.zomato.newRestaurant.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemClickListener {
    fun onActionItemClicked(actionItemData: ActionItemData)
}
