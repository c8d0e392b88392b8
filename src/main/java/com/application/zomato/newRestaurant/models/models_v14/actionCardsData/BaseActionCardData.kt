package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** An action card of the restaurant page: what a tap does, and the extra content it opens. */
open class BaseActionCardData(
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("additional_data")
    @Expose
    val additionalData: BaseAdditionalActionCardData? = null
) : Serializable
