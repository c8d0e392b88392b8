package com.library.zomato.ordering.restaurant.data

import java.io.Serializable

/** Who cooks at a restaurant, as its menu page presents them. */
class CookInfoData : Serializable
