package com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when the action of the transaction top image is clicked. */
interface TransactionTopImageViewListener {
    fun onTopImageActionClicked(actionItemData: ActionItemData?)
}
