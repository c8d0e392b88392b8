package com.daldelia.quickdelivery.base.cart

import com.calvizo.calvizoCommonsKit.models.product.Product
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.preferences.AppPreferences
import com.daldelia.quickdelivery.service.database.cart.CartDbItem

/**
 * The quick-delivery cart kept on the device: one line per product with its merchant, price and
 * quantity. Every screen reads the same lines through [cartLiveData].
 */
class CartManager {

    private val items = MutableLiveData<List<CartDbItem>>(emptyList())

    val cartLiveData: LiveData<List<CartDbItem>>
        get() = items

    /** Same lines as [cartLiveData]. */
    val cartItemsLd: LiveData<List<CartDbItem>>
        get() = items

    /** Same lines as [cartLiveData]. */
    val cartItems: LiveData<List<CartDbItem>>
        get() = items

    private fun currentItems(): List<CartDbItem> = items.value ?: emptyList()

    /** Quantity of the product in the cart; 0 when it is not there. */
    fun getItemQuantity(productId: Int): Int =
        currentItems().filter { it.productId == productId }.sumOf { it.quantity ?: 0 }

    fun getProductQuantity(productId: Int): Int = getItemQuantity(productId)

    fun getCartQuantity(productId: Int): Int = getItemQuantity(productId)

    /** Sum of price × quantity over all lines; a missing price or quantity counts as 0. */
    fun getCartValue(): Double =
        currentItems().sumOf { (it.price ?: 0.0) * (it.quantity ?: 0) }

    /** Number of units in the cart. */
    fun getItemsInCart(): Int = currentItems().sumOf { it.quantity ?: 0 }

    /** Keeps only the lines whose product is in [productIds], as the server cart says. */
    fun syncProductIds(productIds: List<Int>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setItems(currentItems().filter { it.productId in productIds })
        } else {
            Handler(Looper.getMainLooper()).post { syncProductIds(productIds) }
        }
    }

    /** Adds [item] to the cart, replacing the line of the same product if there is one. */
    fun addItem(item: CartDbItem) {
        addItems(listOf(item))
    }

    /** Adds [newItems] to the cart; each replaces the line of the same product if there is one. */
    fun addItems(newItems: List<CartDbItem>) {
        val ids = newItems.map { it.productId }.toSet()
        setItems(currentItems().filter { it.productId !in ids } + newItems)
    }

    /** Removes the lines of the products of [deleted]; null removes nothing. */
    fun deleteItems(deleted: List<CartDbItem>?) {
        if (deleted.isNullOrEmpty()) return
        val ids = deleted.map { it.productId }.toSet()
        setItems(currentItems().filter { it.productId !in ids })
    }

    /** Removes the lines of [deleted], then adds [added] in one change. */
    fun updateItems(added: List<CartDbItem>?, deleted: List<CartDbItem>?) {
        val removedIds = (deleted.orEmpty() + added.orEmpty()).map { it.productId }.toSet()
        setItems(currentItems().filter { it.productId !in removedIds } + added.orEmpty())
    }

    /**
     * Sets the lines at once on the main thread, so that changes made one after another each see
     * the one before; from other threads the lines are posted.
     */
    private fun setItems(newItems: List<CartDbItem>) {
        if (Looper.myLooper() == Looper.getMainLooper()) items.value = newItems else items.postValue(newItems)
    }

    /**
     * Sets the lines to the server cart's [cartItems] (products with their quantity and price) of
     * the merchant [merchantId]; null empties the cart.
     */
    fun updateCart(merchantId: Int?, cartItems: List<Product>?) {
        setItems(cartItems.orEmpty().map { CartDbItem(it.productId, merchantId, it.price, it.quantity) })
    }

    /** Empties the cart and forgets its id. */
    fun clearCart() {
        setItems(emptyList())
        AppPreferences.putString(CART_ID, null)
    }

    /** An order was placed from the cart, so the cart starts again empty. */
    fun onCheckoutDone() {
        clearCart()
    }

    companion object {
        private const val CART_ID = "cart_id"
    }
}
