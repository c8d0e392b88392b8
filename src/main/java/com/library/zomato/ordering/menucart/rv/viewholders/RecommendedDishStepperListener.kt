/*
 * Handles stepper callbacks for a recommended dish card. Increment and decrement forward to the
 * holder's listener as addItem and removeItem, passing the item's recommendation position and
 * modification source. Reaching the limit reports the item id.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.molecules.ZStepper

class RecommendedDishStepperListener (private val dishViewHolder: RecommendedDishViewHolder) :
    ZStepper.StepperListener {

    override fun onDecrement() {
        // With no item bound, the tap is ignored.
        dishViewHolder.recommendedItem?.let {
            dishViewHolder.listener.removeItem(it, it.positionInRecommendationList, dishViewHolder.recommendedItem!!.sourceForDishModification)
        }
    }

    override fun onLimitReached() {
        dishViewHolder.listener.onMaxQuantityReached(StringUtils.getNonNullString(dishViewHolder.recommendedItem?.id))
    }

    override fun onIncrement() {
        dishViewHolder.recommendedItem?.let {
            dishViewHolder.listener.addItem(it, null, it.positionInRecommendationList,
                dishViewHolder.recommendedItem!!.sourceForDishModification)
        }
    }
}
