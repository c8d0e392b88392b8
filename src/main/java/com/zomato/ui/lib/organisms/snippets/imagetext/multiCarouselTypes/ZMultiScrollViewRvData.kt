package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A multi scroll carousel: its items, and whether it scrolls by itself until the user touches it. */
data class ZMultiScrollViewRvData(
    @Expose @SerializedName("items") val items: List<ZMultiScrollViewRvDataItem>? = null,
    @Expose @SerializedName("should_auto_scroll") var shouldAutoScroll: Boolean? = null
) : BaseSnippetData(), UniversalRvData
