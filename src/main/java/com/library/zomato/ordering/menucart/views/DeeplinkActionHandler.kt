/*
 * Passes each deeplink action unchanged to the fragment's handleDeeplinkAction, so it can serve as
 * a callback.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.data.action.DeeplinkActionData

class DeeplinkActionHandler(private val fragment: BaseCartFragment) : (DeeplinkActionData) -> Unit {
    override fun invoke(it: DeeplinkActionData) {
        fragment.handleDeeplinkAction(it)
    }

}
