package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip

import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

/** Hears the tip row of the tip cart. */
interface CartTipInteraction {

    /** A tip amount was picked; [data]'s total already holds it. */
    fun onTipAmountClicked(data: CartTipSnippetData, pill: ZTipPillViewData)

    /** The tip was cleared; [data]'s total is already NaN. */
    fun onResetClick(data: CartTipSnippetData)

    /** The row's button was tapped (hosts acting on its action override this). */
    fun onCartTipButtonClicked(actionItemData: ActionItemData?) {}
}
