package com.library.zomato.ordering.order.address.ui

/**
 * The saved addresses list as the address rows' clicks name it; the list itself is
 * [AddressTooltipController], whose screen ([AddressTooltipController.UserAddressAdapterListener])
 * is its [Interaction].
 */
object UserAddressesAdapter {
    /** The screen the address rows act on. */
    interface Interaction
}
