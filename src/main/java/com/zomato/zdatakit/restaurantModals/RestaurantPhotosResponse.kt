package com.zomato.zdatakit.restaurantModals

/** The photos response of a restaurant, grouped in albums. */
open class RestaurantPhotosResponse : PhotoAlbumsResponse()
