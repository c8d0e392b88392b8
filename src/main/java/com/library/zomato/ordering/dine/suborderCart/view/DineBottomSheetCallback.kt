package com.library.zomato.ordering.dine.suborderCart.view

import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData

/** The sub-order cart's answer to its bottom sheet's button: the button's click action is run. */
class DineBottomSheetCallback(private val fragment: DineSuborderCartFragment) : DineBottomSheet.Listener {
    override fun onActionClicked(data: ZDineBottomSheetData?) {
        val activity = if (fragment.isAdded) fragment.activity else null
        resolveActionItemIfPresent(data?.bottomButton?.clickAction, activity)
    }
}
