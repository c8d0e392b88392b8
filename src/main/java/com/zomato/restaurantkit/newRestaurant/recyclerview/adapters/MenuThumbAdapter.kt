package com.zomato.restaurantkit.newRestaurant.recyclerview.adapters

import com.zomato.zdatakit.restaurantModals.RestaurantMenu

/** Receives a tap on one page of the menu thumbnail strip, with all menus and titles of the strip. */
interface MenuThumbAdapter {
    fun onMenuClick(position: Int, menus: List<RestaurantMenu>?, titles: List<String>?)
}
