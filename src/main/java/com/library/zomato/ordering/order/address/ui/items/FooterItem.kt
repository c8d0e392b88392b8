package com.library.zomato.ordering.order.address.ui.items

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/** The "add address" row of the saved addresses list. */
class FooterItem : CustomRecyclerViewData() {
    init {
        type = UserAddressItemTypes.TYPE_FOOTER
    }
}
