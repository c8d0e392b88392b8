package com.daldelia.quickdelivery.ui.screens.print

import androidx.fragment.app.FragmentManager
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.service.database.cart.CartActionItem
import com.daldelia.quickdelivery.service.database.cart.CartDbItem
import com.daldelia.quickdelivery.ui.utils.QdCartActionHandler
import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * The print order in the cart. While one is active its id is stored under "print_id" (above 0),
 * with the settings it was added with; the cart then holds the print job's line, and other cart
 * changes discard the print order first.
 */
object PrintCartManager {

    private const val PRINT_ID = "print_id"
    private const val PRINT_COPIES = "print_copies"
    private const val PRINT_ORIENTATION = "print_orientation"
    private const val PRINT_COLOR = "print_color"
    private const val PRINT_SIDE = "print_side"

    /**
     * Puts the print job [item] into the cart as the print order [printId], [copies] copies with
     * the chosen orientation, colour and sides; the cart holds the print job only.
     */
    @JvmStatic
    fun addToCart(
        item: CartActionItem,
        printId: Int?,
        copies: Int,
        orientation: Any?,
        color: Any?,
        side: Any?
    ) {
        val product = item.product
        val cart = QuickDeliveryLib.getCartHandler()
        cart.clearCart()
        cart.addItem(
            CartDbItem(
                productId = product.productId,
                price = product.price,
                quantity = product.quantity
            )
        )
        SharedPrefsHelper.putInt(printId ?: 0, PRINT_ID)
        SharedPrefsHelper.putInt(copies, PRINT_COPIES)
        SharedPrefsHelper.putString(PRINT_ORIENTATION, orientation?.toString())
        SharedPrefsHelper.putString(PRINT_COLOR, color?.toString())
        SharedPrefsHelper.putString(PRINT_SIDE, side?.toString())
    }

    /** Forgets the print order and its settings; the cart lines are left to the caller. */
    @JvmStatic
    fun clear() {
        SharedPrefsHelper.remove(PRINT_ID)
        SharedPrefsHelper.remove(PRINT_COPIES)
        SharedPrefsHelper.remove(PRINT_ORIENTATION)
        SharedPrefsHelper.remove(PRINT_COLOR)
        SharedPrefsHelper.remove(PRINT_SIDE)
    }

    /** Discards the print order: its line leaves the cart and the print order is forgotten. */
    @JvmStatic
    fun clearPrintCart() {
        QuickDeliveryLib.getCartHandler().clearCart()
        clear()
    }

    /**
     * A cart change of [type] with [actionData] made while the print order is active: the print
     * order cannot share the cart, so it is discarded and the change then goes to the regular cart.
     * [fragmentManager] is the screen's, for a confirmation shown over it.
     */
    @JvmStatic
    fun handleCartAction(fragmentManager: FragmentManager, type: String?, actionData: Any?) {
        clearPrintCart()
        QdCartActionHandler.handleCartAction(type, actionData)
    }
}
