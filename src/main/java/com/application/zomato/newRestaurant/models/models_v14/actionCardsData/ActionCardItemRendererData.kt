package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** An action card row of the restaurant page, with the item type it is tracked under. */
class ActionCardItemRendererData(
    val itemTypeIdentifier: String?,
    val actionCardData: BaseActionCardData
) : UniversalRvData
