package com.application.zomato.newRestaurant.viewholders

import com.zomato.ui.atomiclib.utils.rv.ActionItemClickListener

/**
 * A bottom sheet of the restaurant page whose buttons hand their click actions to the page
 * through [actionListener]; null while the sheet is not attached to a page.
 */
interface BottomSheetSizer {
    val actionListener: ActionItemClickListener?
}
