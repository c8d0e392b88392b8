package unnamed

import com.library.zomato.ordering.analytics.MenuItemTrackData
import com.library.zomato.ordering.data.OrderItem

/**
 * The item as the install-attribution events report it: its fbSlug as content id (the item id
 * when the slug is empty), quantity, unit cost and type. A failure while reading the item is
 * logged and gives an empty record with zero quantity and cost.
 */
fun OrderItem.toTrackingData(): MenuItemTrackData =
    try {
        val slug = fbSlug.takeIf { it.isNotEmpty() } ?: item_id
        MenuItemTrackData(slug, quantity, unit_cost, type)
    } catch (e: Exception) {
        com.google.android.play.core.assetpacks.h1.a0(e)
        MenuItemTrackData("", 0, 0.0, "")
    }
