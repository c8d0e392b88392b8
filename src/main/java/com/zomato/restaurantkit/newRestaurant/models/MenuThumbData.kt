package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.RestaurantMenu

/**
 * The menu thumbnail strip of the restaurant page: the page image URLs shown as thumbnails, and the
 * menus with their titles that a tap on a page opens.
 */
class MenuThumbData(
    val imageUrls: List<String>?,
    val menus: List<RestaurantMenu>?,
    val titles: List<String>?
) : UniversalRvData
