package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The header row of a section of the restaurant page. [sectionType] is the id of the page tab that
 * scrolls to this section; the margins and paddings are dimension resource ids.
 */
class RestaurantSectionHeaderRendererData(
    val restaurantSectionHeaderData: RestaurantSectionHeaderData?,
    val sectionType: String? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
