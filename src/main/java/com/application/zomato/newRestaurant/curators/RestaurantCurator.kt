package com.application.zomato.newRestaurant.curators

import com.application.zomato.newRestaurant.curators.helpers.CuratorRendererHelper
import com.library.zomato.ordering.restaurant.data.RestaurantSectionHeaderData
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData

/** Turns restaurant page sections into list rows. */
class RestaurantCurator {

    companion object {
        /**
         * The row drawn above a section: a text row of the header's title (its subtitle when it
         * has no title). A header with neither gives no row.
         */
        @JvmStatic
        fun getHeaderRendererData(header: RestaurantSectionHeaderData, sectionModel: RestaurantSectionModel): UniversalRvData? {
            val text = header.title ?: header.subtitle ?: return null
            return CuratorRendererHelper.createTextViewRendererData(ZTextViewItemData(title = text), null)
        }
    }
}
