package com.library.zomato.ordering.menucart.repo

import com.google.gson.Gson
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCart
import com.library.zomato.ordering.utils.ZUtilKT

/**
 * The cart state shared by the menu and the cart pages. CartPageRepository adds the cart-level
 * operations on top of it.
 */
interface SavableMenuCartRepository : MenuCartRepository {

    /** Stores the selection as the restaurant's saved cart, so it can be offered again later. */
    fun saveCart()
}

/**
 * A SavableMenuCartRepository that reads and writes the menu repository's own cart state, so both pages
 * see the same selections.
 */
fun SavableMenuCartRepository(menuRepository: CartSharedModel): SavableMenuCartRepository =
    object : SavableMenuCartRepository, CartSharedModel by menuRepository {

        /** The freebie to add by itself once the cart qualifies, and how often it was added. */
        private var freebieToAdd: ZMenuItem? = null
        private var freebieAddCount = 0

        override fun getCartItemCount(items: HashMap<String, ArrayList<com.library.zomato.ordering.data.OrderItem>>): Int =
            menuRepository.getCartItemCount(items)

        override fun setShouldAddFreebieItem(item: ZMenuItem?) {
            freebieToAdd = item
        }

        override fun resetFreebieAddCount() {
            freebieAddCount = 0
        }

        override fun addItemToCart(item: ZMenuItem) {
            addMenuItem(item, 1)
            if (item === freebieToAdd) freebieAddCount++
        }

        override fun saveCart() {
            val lines = selectedItems.values.flatten().filter { it.quantity > 0 }
            if (lines.isEmpty()) {
                ZUtilKT.clearSavedCart(cartIdentifier)
                return
            }
            val order = Order().apply { dishes = ArrayList(lines) }
            ZUtilKT.saveCart(SavedCart(
                orderData = Gson().toJson(order),
                address = selectedLocation.userAddress,
                timestamp = System.currentTimeMillis(),
                orderType = initModel.orderType,
                isPickup = initModel.isPickup,
                resId = resId,
                resName = restaurant?.name,
                porItemsAdded = porItemsAdded,
                shouldShowSavedCart = isShouldShowSavedCart,
                cartIdentifier = cartIdentifier,
                sessionId = initModel.sessionId
            ))
        }
    }
