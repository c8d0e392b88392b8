package com.zomato.ui.lib.organisms.snippets.ticker.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** Ticker type 2: a strip that cycles through [items], each an optional image with a title. */
data class TickerSnippetType2Data(
    @Expose
    @SerializedName("items")
    val items: List<TickerItemData>? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,
    @Expose
    @SerializedName("interval")
    val interval: Long? = null,
) : BaseSnippetData(), UniversalRvData, Serializable {

    /** One ticker entry. */
    data class TickerItemData(
        @Expose
        @SerializedName("image")
        val image: ImageData? = null,
        @Expose
        @SerializedName("title")
        val titleData: TextData? = null,
        @Expose
        @SerializedName("click_action")
        val clickAction: ActionItemData? = null,
    ) : Serializable
}
