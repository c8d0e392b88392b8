/*
 * Holds a StackLayout as the RecyclerView item view, together with the
 * RestaurantAdapterInteractionImpl that receives card actions. ViewClickListener's clickType 0
 * sets cardStackView.clickedView and forwards the tap through
 * interactionListener.onActionCardAction.
 */
package com.application.zomato.newRestaurant.viewholders

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseActionCardData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseAdditionalActionCardData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.stacks.StackLayout

class CardStackViewHolder(val cardStackView: StackLayout, val interactionListener: RestaurantAdapterInteractionImpl) : RecyclerView.ViewHolder(cardStackView) {

    /**
     * Takes the same six nullable parameters as ActionCardViewHolder.ActionCardCallback, combined
     * into one action method.
     */
    interface ActionCardCallback {
        fun onActionCardAction(title: String?, extra: Bundle?, additionalActionCardData: BaseAdditionalActionCardData?, itemType: String?, actionItemData: ActionItemData?, actionCardData: BaseActionCardData?)
    }

}
