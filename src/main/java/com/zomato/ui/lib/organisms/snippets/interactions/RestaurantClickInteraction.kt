package com.zomato.ui.lib.organisms.snippets.interactions

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/** Told when a restaurant card is clicked: the card's data, the card view and the action to run. */
interface RestaurantClickInteraction {
    fun onRestaurantClick(data: ZResCardBaseData?, view: View?, actionItemData: ActionItemData?)
}
