package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.fragment.app.FragmentActivity
import com.daldelia.quickdelivery.ui.screens.cart.models.CartImageTextData
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData

/**
 * What the cart page (CartFragment) does for its snippets and bottom sections: reload the cart,
 * apply credits, open promotions or gifting, the activity it runs in, and the pay and address rows
 * shown over the cart.
 */
interface CartActionListener {

    /** The activity the cart page runs in; null once it is detached. */
    val hostActivity: FragmentActivity?

    /** Fetches the cart again. */
    fun loadCart()

    /** The credits switch was turned on or off. */
    fun onCreditsSwitchChange(isChecked: Boolean)

    /** Opens the promotions page. */
    fun openPromotions()

    /** Opens the gifting page at [pageUrl], prefilled with [giftingData] when given. */
    fun openGifting(pageUrl: String?, giftingData: GiftingData?)

    /** The pay and deliver-to rows shown for the cart (empty before the cart is loaded). */
    fun getCartImageTextItems(): List<CartImageTextData>
}

/** The cart page as its snippet interaction holds it (see CartSnippetInteraction). */
typealias CartView = CartActionListener
