package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The ratings block of the restaurant page; the page is told when it has been rendered. */
class RestaurantRatingRendererData : UniversalRvData
