package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.tracking.MenuCartTracking

/**
 * The cart of the combo builder (the EDV screen): the combo [item] being built from the menu of
 * [operations], with one slot per combo group in [cartItems] (null while the group has no pick).
 * [repoIndex] emits the slot that changed last. The menu's own cart is [sharedModel]; the finished
 * combo is added to it.
 */
class ComboCartRepository(
    val operations: MenuCartOperations,
    val tracker: MenuCartTracking,
    val customisation: CustomizationHelperData
) : MenuCartRepository, CartSharedModel by operations {

    /** The menu's cart, which the finished combo goes into. */
    val sharedModel: CartSharedModel
        get() = operations

    /** The combo being built, a copy of the menu's item so that picks don't touch the menu. */
    val item: ZMenuItem = (customisation.menuItem
        ?: operations.findItem(customisation.position, customisation.itemId)
        ?: ZMenuItem()).clone()

    /** Same as [item]. */
    val menuItem: ZMenuItem
        get() = item

    /** The pick of each combo group, by group index; null while the group has none. */
    val cartItems: ArrayList<ZMenuItem?> = ArrayList<ZMenuItem?>().apply {
        item.groups?.forEach { _ -> add(null) }
    }

    /** The index of the slot that changed last. */
    val repoIndex = MutableLiveData<Int>()

    /** The picks made so far, in group order. */
    val menuItems: List<ZMenuItem>
        get() = cartItems.filterNotNull()

    /** The ids of the picks, by group index (groups without a pick are absent). */
    val selectedItemsByIndex: Map<Int, String>
        get() = cartItems.withIndex().mapNotNull { (index, pick) -> pick?.let { index to it.id } }.toMap()

    /** The combo being built, under the name its checkout button reads it by. */
    val menu: ZMenuItem
        get() = item

    /** Whether the restaurant takes orders now; true when the menu's repository doesn't say. */
    fun isRestaurantDelivering(): Boolean = (operations as? MenuRepository)?.isRestaurantDelivering ?: true

    /** The menu's curated model, when the menu's repository holds one. */
    val curatorModel: MenuCuratorModel?
        get() = (operations as? MenuRepository)?.curatorModel

    @get:JvmName("getIsPickupFlow")
    val isPickupFlow: Boolean
        get() = initModel.isPickup

    fun isPickupFlow(): Boolean = initModel.isPickup

    /** Whether the menu's cart already holds something, so the combo isn't its first item. */
    val isCartInitiated: Boolean
        get() = selectedItems.isNotEmpty()

    /** The combo's price with its picks: its own price and each pick's price times its quantity. */
    val subtotalWithoutPlanItem: Double
        get() = item.price + cartItems.filterNotNull().sumOf { it.price * it.quantity.coerceAtLeast(1) }

    private var freebieItem: ZMenuItem? = null
    private var freebieAddCount = 0

    /** The option [itemId] of combo group [index], or null. */
    fun findItem(index: Int, itemId: String): ZMenuItem? =
        item.groups?.getOrNull(index)?.items?.firstOrNull { it.id == itemId }

    /** Puts [pick] ([quantity] of it) into the slot of group [index] and reports the slot. */
    fun addItem(
        pick: ZMenuItem,
        index: Int,
        quantity: Int,
        sectionId: String?,
        customizationHelperData: CustomizationHelperData?,
        payload: Any?,
        tagIds: List<String>?
    ) {
        if (index !in cartItems.indices) return
        pick.quantity = quantity
        pick.setSelected(true)
        cartItems[index] = pick
        repoIndex.value = index
    }

    override fun getCartItemCount(items: HashMap<String, ArrayList<OrderItem>>): Int =
        items.values.sumOf { lines -> lines.sumOf { it.quantity } }

    override fun setShouldAddFreebieItem(item: ZMenuItem?) {
        freebieItem = item
    }

    override fun resetFreebieAddCount() {
        freebieAddCount = 0
    }

    override fun addItemToCart(item: ZMenuItem) {
        freebieAddCount++
        operations.addItem(item)
    }
}
