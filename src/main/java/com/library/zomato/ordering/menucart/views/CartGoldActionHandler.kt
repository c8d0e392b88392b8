/*
 * Forwards each gold action, together with its tracking data, to the fragment's gold action
 * handling.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData

internal class CartGoldActionHandler(private val fragment: BaseCartFragment) :
    Function1<GoldActionWithTrackingData, Unit> {
    override fun invoke(action: GoldActionWithTrackingData) {
        fragment.handleGoldAction(action)
    }
}
