package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces

/** Marks the listener of a feed card that also hears its header (FeedHeaderSnippet.Listener). */
interface HasHeaderListener
