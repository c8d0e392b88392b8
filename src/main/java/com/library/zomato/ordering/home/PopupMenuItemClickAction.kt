/*
 * Callback for a popup menu item tap: it closes the popup, tracks the tap, then asks the view
 * model to run the item's action.
 */
package com.library.zomato.ordering.home

import android.view.View
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.lib.data.action.PopupMenuItemData

class PopupMenuItemClickAction(private val fragment: HomeListFragment,
                               private val anchorView: View?) : (@ParameterName(name = "data") PopupMenuItemData?) -> Unit {

    override fun invoke(data: PopupMenuItemData?) {
        fragment.dismissPopup()
        UiKitTracker.trackEvent(data, "tap", null, null, null)
        // A null item still reaches the view model, as a null action.
        fragment.viewModel.handleAction(data?.actionItemData, anchorView = anchorView)
    }

}
