package com.application.zomato.newRestaurant.curators.helpers

import com.library.zomato.ordering.restaurant.data.RestaurantSectionItemData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Turns one item of a restaurant page section into its list row, by the item's type. */
class SectionItemCuratorHelper {

    companion object {
        /**
         * The row for [itemData] of section [sectionModel], curated for [curationSource] (e.g.
         * "CURATION_SOURCE_OBP") opened from [source]; [items] are the rows curated so far. The
         * section items carry only their [type] so far, and a type this helper has no row for
         * gives null (the item is skipped).
         */
        @JvmStatic
        fun curateItem(
            type: String,
            itemData: RestaurantSectionItemData,
            restaurantData: Any?,
            interaction: Any?,
            sectionModel: RestaurantSectionModel,
            items: ArrayList<UniversalRvData>,
            extraData: Any?,
            curationSource: String,
            source: String
        ): UniversalRvData? = null
    }
}
