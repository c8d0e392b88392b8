package com.daldelia.blinkitanalytics.identification

import com.calvizo.calvizoCommonsKit.base.preferences.AppPreferences

/**
 * Who the analytics events are about: for now the user's cart. Attributes are kept across
 * launches once saved.
 */
class UserIdentification private constructor() {

    /** The cart the events are attributed to. */
    class CartData(var cartId: String? = null)

    /** Cart attributes: change [data], then [save] them. */
    class CartAttributes internal constructor(val data: CartData) {
        fun save() {
            AppPreferences.putString(KEY_CART_ID, data.cartId)
        }
    }

    val cartAttributes: CartAttributes = CartAttributes(CartData(AppPreferences.getString(KEY_CART_ID, null)))

    companion object {
        private const val KEY_CART_ID = "analytics_cart_id"

        @JvmStatic
        val instance: UserIdentification by lazy { UserIdentification() }
    }
}
