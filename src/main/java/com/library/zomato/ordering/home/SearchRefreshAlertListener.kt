/*
 * When the alert popup is dismissed, reloads the fragment's initial data only if the alert
 * button's action refreshes the search page.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.PopupSnackbarHelper
import com.zomato.ui.lib.data.action.RefreshPagesData

class SearchRefreshAlertListener(private val alertData: CustomAlertPopupData,
                                 private val fragment: HomeListFragment) : PopupSnackbarHelper.DismissCallback {

    override fun onDismiss() {
        if (alertData.actionButton?.clickAction?.actionType == "refresh_pages") {
            // Only the first entry of the action data is checked, so a list whose first entry
            // targets another page type causes no reload.
            val actionData = ListUtils.getOrNull(0, alertData.actionButton?.clickAction?.actionData as? List<*>)
            if (actionData is RefreshPagesData &&
                    actionData.refreshPageType == "search") {
                fragment.loadInitialData()
            }
        }
    }

}
