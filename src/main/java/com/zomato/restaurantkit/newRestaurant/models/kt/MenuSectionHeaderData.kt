package com.zomato.restaurantkit.newRestaurant.models.kt

import java.io.Serializable

/** The header row of a menu section on the restaurant page; its view model only holds and rebinds it. */
class MenuSectionHeaderData : Serializable
