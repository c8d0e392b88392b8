package com.zomato.ui.lib.organisms.snippets.orderhistory.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Order history card: image, title, subtitle and a status line that can be tapped.
 * [isElevationRequired] lets a page draw the card flat.
 */
data class ZOrderHistorySnippetType1Data(
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("status")
    val statusData: TextData? = null,
    @Expose
    @SerializedName("status_click_action")
    val statusClickAction: ActionItemData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    var isElevationRequired: Boolean = true,
) : BaseSnippetData(), UniversalRvData, Serializable
