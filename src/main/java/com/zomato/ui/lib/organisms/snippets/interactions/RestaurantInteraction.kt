package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/** Told when a restaurant card, or its second action button, is clicked. */
interface RestaurantInteraction {
    fun onActionItem2Clicked(actionItemData: ActionItemData?)

    /** The whole card showing [data] was tapped; hosts that open the restaurant override this. */
    fun onCardClick(data: ZResCardBaseData) {}
}
