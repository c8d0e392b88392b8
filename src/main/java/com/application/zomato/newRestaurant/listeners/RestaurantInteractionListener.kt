package com.application.zomato.newRestaurant.listeners

import com.zomato.restaurantkit.newRestaurant.recyclerview.adapters.MenuThumbAdapter

/**
 * What the restaurant page's rows report to the page; the menu thumbnails' clicks among them.
 */
interface RestaurantInteractionListener : MenuThumbAdapter
