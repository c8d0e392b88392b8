package com.zomato.restaurantkit.newRestaurant.models.kt

import java.io.Serializable

/** One daily menu section row of the restaurant page; its view model only holds and rebinds it. */
class DailyMenuSectionData : Serializable
