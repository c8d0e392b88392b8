package com.library.zomato.ordering.dine.suborderCart.domain

import com.zomato.ui.lib.data.action.AlertActionData

/**
 * An error dialog of the suborder cart: the alert to show, and what its positive and negative
 * buttons do ("action_pos_button_tap" / "action_neg_button_tap").
 */
data class DineSuborderCartErrorDialogData(
    val alertActionData: AlertActionData?,
    val positiveActionLambda: () -> Unit,
    val negativeActionLambda: () -> Unit,
)
