package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * What the menu screen does when a snackbar shown on it is acted on.
 */
interface MenuCartActionListener {
    /** The snackbar's primary action was tapped. */
    fun onSnackbarActionClick(data: ActionItemData?)

    /** The snackbar asks for a follow-up snackbar built from [data]. */
    fun showActionSnackbar(data: ActionItemData?)

    /** The offer snackbar's button was tapped; [updatedData] is the offer it belongs to. */
    fun showOfferButtonSnackbar(data: ButtonData?, updatedData: OfferSnackBarData?)
}
