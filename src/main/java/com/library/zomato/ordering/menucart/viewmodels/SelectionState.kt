package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.CartSharedModel

/**
 * What the freebie item-selection sheet shows and what the user has picked in it. The item lists
 * are read from [sharedModel] each time, so they follow the user's filters and the cart.
 */
class SelectionState(val sharedModel: CartSharedModel) {

    /** The free items the sheet lists: those left after the user's filters. */
    val selectedItems: List<ZMenuItem>
        get() = sharedModel.freebieItemsPostFilters

    /** Every item the freebie offer can give, before filters. */
    val availableItems: List<ZMenuItem>
        get() = sharedModel.freebieItems

    /** The item picked in the sheet; it starts as the freebie already in the cart, if any. */
    var selectedItem: ZMenuItem? = sharedModel.freebieAvailedByUser

    /** Whether the cart reached the freebie offer's minimum order value. */
    var hasMovReached: Boolean = false

    /** Whether the sheet's bottom button animates an add, a removal or a swap of the freebie. */
    var addFlag: Boolean = false
    var removeFlag: Boolean = false
    var updateFlag: Boolean = false
}
