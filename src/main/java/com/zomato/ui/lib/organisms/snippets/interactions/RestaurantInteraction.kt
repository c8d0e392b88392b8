package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when the second action button of a restaurant card is clicked. */
interface RestaurantInteraction {
    fun onActionItem2Clicked(actionItemData: ActionItemData?)
}
