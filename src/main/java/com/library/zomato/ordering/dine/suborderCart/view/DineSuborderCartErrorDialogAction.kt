/*
 * Turns a tap on an error dialog button into one of the two actions stored in errorData. The
 * positive button string runs positiveActionLambda, the negative one runs negativeActionLambda,
 * and any other action type does nothing.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartErrorDialogData
import com.zomato.ui.lib.data.action.AlertActionData

class DineSuborderCartErrorDialogAction(private val errorData: DineSuborderCartErrorDialogData) :
    Function2<String, AlertActionData, Unit> {
    override fun invoke(actionType: String, extraData: AlertActionData) {
        if (actionType == "action_pos_button_tap")
            errorData.positiveActionLambda.invoke()
        else if (actionType == "action_neg_button_tap")
            errorData.negativeActionLambda.invoke()
    }
}
