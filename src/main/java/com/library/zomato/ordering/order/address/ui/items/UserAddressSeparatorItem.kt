package com.library.zomato.ordering.order.address.ui.items

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/** The divider that closes an address followed by its info rows. */
class UserAddressSeparatorItem : CustomRecyclerViewData() {
    init {
        type = UserAddressItemTypes.TYPE_SEPARATOR
    }
}
