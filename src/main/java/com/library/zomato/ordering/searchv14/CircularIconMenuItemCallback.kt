/*
 * Runs when a popup menu item is tapped: it closes and clears the fragment's popup, logs the tap,
 * then handles the item's action.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.library.zomato.ordering.home.HomeActionUtils
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.lib.data.action.PopupMenuItemData

class CircularIconMenuItemCallback(
    private val fragment: SearchV14Fragment,
    private val anchorView: View
) : Function1<PopupMenuItemData?, Unit> {
    override fun invoke(data: PopupMenuItemData?) {
        fragment.filterPopupWindow?.dismiss()
        fragment.filterPopupWindow = null
        UiKitTracker.trackEvent(data, "tap", null, null, null)
        // The anchor view is passed along with the action, and a null item gives a null action.
        HomeActionUtils.HomeActionHelper.handleClickAction(fragment.searchViewModel, data?.actionItemData, anchorView = anchorView)
    }
}
