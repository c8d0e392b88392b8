package com.library.zomato.ordering.menucart.views

import com.application.zomato.R
import com.library.zomato.ordering.data.CartOfferAvailableStripData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedRailOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateState
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalRvPayload
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetDataType2

/**
 * Default methods here act on the implementing screen's adapter and viewModel. They edit the cart
 * list in place and notify the adapter for each change.
 */
interface BaseCartFragment {

    /**
     * Handles three cases in turn. An item from the vertical add-on section, or from the rail, is
     * handled and returns early. Any other update refreshes the matching cart rows.
     */
    fun updateCartOrderItem(
        adapter: UniversalAdapter,
        cartOrderUpdateItemData: CartOrderUpdateItemData
    ) {
        val cartOrderItemData = cartOrderUpdateItemData.cartOrderItemData
        var isSuperAdOnAddedRemoved = false
        adapter.recyclerViewData.find {
            it is CartRecommendedOrderItemData && it.orderItem.item_id == cartOrderItemData.orderItem.item_id
        }?.let {
            val orderItem = cartOrderItemData.orderItem
            val rvData = this.adapter.recyclerViewData

            // The vertical super add-on section is collapsed once an item from it is added
            val indexOfSSeparator = rvData.indexOfFirst {
                it is BgColorProvider && it.id == "csao_vertical_section_top_separator"
            }
            // Each index is looked up again after the previous removal, so shifted positions never
            // point at the wrong row.
            if (indexOfSSeparator != -1) this.adapter.removeItem(indexOfSSeparator)

            val indexOfSTitle = rvData.indexOfFirst {
                it is BgColorProvider && it.id == "csao_vertical_section_title"
            }
            if (indexOfSTitle != -1) this.adapter.removeItem(indexOfSTitle)

            val indexOfSBottom = rvData.indexOfFirst {
                it is BgColorProvider && it.id == "csao_vertical_section_bottom_separator"
            }
            if (indexOfSBottom != -1) this.adapter.removeItem(indexOfSBottom)

            // This is looked up after the section rows are removed, because those removals shift
            // the item's position.
            val rvIndex = rvData.indexOfFirst { it is CartRecommendedOrderItemData && it.orderItem.item_id == orderItem.item_id }
            if (rvIndex != -1) {
                val data = ListUtils.getItemOrNull(rvIndex, rvData) as? CartRecommendedOrderItemData
                data?.let {
                    it.superAdOnAndQuantityZero = false
                    it.showImage = false
                    it.showTotalPrice = true
                    it.orderItem.quantity = 1
                    // Quantity is forced to 1, so the total equals unit_cost. For example, a unit
                    // cost of 120 gives a total of 120.
                    it.orderItem.setTotal_cost(it.orderItem.quantity * it.orderItem.unit_cost)
                    it.orderItem.superAddonAddedFromCart = true

                    viewModel?.trackSuperAddonAddedOrRemoved(it.orderItem, rvIndex, true)
                    this.adapter.notifyItemChanged(rvIndex)
                }
            }
            return
        }

        val horizontalData = adapter.recyclerViewData.firstOrNull {
            it is HorizontalRvData && it.id == "csao_horizontal_section_rail"
        } as? HorizontalRvData
        horizontalData?.horizontalListItems?.withIndex()?.find { item ->
            (item.value as? CartRecommendedRailOrderItemData)?.orderItem?.item_id == cartOrderItemData.orderItem.item_id
        }?.takeIf {
            it.index >= 0
        }?.let { indexedItem ->
            (indexedItem.value as? CartRecommendedRailOrderItemData)?.orderItem?.let { orderItem ->
                val listIndex = (indexedItem.value as? CartRecommendedRailOrderItemData)?.positionInRail ?: -1
                val rvData = this.adapter.recyclerViewData

                // Remove the item from the rail, or the whole rail section if it was the last item
                val snippetIndex = rvData.indexOfFirst {
                    it is HorizontalRvData && it.id == "csao_horizontal_section_rail"
                }
                if (snippetIndex != -1) {
                    val horizontalRvData = this.adapter.getItem(snippetIndex) as HorizontalRvData
                    // With one item left, the rail would be empty after this add, so its title and
                    // rail rows are removed. Otherwise only that entry is dropped from the rail
                    // through a payload.
                    if (horizontalRvData.horizontalListItems?.size == 1) {
                        val index = rvData.indexOfFirst {
                            it is BgColorProvider && it.id == "csao_horizontal_section_title"
                        }
                        this.adapter.removeItem(index)
                        val index1 = rvData.indexOfFirst {
                            it is BgColorProvider && it.id == "csao_horizontal_section_rail"
                        }
                        this.adapter.removeItem(index1)
                    } else {
                        this.adapter.notifyItemChanged(snippetIndex, HorizontalRvPayload.Update.RemoveItem(listIndex))
                    }

                    orderItem.superAddonAddedFromCart = true
                    orderItem.quantity = 1
                    orderItem.setTotal_cost(orderItem.quantity * orderItem.unit_cost)

                    // Trigger tracking
                    viewModel?.trackSuperAddonAddedOrRemoved(orderItem, listIndex, true)
                }

                // The new cart row goes after the last existing cart order row. If there is none,
                // nothing is inserted.
                val parentPosition = rvData.indexOfLast { item -> item is CartOrderItemData }
                if (parentPosition != -1) {
                    viewModel?.let { model ->
                        val data = model.cartDataCurator.createCartOrderItemData(orderItem, model.cartRepo, model.cartRepo)

                        // Insert the new item after the last cart order item
                        val oItem = this.adapter.getItem(parentPosition)

                        // Only the last row of the group keeps rounded bottom corners. When the
                        // previous last row had them, they move to the inserted row, and its top
                        // is made square.
                        var isTransitionNeeded = false
                        (oItem as? RadiusProvider)?.let {
                            if (it.bottomRadius != null) {
                                it.bottomRadius = null
                                isTransitionNeeded = true
                            }
                        }

                        this.adapter.addItem(parentPosition + 1, data)

                        val newInsertedData = this.adapter.getItem(parentPosition + 1)
                        if (isTransitionNeeded) {
                            (newInsertedData as? RadiusProvider)?.let {
                                it.bottomRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_extra)
                                it.topRadius = null
                            }

                            newInsertedData?.let {
                                this.adapter.updateItem(newInsertedData)
                            }
                        }
                    }
                }
                return
            }
        }

