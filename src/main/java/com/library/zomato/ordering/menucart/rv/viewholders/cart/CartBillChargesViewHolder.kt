package com.library.zomato.ordering.menucart.rv.viewholders.cart

/**
 * Bill lines whose info tap opens a breakup of the amount. The constants are the bill item types
 * the cart's bill listener tells apart: the delivery/packaging charges breakup, the taxes (alone
 * or together with charges) breakup, and a server-defined custom popup.
 */
class CartBillChargesViewHolder {
    companion object {
        const val TYPE_CHARGES = "charges"
        const val TYPE_TAXES = "taxes"
        const val TYPE_TAXES_AND_CHARGES = "taxes_and_charges"
        const val TYPE_CUSTOM_POPUP = "custom_popup"
    }
}
