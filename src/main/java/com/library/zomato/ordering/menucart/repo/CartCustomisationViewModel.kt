/*
 * Customises an item that is already in the cart, prefilling its choices from the shared saved
 * model. The order item is found by the menu item id together with customizationHelperData.uuid,
 * so it matches one cart line among several of the same dish. Its selections, instructions and
 * quantity are copied into the screen; when no line matches, each of these steps leaves the
 * defaults as they are.
 */
package com.library.zomato.ordering.menucart.repo

import android.text.SpannableString
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.zomato.commons.helpers.ResourceHelper

class CartCustomisationViewModel(
    resId: Int,
    repo: MenuCartOperations,
    helperData: CustomizationHelperData,
    sharedModel: SavableMenuCartRepository?
) : MenuCustomisationRepository(
    resId,
    repo,
    CustomizationType.Menu,
    customizationHelperData = helperData,
    sharedModel = sharedModel
) {

    val repository: MenuCartOperations = repo

    /**
     * When filterVR is set, the incoming data is replaced by a plain "update" label.
     */
    override fun postAddButtonData(data: AddButtonMessageData) {
        addButtonData.postValue(
            if (customizationHelperData.filterVR) {
                AddButtonMessageData(text = SpannableString(ResourceHelper.getString(R.string.update)))
            } else {
                data
            }
        )
    }

    override fun getCurrentQuantity(): Int {
        // Falls back to 1 while itemQuantity has no value.
        return itemQuantity.value ?: 1
    }

    override fun prefillSelections(item: ZMenuItem) {

        // Customisation tabs are cleared only when both filterVR and the Cart type hold.
        if (customizationHelperData.filterVR && customizationHelperData.customizationType == CustomizationType.Cart) {
            item.setCustomisationTabsConfig(null)
        }

        val orderItem = sharedModel?.selectedItems?.get(item.id)?.firstOrNull { it.uuid == customizationHelperData.uuid }

        orderItem?.let {
            // Fills selectedItemIds from the matched cart line.
            CartHelper.CartItemsCounter.applyOrderItemSelections(it, item, selectedItemIds)
        }
    }

    override fun onMenuItemLoaded(item: ZMenuItem) {
        // Instructions are copied before the parent implementation runs, and only for the Cart
        // type.
        if (customizationHelperData.customizationType == CustomizationType.Cart) {
            val orderItem = sharedModel?.selectedItems?.get(item.id)?.firstOrNull { it.uuid == customizationHelperData.uuid }
            if (orderItem != null) {
                item.setCustomisationMessageInfoList(orderItem.instructions)
            }
        }
        super.onMenuItemLoaded(item)
    }


    override fun setInitialQuantity(item: ZMenuItem) {
        val orderItem = sharedModel?.selectedItems?.get(item.id)?.firstOrNull { it.uuid == customizationHelperData.uuid }
        if (orderItem != null) {
            // The quantity is set only when a matching cart line exists.
            updateQuantity(orderItem.quantity, true)
        }
    }

    override fun isMenuFlow(): Boolean {
        return false
    }

    /**
     * The action is enabled only when the item is not selected.
     */
    override fun isActionEnabled(isItemSelected: Boolean) = !isItemSelected
}