        adapter.recyclerViewData.find {
            it is CartOrderItemData && it.orderItem?.item_id == cartOrderItemData.orderItem.item_id
        }.let {
            // Tracks an add only when the item is already in the cart and the update is not a
            // removal.
            if (it != null && cartOrderUpdateItemData.cartUpdateState != CartUpdateState.REMOVE) {
                viewModel?.trackSuperAddonAddedOrRemoved(cartOrderItemData.orderItem, null, true)
            }
        }

        val recyclerViewData = adapter.recyclerViewData
        val outerIterator = recyclerViewData.iterator()
        // An explicit iterator is passed to removeItems, so the current row can be dropped while
        // the loop continues.
        while (outerIterator.hasNext()) {
            val i = outerIterator.next()
            if (i is CartOrderItemData) {
                val index = recyclerViewData.indexOf(i)
                // Every cart row gets the enable or disable payload, so all steppers follow the
                // updated item's isDisableStepper.
                adapter.notifyItemChanged(
                    index,
                    if (cartOrderItemData.isDisableStepper == true) {
                        CartOrderItemData.DisableStepperTapPayload
                    } else {
                        CartOrderItemData.EnableStepperTapPayload
                    }
                )
                // The flag stops updates after the first row whose uuid matches.
                if (!isSuperAdOnAddedRemoved && cartOrderItemData.orderItem.uuid == i.orderItem.uuid) {
                    i.orderItem = cartOrderItemData.orderItem

                    // A row at quantity zero is removed unless it is marked to always show on
                    // checkout. Otherwise it is redrawn.
                    if (cartOrderItemData.orderItem.getQuantity() == 0 &&
                        !cartOrderItemData.orderItem.isAlways_show_on_checkout
                    ) removeItems(outerIterator, index) else adapter.notifyItemChanged(index)

                    isSuperAdOnAddedRemoved = true
                }
            }
        }
    }

    fun insertItemsAfterTextButton(list: List<UniversalRvData>?) {
        // A null list is a no-op.
        if (list == null) return
        val rvData = adapter.recyclerViewData
        val textButtonIndex = rvData.indexOfFirst { it is TextButtonSnippetDataType2 }
        val index = rvData.indexOfLast {
            it is CartOfferAvailableStripData || it is CartOrderItemData
        }
        // If the text button sits directly after the last cart row or offer strip, new items go
        // after the button. For example, with the last cart row at 5 and the button at 6,
        // insertion starts at 7. With the button at 9, insertion starts at 6.
        val effectiveIndex = if (textButtonIndex == index + 1) textButtonIndex else index

        val textButton = adapter.getItem(effectiveIndex)

        (textButton as? RadiusProvider)?.let {
            // The row before the insertion loses its rounded bottom, and the first inserted item
            // takes it instead.
            if (it.bottomRadius != null) {
                it.bottomRadius = null
                adapter.updateItem(textButton)
            }
        }

        (list.firstOrNull() as? RadiusProvider)?.let {
            it.bottomRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_extra)
        }
        adapter.addAll(effectiveIndex + 1, list)
    }
}
