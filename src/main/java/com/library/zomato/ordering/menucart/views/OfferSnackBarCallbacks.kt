package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3

/**
 * Callbacks for action and offer snackbars. Every data parameter is nullable, so implementations
 * must handle null. getSnackbarState gives null for an offer id it has no state for.
 */
interface OfferSnackBarCallbacks {
    fun showActionSnackbar(data: ActionItemData?)
    fun showActionSnackbarWithSnippet(data: ActionItemData?, snippetData: SnackbarSnippetDataType3?)
    fun onSnackbarActionClick(data: ActionItemData?)
    fun showOfferSnackbar(data: OfferSnackBarData?)
    fun onOfferButtonClick(data: ButtonData?, updatedData: OfferSnackBarData?)
    fun showOfferButtonSnackbar(data: ButtonData?, updatedData: OfferSnackBarData?)
    fun getSnackbarState(offerId: String?): SnackbarStates?
}
