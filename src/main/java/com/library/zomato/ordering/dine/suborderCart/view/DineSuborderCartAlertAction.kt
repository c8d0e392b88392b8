/*
 * Forwards each alert action, with its type and data, to the fragment's view model; nothing
 * happens while that view model is null.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import com.zomato.ui.lib.data.action.AlertActionData

class DineSuborderCartAlertAction(private val fragment: DineSuborderCartFragment) :
    Function2<String, AlertActionData, Unit> {

    override fun invoke(actionType: String, extraData: AlertActionData) {
        fragment.viewModel?.handleAlertAction(actionType, extraData)
    }
}
