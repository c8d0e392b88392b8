package com.calvizo.calvizoCommonsKit.ui.snippets.ridertip

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Hears the rider tip snippet: a tip amount tapped, or its "tip your rider" button. */
interface RiderTipInteraction {
    fun onRiderTipAmountClicked(actionItemData: ActionItemData?)

    fun onTipRiderButtonClicked(isEdit: Boolean?)
}
