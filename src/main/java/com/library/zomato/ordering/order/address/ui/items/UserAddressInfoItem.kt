package com.library.zomato.ordering.order.address.ui.items

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33

/** An info tooltip shown under an address (for example about sharing the address). */
class UserAddressInfoItem(val tooltip: ImageTextSnippetDataType33) : CustomRecyclerViewData() {
    init {
        type = UserAddressItemTypes.TYPE_INFO
    }
}
