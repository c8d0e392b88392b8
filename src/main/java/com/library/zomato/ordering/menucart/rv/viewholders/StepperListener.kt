package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * The stepper of a recommended dish card: adds or removes the bound item at its place in the
 * recommendation list, and reports the item id when its limit is reached.
 */
class StepperListener(private val holder: MenuRecommendedItemViewHolder) : ZStepper.StepperListener {

    override fun onIncrement() {
        holder.menuItemData?.let {
            holder.listener.addItem(it, null, it.positionInRecommendationList, it.sourceForDishModification)
        }
    }

    override fun onDecrement() {
        holder.menuItemData?.let {
            holder.listener.removeItem(it, it.positionInRecommendationList, it.sourceForDishModification)
        }
    }

    override fun onLimitReached() {
        holder.listener.onMaxQuantityReached(StringUtils.getNonNullString(holder.menuItemData?.id))
    }
}
