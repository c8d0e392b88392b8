package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.tables.JumboEvent
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.OrderType

/**
 * Analytics of the combo builder (the EDV screen): the combo opened, its tabs, the items picked,
 * counted and removed in each group, and the finished combo added to the cart. Each call sends one
 * event named after what happened, with the restaurant and the item in the first attributes.
 */
open class MenuCartTracking {

    /** The combo [item] of restaurant [resId] was opened from [source]. */
    open fun trackCartOpened(resId: Int, item: ZMenuItem?, source: String, isPickupFlow: Boolean) {
        send("ComboBuilderOpened", resId.toString(), item?.id, source, isPickupFlow.toString())
    }

    /** The selection button was tapped with [count] dishes picked, on the tab [title]. */
    open fun trackTabSelectionCta(count: Int, title: String, isPickupFlow: Boolean) {
        send("ComboBuilderSelectionCtaTapped", count.toString(), title, null, isPickupFlow.toString())
    }

    /** The tab of group [index] ([title]) was tapped. */
    open fun trackTabSelected(index: Int, title: String?, isPickupFlow: Boolean?) {
        send("ComboBuilderTabSelected", index.toString(), title, null, isPickupFlow?.toString())
    }

    /** The count of item [itemId] ([menuName], at [rank]) was changed. */
    open fun trackCounterChanged(resId: Int, orderType: OrderType, itemId: String?, menuName: String?, rank: Int) {
        send("ComboBuilderCounterChanged", resId.toString(), itemId, menuName, "${orderType.name}|$rank")
    }

    /** Item [itemId] ([menuName], at [rank]) was tapped. */
    open fun trackItemSelected(resId: Int, orderType: OrderType, itemId: String?, menuName: String?, rank: Int) {
        send("ComboBuilderItemSelected", resId.toString(), itemId, menuName, "${orderType.name}|$rank")
    }

    /** [data] was picked for group [index] ([groupName]) of combo [comboId]; it opens its own customisation. */
    open fun trackItemAdded(
        resId: Int,
        comboId: String?,
        data: ZMenuItem,
        groupName: String?,
        index: Int,
        isPickupFlow: Boolean
    ) {
        send("ComboBuilderItemAdded", resId.toString(), comboId, data.id, "$groupName|$index|$isPickupFlow")
    }

    /** [item] was taken out of group [index] of combo [comboId]. */
    open fun trackItemRemoved(resId: Int, comboId: String?, item: ZMenuItem, index: Int, isPickupFlow: Boolean) {
        send("ComboBuilderItemRemoved", resId.toString(), comboId, item.id, "$index|$isPickupFlow")
    }

    /** The finished combo [item] was added to the cart. */
    open fun trackComboAdded(
        resId: Int,
        resName: String?,
        item: ZMenuItem,
        source: String,
        isFirstItem: Boolean,
        orderType: OrderType,
        customisation: CustomizationHelperData?,
        currencyCode: String?,
        cft: String?,
        hasProOffer: Boolean,
        selectedFilters: List<String>?
    ) {
        send(
            "ComboBuilderComboAdded", resId.toString(), item.id, resName,
            listOf(source, isFirstItem, orderType.name, item.totalPrice, currencyCode, cft, hasProOffer,
                customisation?.itemId, selectedFilters?.joinToString(",")).joinToString("|")
        )
    }

    private fun send(name: String, first: String?, second: String?, third: String?, fourth: String?) {
        val builder = JumboEvent.Builder()
        builder.eventName = name
        builder.firstAttribute = first ?: ""
        builder.secondAttribute = second ?: ""
        builder.thirdAttribute = third ?: ""
        builder.fourthAttribute = fourth ?: ""
        builder.send()
    }
}
