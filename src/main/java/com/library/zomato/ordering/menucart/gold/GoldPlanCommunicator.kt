package com.library.zomato.ordering.menucart.gold

import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment

/**
 * Implemented by the screen that hosts the gold plan page: it opens the page and receives the
 * plan the user picked there.
 */
interface GoldPlanCommunicator {
    fun openGoldPlanPage(model: GoldPlanBottomSheetFragment.InitModel)
    fun onGoldPlanResult(result: GoldPlanResult)
}
