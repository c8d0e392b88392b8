package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The footer row at the end of the restaurant page. */
class FooterData : UniversalRvData
