package com.library.zomato.ordering.order.address.ui.items

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/** The title row at the top of the saved addresses list, e.g. "My addresses". */
class HeaderItem(val title: String?) : CustomRecyclerViewData() {
    init {
        type = UserAddressItemTypes.TYPE_HEADER
    }
}
