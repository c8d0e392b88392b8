/*
 * Shared contract for cart bill rows: a billItemType string, an optional resId and mutable corner
 * radii.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

interface BaseCartBillItemData : RadiusProvider {
    override var bottomRadius: Float?
    override var topRadius: Float?
    val billItemType: String
    val resId: String?
}
