package com.library.zomato.ordering.menucart.viewmodels

import androidx.arch.core.util.Function
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant

/**
 * The mappings of the cart page's derived streams, chosen by [kind]:
 * 0, the cart's restaurant to its name (the page's title);
 * 1, a cart line that changed to the line as the cart now holds it (null once it was removed).
 */
class CartViewModelMapper(val viewModel: CartFragmentViewModel, val kind: Int) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? = when (kind) {
        0 -> (input as Restaurant?)?.name
        else -> (input as OrderItem?)?.let { item ->
            viewModel.cartRepo.selectedItems[item.item_id]?.firstOrNull {
                com.library.zomato.ordering.menucart.helpers.CartHelper.CartItemsCounter.isSameItem(it, item)
            }
        }
    }
}
