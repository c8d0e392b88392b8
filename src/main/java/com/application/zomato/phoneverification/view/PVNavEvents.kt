package com.application.zomato.phoneverification.view

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Where the phone verification screen leads once it is done. */
sealed class PVNavEvents {
    /** On to the address and checkout step, which the host runs with [clickAction]. */
    class PVAddressAndCheckoutEvent(val clickAction: ActionItemData?) : PVNavEvents()
}
