/*
 * Function object that forwards a GoldPlanBottomSheetFragment.InitModel to
 * communicator.openGoldPlanPage. It reads menuFragment.communicator on each call rather than
 * caching it.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment

internal class OpenGoldPlanPageLambda(val menuFragment: MenuFragment) : (GoldPlanBottomSheetFragment.InitModel) -> Unit {

    override fun invoke(model: GoldPlanBottomSheetFragment.InitModel) {
        val communicator = menuFragment.communicator
        communicator.openGoldPlanPage(model)
    }
}
