package com.application.zomato.newRestaurant.viewmodel

import androidx.databinding.BaseObservable
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder

/**
 * View model of the restaurant page's info bar row (item_res_info_bar). The page hands it to its
 * interactions through ReviewTagInteractions.onViewModelAttached, and
 * RestaurantInteractions.getViewModel returns it while the bar is shown (null when there is none).
 */
open class ItemResInfoBarViewModel(
    /** The bar's row data; its action buttons are looked up by type. */
    var repository: ItemResInfoBarData? = null
) : BaseObservable() {

    /** The restaurant the bar is about (its id and name); null until the page knows it. */
    var restaurantData: RestaurantMetaDataHolder? = null

    /** How far the page header is collapsed: 0 fully expanded, 1 fully collapsed. */
    var scrollFraction: Float = 0f

    /** The menu page carousel of the header, faded and paged with the header's scroll. */
    val carouselViewModel: MenuCarouselViewModel = MenuCarouselViewModel()
}
