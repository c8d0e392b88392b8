/*
 * Drives the box-combo customisation screen, where the user fills boxes by picking dishes from the
 * parent item's groups. Construction posts the PROGRESS state and computes the first selection
 * text. selectItem is the entry point for a pick: it checks every group's maximum, marks and
 * counts the dish, hands it to the parent implementation's onItemSelected, then refreshes the list
 * and text. validateGroup and trackItemChange send analytics events through JumboTracker. All of
 * these read and change the ZMenuItem held in parentItem, so they assume it has been loaded.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEventBuilder
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.TextData
import org.json.JSONArray

class BoxComboCustomisationViewModel

constructor(
    resId: Int,
    repo: MenuCartOperations,
    customizationHelperData: CustomizationHelperData
) : MenuCustomisationRepository(
    resId,
    repo,
    CustomizationType.Menu,
    customizationHelperData = customizationHelperData
) {

    val repository: MenuCartOperations = repo

    override var title: String = customizationHelperData.boxDetails?.title?.text ?: ""
    override var subTitle: String = customizationHelperData.boxDetails?.subTitle?.text ?: ""

    // Holds the text from updateSelectionText, such as the count of items picked against the first
    // group's minimum.
    var selectionText = MutableLiveData<String>()
    // Set by showSelectionError and left as it is afterwards.
    var errorText: TextData? = null

    init {
        progressState.postValue(CustomisationsProgressState.PROGRESS)
        updateSelectionText()
    }

    override fun getItemPrice(item: ZMenuItem): Double = item.price

    // Example: selected items priced 100 (quantity 1) and 50 (quantity 2) give a subtotal of 200.
    // With displayItemPrice 250 the larger value, 250, is used, and an itemQuantity of 2 gives
    // 500. Throws if itemQuantity holds null.
    override fun calculateTotalPrice(item: ZMenuItem): Double {
        // Sum of price times quantity over all selected items of every group
        var subtotal = 0.0
        item.groups.forEach { group ->
            group.items.forEach { groupItem ->
                if (groupItem.isSelected) {
                    subtotal += groupItem.price * groupItem.quantity
                }
            }
        }
        // The display price acts as a floor, so the box never costs less than its listed price.
        val totalPrice = if (subtotal > item.displayItemPrice) {
            subtotal
        } else {
            item.displayItemPrice
        }

        return itemQuantity.value!!.toDouble() * totalPrice
    }

    // A group is valid when its selected count is within min and max, inclusive. Only a valid
    // group sends the "all items selected" event. Throws if parentItem has no value at that point.
    override fun validateGroup(group: ZMenuGroup): Boolean {
        val selectedCount = CartHelper.CartItemsCounter.getSelectedItemCount(group)
        val isGroupValidated = (selectedCount <= group.max) && (selectedCount >= group.min)

        if (isGroupValidated) {
            val menuItem = parentItem.getValue()!!
            menuItem.let {
                val selectedItems = mutableListOf<String>()
                group.items.forEach { item ->
                    if (item.isSelected) {
                        // Each id is added once per unit, so a dish with quantity 3 appears three
                        // times in the JSON array.
                        repeat(item.quantity) {
                            selectedItems.add(item.id)
                        }
                    }
                }
                val resId = this.resId
                val itemId = customizationHelperData.itemId
                val totalPrice = MenuCartUIHelper.calculateItemPrice(menuItem, menuItem.totalPrice)
                val builder = AnalyticsEventBuilder().apply {
                    this.restaurantId = resId.toString()
                    this.parentItemId = itemId
                    this.itemInfo = JSONArray(selectedItems).toString()
                    this.extraInfo = totalPrice.toString()
                    this.eventName = "O2BoxComboAllItemsSelected"
                }
                JumboTracker.track(builder.build())
            }
        }
        return isGroupValidated
    }

    // upDown 1 sends the "added" event and any other value sends the "removed" event. boxPosition
    // is sent as extraInfo.
    fun trackItemChange(upDown: Int, item: ZMenuItem, boxPosition: Int) {
        val resId = this.resId
        val itemId = customizationHelperData.itemId
        val builder = AnalyticsEventBuilder().apply {
            this.restaurantId = resId.toString()
            this.parentItemId = itemId
            this.itemInfo = item.id
            this.extraInfo = boxPosition.toString()
            this.priceInfo = item.minPrice.toString()
            this.ratingInfo = item.getzMenuDishRating()?.value?.toString()
            this.eventName = if (upDown == 1) "O2BoxComboDishAdded" else "O2BoxComboDishRemoved"
        }
        JumboTracker.track(builder.build())
    }

    fun updateSelectionText() {
        var itemCount = 0

        // The count adds up every group, while the minimum in the text comes only from the first
        // group.
        parentItem.getValue()?.groups?.forEach {
            itemCount += CartHelper.CartItemsCounter.getSelectedItemCount(it)
        }

        // A count of zero switches to the "add minimum items" string.
        selectionText.value = if (itemCount > 0) {
            ResourceHelper.getStringWithArgs(R.string.x_items_selected, itemCount, getMinSelectionCount())
        } else {
            ResourceHelper.getStringWithArg(R.string.add_min_items, getMinSelectionCount())
        }
    }

    fun findItemById(itemId: String) : ZMenuItem? {
        // Only the first group is searched. Null is returned when there is no parent item, no
        // first group, or no matching item.
        parentItem.value?.groups?.getOrNull(0)?.items?.let {
            val result = ArrayList<ZMenuItem>()
            for (o in it) {
                val item = o
                if (item.getId() == itemId) {
                    result.add(item)
                }
            }
            // When several items share the id, the first one in list order is returned.
            return result.getOrNull(0)
        }
        return null
    }

    fun selectItem(
        boxPosition: Int,
        itemId: String
    ) {
        // Throws if the id is not in the first group.
        val item = findItemById(itemId)!!
        val menuItem = parentItem.getValue()

        // True when any group already holds its maximum number of items
        val isSelected = menuItem?.groups?.any {
            CartHelper.CartItemsCounter.getSelectedItemCount(it) >= it.max
        } ?: false

        // If any group is already full, no state changes: only the error is shown.
        if (isSelected) {
            showSelectionError(false)
            return
        }
        trackItemChange(1, item, boxPosition)
        // Event first, then the item is marked and its quantity raised, then the selection is
        // applied. updateSelectionText runs last so it counts the new quantity.
        item.isSelected = true
        item.quantity += 1

        super.onItemSelected(item)
        notifyItemUpdated()
        updateSelectionText()
    }

    // Returns 0 when there is no parent item or no group.
    fun getMinSelectionCount() = parentItem.getValue()?.groups?.getOrNull(0)?.min ?: 0

    fun showSelectionError(isMaxSelected: Boolean) {
        // errorText is assigned before the ERROR state is posted.
        errorText = customizationHelperData.boxDetails?.maxSelectedErrorText
        updateProgressState(CustomisationsProgressState.ERROR)
    }

    override fun onItemSelected(selectedItem: ZMenuItem) {
        // Selection is forwarded to the parent implementation from selectItem
    }
}
