package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.tab.ExtraData
import com.zomato.ui.lib.data.tab.PageTypeEnum
import java.io.Serializable

/** One page inside a home tab; [pageTypeEnum] is PAGE_INVALID for an unknown page type. */
class Subtab(
    @SerializedName("page_type")
    @Expose
    var pageType: String? = null,
    @SerializedName("extra_data")
    @Expose
    var extraData: ExtraData? = null
) : Serializable {
    val pageTypeEnum: PageTypeEnum
        get() = try {
            PageTypeEnum.valueOf(pageType.orEmpty())
        } catch (e: IllegalArgumentException) {
            PageTypeEnum.PAGE_INVALID
        }
}
