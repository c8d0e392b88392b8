package com.library.zomato.ordering.dine.tableReview.view

import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData

/** The table review page's answer to its bottom sheet's button: the button's action is run. */
class DineTableReviewListener(private val fragment: DineTableReviewFragment) : DineBottomSheet.Listener {
    override fun onActionClicked(data: ZDineBottomSheetData?) {
        fragment.viewModel?.handleClickAction(data?.bottomButton?.clickAction)
    }
}
