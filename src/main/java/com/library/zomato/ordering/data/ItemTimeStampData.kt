package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * How often and when a menu item was seen during a menu visit, for the item impression event.
 */
data class ItemTimeStampData(
    var itemsViewedCount: Int = 0,
    val itemId: String? = null,
    val menuName: String? = null,
    val listOfTimeStamps: ArrayList<TimeStampData>? = null,
    val itemState: String? = null,
    val subtitle: String? = null,
    val itemListingSource: String? = null
) : Serializable {
    /** The menu (category) the item was seen in. */
    val categoryName: String?
        get() = menuName

    val itemDisplaySubtitle: String?
        get() = subtitle
}
