package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Data of the image-title-subtitle row widget (type 230), with the row's click action.
 */
class BType230Data(
    @SerializedName("image_url") @Expose
    val imageUrl: String? = null,
    @SerializedName("title") @Expose
    val title: String? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: String? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : BaseWidgetData()
