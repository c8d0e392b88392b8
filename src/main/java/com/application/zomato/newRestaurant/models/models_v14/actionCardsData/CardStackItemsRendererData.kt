package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A stack of action cards of the restaurant page, shown one over the other. */
class CardStackItemsRendererData : UniversalRvData
