package com.application.zomato.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The header block of the restaurant page; the page is told when it has been bound. */
class RestaurantHeaderData : UniversalRvData
