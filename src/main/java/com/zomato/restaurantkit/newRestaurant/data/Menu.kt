package com.zomato.restaurantkit.newRestaurant.data

import java.io.Serializable

/** A restaurant's menu response, cached whole under "restaurantMenu". */
class Menu : Serializable
