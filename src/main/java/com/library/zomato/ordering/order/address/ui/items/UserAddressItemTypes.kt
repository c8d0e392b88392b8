package com.library.zomato.ordering.order.address.ui.items

/** The view types of the saved addresses list rows. */
object UserAddressItemTypes {
    const val TYPE_HEADER = 0
    const val TYPE_ADDRESS = 1
    const val TYPE_FOOTER = 2
    const val TYPE_INFO = 3
    const val TYPE_SEPARATOR = 4
}
