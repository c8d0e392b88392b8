/*
 * Opens the gold plan page through the fragment's cart callback with the given init model, and
 * does nothing when no callback is set.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment

internal class GoldPlanPageHandler(private val fragment: BaseCartFragment) :
    Function1<GoldPlanBottomSheetFragment.InitModel, Unit> {
    override fun invoke(it: GoldPlanBottomSheetFragment.InitModel) {
        fragment.cartCallback?.openGoldPlanPage(it)
    }
}
