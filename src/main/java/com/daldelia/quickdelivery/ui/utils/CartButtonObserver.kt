package com.daldelia.quickdelivery.ui.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.databinding.LayoutCartButtonBinding
import com.daldelia.quickdelivery.base.CartUpdateListener
import com.daldelia.quickdelivery.service.database.cart.CartDbItem
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * Keeps the floating cart button in step with the cart: hidden while the cart is empty, otherwise
 * showing the item count ("1 item", "3 items"), the cart total and the view-cart action.
 *
 * [countText] and [singleItemText] are the plural and singular item words, [countSymbolText] the
 * price format taking the total, [viewCartText] the action text. [topColor], when known, colours
 * the button. Nothing is drawn once [lifecycleOwner] is destroyed.
 */
class CartButtonObserver(
    private val webClient: CartUpdateListener?,
    private val countText: String,
    private val singleItemText: String,
    private val countSymbolText: String,
    private val viewCartText: String,
    private val binding: LayoutCartButtonBinding,
    private val lifecycleOwner: LifecycleOwner?,
    private val topColor: Int?,
) : Observer<List<CartDbItem>> {

    override fun onChanged(value: List<CartDbItem>) {
        webClient?.onCartUpdated(value)
        if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return

        val button = binding.cartButton as GenericCartButton
        // A missing quantity or price counts as 0.
        val count = value.sumOf { it.quantity ?: 0 }
        if (count <= 0) {
            button.visibility = View.GONE
            return
        }
        val total = value.sumOf { (it.price ?: 0.0) * (it.quantity ?: 0) }
        val title = if (count == 1) "1 $singleItemText" else "$count $countText"
        button.setCheckoutSection(
            GenericCartButton.CheckoutSectionData(
                checkoutTitle = title,
                checkoutSubtitle = String.format(countSymbolText, formatPrice(total)),
                checkoutActionText = viewCartText
            )
        )
        topColor?.let { button.setCheckoutBackgroundColor(it) }
        button.visibility = View.VISIBLE
    }

    // Whole amounts lose the decimals: 120.0 shows as "120", 99.5 as "99.5".
    private fun formatPrice(total: Double): String =
        if (total == Math.floor(total)) total.toLong().toString() else total.toString()
}
