package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The state of one customisation sheet: the item being customised ([parentItem], whose groups
 * carry the picks), how many of it are added ([itemQuantity]), whether the picks are complete
 * ([progressState]) and what the add button says ([addButtonData]). The item comes from the
 * menu through [cartOperations]; [sharedModel] is the cart, read when an item already in it is
 * edited. Subclasses change the pricing, the validation and the prefill for their kind of sheet.
 */
open class MenuCustomisationRepository(
    val resId: Int,
    val cartOperations: MenuCartOperations,
    val customizationType: CustomizationType,
    val customizationHelperData: CustomizationHelperData,
    val sharedModel: SavableMenuCartRepository? = null
) {

    open var title: String = ""
    open var subTitle: String = ""

    val parentItem = MutableLiveData<ZMenuItem>()
    val itemQuantity = MutableLiveData<Int>()
    val progressState = MutableLiveData<CustomisationsProgressState>()
    val addButtonData = MutableLiveData<AddButtonMessageData>()

    /** Ids of the picked options of [parentItem]. */
    val selectedItemIds: MutableSet<String> = LinkedHashSet()

    /** The text typed into the sheet's instruction field, and the most it may hold. */
    var lastInputText: CharSequence? = null
    var maxTextLength: Int = Int.MAX_VALUE

    /** The sheet's title (the item's name once it is loaded). */
    val titleData = MutableLiveData<TextData>()

    /** A message to show in a snack bar over the sheet. */
    val snackBarData = MutableLiveData<TextData>()

    /**
     * Snippets the sheet shows above and below the item's rows when the page sends its own; the
     * item's customisation snippets are used while these hold nothing.
     */
    val topSnippetsLive = MutableLiveData<List<SnippetResponseData>?>()
    val bottomSnippetsLive = MutableLiveData<List<SnippetResponseData>?>()

    /** The item being customised, as it changes; the sheet's rows are built from it. */
    val itemsLive: LiveData<ZMenuItem>
        get() = parentItem

    /** What the sheet was opened with (the item's id, position and where it came from). */
    val item: CustomizationHelperData
        get() = customizationHelperData

    /** Whether the user is a Pro member (read from the cart). */
    val isProMember: Boolean
        get() = cartOperations.isProMember

    init {
        loadItem()
    }

    /**
     * Loads the item of [customizationHelperData] from the menu (a copy with its own groups, so
     * picks do not touch the menu's own item), prefills the picks and the quantity, and posts it.
     */
    private fun loadItem() {
        val item = customizationHelperData.menuItem
            ?: cartOperations.findItem(customizationHelperData.position, customizationHelperData.itemId)
            ?: return
        onMenuItemLoaded(item.clone())
    }

    /** The loaded item: prefilled, its quantity set, then shown. */
    open fun onMenuItemLoaded(item: ZMenuItem) {
        title = item.name ?: title
        titleData.value = TextData(title)
        subTitle = item.desc ?: subTitle
        prefillSelections(item)
        itemQuantity.value = customizationHelperData.quantity.coerceAtLeast(1)
        setInitialQuantity(item)
        parentItem.value = item
        notifyItemUpdated()
    }

    /** Picks made before the sheet opened (none for a new item). */
    open fun prefillSelections(item: ZMenuItem) {
        item.groups?.forEach { group ->
            group.items?.forEach { if (it.isSelected) selectedItemIds.add(it.id) }
        }
    }

    /** The quantity the sheet opens with; the helper data's by default. */
    open fun setInitialQuantity(item: ZMenuItem) {}

    open fun getCurrentQuantity(): Int = itemQuantity.value ?: 1

    /** Sets the quantity; [notify] redraws the price on the add button. */
    fun updateQuantity(quantity: Int, notify: Boolean) {
        itemQuantity.value = quantity
        if (notify) notifyItemUpdated()
    }

    /** The unit price of one option. */
    open fun getItemPrice(item: ZMenuItem): Double = item.price

    /** The price of the item with its picks, times the quantity. */
    open fun calculateTotalPrice(item: ZMenuItem): Double {
        var unit = item.price
        item.groups?.forEach { group ->
            group.items?.forEach { option ->
                if (option.isSelected) unit += getItemPrice(option) * option.quantity.coerceAtLeast(1)
            }
        }
        return unit * getCurrentQuantity()
    }

    /** Whether [group] holds between its min and max picks. */
    open fun validateGroup(group: ZMenuGroup): Boolean {
        val count = CartHelper.CartItemsCounter.getSelectedItemCount(group)
        return count >= group.min && (group.max <= 0 || count <= group.max)
    }

    /** An option was picked. */
    open fun onItemSelected(selectedItem: ZMenuItem) {
        selectedItemIds.add(selectedItem.id)
    }

    /**
     * Recomputes the price and the progress after a change: READY once every group is valid,
     * PROGRESS otherwise, and posts the add button's text.
     */
    fun notifyItemUpdated() {
        val item = parentItem.value ?: return
        // totalPrice is the unit price the cart line takes (CartUtils.createOrderItem); the add button shows the total.
        val total = calculateTotalPrice(item)
        item.totalPrice = total / getCurrentQuantity()
        val complete = item.groups.orEmpty().all { validateGroup(it) }
        updateProgressState(if (complete) CustomisationsProgressState.READY else CustomisationsProgressState.PROGRESS)
        postAddButtonData(AddButtonMessageData(text = MenuCartUIHelper.getFormattedPrice(total, cartOperations.menuInfo?.currency, cartOperations.menuInfo?.isCurrencySuffix == true, true)))
        parentItem.value = item
    }

    fun updateProgressState(state: CustomisationsProgressState) {
        progressState.value = state
    }

    open fun postAddButtonData(data: AddButtonMessageData) {
        addButtonData.postValue(data)
    }

    /** Whether the sheet was opened from the menu (true) or from the cart. */
    open fun isMenuFlow(): Boolean = customizationType != CustomizationType.Cart

    /** Whether the add action is enabled, given whether anything is picked. */
    open fun isActionEnabled(isItemSelected: Boolean): Boolean = true

    fun getInitModel(): MenuCartInitModel? = cartOperations.initModel

    /** The cart line of [itemId] being edited (by uuid), else its first line; null if not in the cart. */
    fun getItemFromCart(itemId: String?): OrderItem? {
        val lines = cartOperations.selectedItems[itemId ?: return null] ?: return null
        return lines.firstOrNull { it.uuid == customizationHelperData.uuid } ?: lines.firstOrNull()
    }

    /**
     * What to do when the most allowed is reached: for "item", the cart line's own action for
     * [itemId]; no other limit carries an action here.
     */
    fun getMaxQuantityReachedAction(type: String, itemId: String?): ActionItemData? =
        if (type == "item") getItemFromCart(itemId)?.availableQuantityReachedAction else null

    /** The sticky header repeats the item's description only when it has one. */
    fun shouldShowDescriptionInCustomizationHeader(): Boolean = !parentItem.value?.desc.isNullOrBlank()

    companion object {

        /** Whether there is a group to apply a typed instruction to. */
        @JvmStatic
        fun hasGroup(group: ZMenuGroup?): Boolean = !group?.items.isNullOrEmpty()

        /** Typed text picks the group's (text) option. */
        @JvmStatic
        fun applyTextChange(group: ZMenuGroup?) {
            group?.items?.firstOrNull()?.let {
                it.isSelected = true
                if (it.quantity < 1) it.quantity = 1
            }
        }

        /** Cleared text drops the group's picks. */
        @JvmStatic
        fun applyBlankChange(group: ZMenuGroup?) {
            group?.items?.forEach {
                it.isSelected = false
                it.quantity = 0
            }
        }
    }
}
