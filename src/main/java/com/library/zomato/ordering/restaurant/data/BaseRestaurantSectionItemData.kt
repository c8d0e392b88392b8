package com.library.zomato.ordering.restaurant.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A row of a restaurant page section. [SectionItemTypes] names the kinds of rows by the type the
 * server sends with them (e.g. a title-subtitle-button row's "type").
 */
abstract class BaseRestaurantSectionItemData : UniversalRvData, Serializable {

    enum class SectionItemTypes(val type: String) {
        /** A title-subtitle-button row whose button opens the gold card. */
        TYPE_TSB_GOLD("tsb_gold"),

        /** A title-subtitle-button row whose button opens table reservation. */
        TYPE_TSB_TR("tsb_tr")
    }
}
