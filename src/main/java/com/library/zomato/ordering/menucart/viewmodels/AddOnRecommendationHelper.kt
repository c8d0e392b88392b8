package com.library.zomato.ordering.menucart.viewmodels

import com.google.gson.JsonObject
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.utils.CartUtils

/**
 * Counting and tracking for the add-on recommendation sheet opened for [parentItemId]. The cart
 * quantities are noted when the sheet opens, so [totalSelectedQuantity] and the subtotal cover only
 * what was added from the sheet. [isBottomSheetOrFullPage] tells the sheet layouts (dish events)
 * from the inline rail (impression events).
 */
class AddOnRecommendationHelper(
    val sharedModel: CartSharedModel,
    val isBottomSheetOrFullPage: Boolean,
    val parentItemId: String?
) {

    /** Id of the button or rail the sheet was opened from, sent with dish events. */
    var trackingSourceId: String? = null

    private val quantitiesAtOpen: Map<String, Int> = currentQuantities()

    private fun currentQuantities(): Map<String, Int> =
        sharedModel.selectedItems.mapValues { (_, lines) -> lines.sumOf { it.quantity } }

    /** Units of each dish added since the sheet opened (dishes removed below that count as 0). */
    private fun addedQuantities(): Map<String, Int> =
        currentQuantities().mapValues { (id, qty) -> (qty - (quantitiesAtOpen[id] ?: 0)).coerceAtLeast(0) }
            .filterValues { it > 0 }

    val totalSelectedQuantity: Int
        get() = addedQuantities().values.sum()

    /** The units added from the sheet, as [totalSelectedQuantity]. */
    fun getCount(): Int = totalSelectedQuantity

    /**
     * The price of what was added from the sheet, less [discount] and plus [extraCharges],
     * formatted in the menu's currency. Each added unit costs the average unit price of its cart
     * lines. [showZero] keeps a 0 subtotal; otherwise it is an empty text. [isStandalone] is set
     * when the subtotal is the whole button label rather than part of it.
     */
    fun buildSubtotalText(discount: Double, extraCharges: Double, showZero: Boolean, isStandalone: Boolean): CharSequence {
        var subtotal = 0.0
        addedQuantities().forEach { (id, added) ->
            val lines = sharedModel.selectedItems[id].orEmpty()
            val units = lines.sumOf { it.quantity }
            if (units > 0) {
                subtotal += lines.sumOf { it.total_cost } / units * added
            }
        }
        val total = (subtotal - discount + extraCharges).coerceAtLeast(0.0)
        if (total == 0.0 && !showZero && !isStandalone) return ""
        return CartUtils.formatPrice(sharedModel.currency, total, sharedModel.currencySuffix)
    }

    /** "customised" when the recommendation comes with preset customisation groups, else "default". */
    fun getItemCustomisationState(data: OpenAddOnRecommendationModel, itemId: String): String {
        val item = data.items?.firstOrNull { it.itemId == itemId }
        return if (item?.groups.isNullOrEmpty()) "default" else "customised"
    }

    /** The parent dish and restaurant, as the JSON string impression events carry. */
    fun buildIdsJson(): String {
        val json = JsonObject()
        json.addProperty("parent_item_id", parentItemId.orEmpty())
        json.addProperty("res_id", sharedModel.resId.toString())
        return json.toString()
    }

    /** A dish event of the sheet layouts: [action] is "impression", "add" and the like. */
    fun sendDishEvent(
        action: String,
        itemId: String,
        buttonId: String,
        price: String,
        position: String,
        customisationState: String,
        hasImage: Boolean
    ) {
        val builder = AnalyticsEvent.create()
            .setEventName("AddOnRecommendationDishEvent")
            .setValue1(action)
            .setValue2(itemId)
            .setValue3(buttonId)
            .setValue4(position)
        builder.resId = sharedModel.resId.toString()
        builder.eventLabel = customisationState
        builder.value = price
        builder.set("parent_item_id", parentItemId)
        builder.set("has_image", if (hasImage) 1 else 0)
        builder.track()
    }

    /** An impression ([isClick] false) or tap of a dish in the inline rail. */
    fun trackImpression(isClick: Boolean, itemId: String, menuName: String, position: String, idsJson: String) {
        val builder = AnalyticsEvent.create()
            .setEventName(if (isClick) "AddOnRecommendationTapped" else "AddOnRecommendationImpression")
            .setValue1(itemId)
            .setValue2(menuName)
            .setValue3(position)
            .setValue4(idsJson)
        builder.resId = sharedModel.resId.toString()
        builder.track()
    }
}
