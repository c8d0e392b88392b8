/*
 * Turns a snippet response into recycler rows. When the layout data is a LayoutData with snippet
 * type order_item_card_type_1 and a cart shared model is present, each cart order item becomes a
 * CartOrderItemData carrying currency, checkout tags and a customisation flag. Only the outermost
 * rows get rounded corners, so the list forms one card. Any other snippet type, a non-LayoutData
 * layout or a null cart model gives an empty list.
 */
package com.application.zomato.zomatoPayV3

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData

class CartItemsRvMapper(
    private val menuCartSharedModel: CartSharedModel?,
    private val snippetCurator: SnippetCuratorImpl
) : Function1<SnippetResponseData, List<UniversalRvData>> {
    override fun invoke(snippet: SnippetResponseData): List<UniversalRvData> {
        val itemsUrvd = mutableListOf<UniversalRvData>()
        // Returns the empty list early when layoutData is null, is not a LayoutData, or has a null
        // snippetType.
        val snippetType =
            snippet.layoutData?.let { if (it is LayoutData) it.snippetType else null }
                ?: return itemsUrvd
        when (snippetType) {
            "order_item_card_type_1" -> {
                menuCartSharedModel?.let { cartModel ->
                    val cartOrderItems = mutableListOf<UniversalRvData>()
                    // Order items are flattened from the selected items by CartHelper, and one row
                    // is built per order item, in that order.
                    val orderItems = CartHelper.getAllOrderItems(cartModel.selectedItems)
                    orderItems.forEachIndexed { index, orderItem ->
                        val size: Int = orderItems.size
                        val menuItem = cartModel.menuMap[orderItem.item_id] as ZMenuItem?
                        // Customisation on the cart is offered only for allowed, non-combo items
                        val showCustomisation = orderItem.isEnableCustomisationOnCart &&
                            !MenuCartUIHelper.isCustomisationBlocked(menuItem) &&
                            menuItem?.comboDetails == null
                        val tagDataList = ArrayList<TagData>()
                        // Checkout tags are resolved through the cart model, and tags without
                        // tagData are skipped.
                        for (foodTag: FoodTag in cartModel.getTags(orderItem.checkoutTags)) {
                            foodTag.tagData?.let { tagDataList.add(it) }
                        }
                        val cartOrderItem = CartOrderItemData(
                            orderItem,
                            cartModel.currency,
                            cartModel.currencySuffix,
                            false,
                            bgColor = ColorData("white", "500"),
                            tags = tagDataList,
                            showSeparator = false,
                            showCustomisation = showCustomisation
                        )
                        // Only the first row gets a top radius and only the last gets a bottom
                        // radius. With 3 items, index 0 is rounded on top, index 2 on the bottom,
                        // and index 1 on neither. A single item has index 0 equal to size - 1, so
                        // it gets both.
                        if (index == 0) {
                            cartOrderItem.topRadius =
                                MenuCartUIHelper.cornerRadius.toFloat()
                        } else {
                            cartOrderItem.topRadius = 0f
                        }
                        if (index == size - 1) {
                            cartOrderItem.bottomRadius =
                                MenuCartUIHelper.cornerRadius.toFloat()
                        } else {
                            cartOrderItem.bottomRadius = 0f
                        }
                        cartOrderItems.add(cartOrderItem)
                    }
                    itemsUrvd.addAll(cartOrderItems)
                }
            }
        }
        return itemsUrvd
    }
}
