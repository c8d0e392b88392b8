package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ZMenuItem

/**
 * Look-ups on a menu repository's catalogue.
 */
object MenuRepoHelper {

    /**
     * The catalogue entry of an item id: from the menu map, else from the full item map. An id
     * missing from both (or null) gives an empty item, so a sheet built from it shows no options.
     */
    fun getMenuItem(repository: CartSharedModel, itemId: String?): ZMenuItem {
        if (itemId == null) return ZMenuItem()
        return repository.menuMap[itemId] ?: repository.menuItemMap[itemId] ?: ZMenuItem()
    }
}
