package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.data.action.AlertActionData

// Alert callback whose arguments are deliberately ignored
object MenuFragmentAlertNoOp : (String, AlertActionData) -> Unit{
    /**
     * Stateless, so this single object can be shared by every caller.
     */
    override fun invoke(value: String, data: AlertActionData) {
    }
}
