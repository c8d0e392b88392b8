package com.zomato.ui.lib.organisms.snippets.viewpager.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

/**
 * A carousel pager (type 5). Open so a page section can be parsed straight into it; such
 * subclasses supply their own [type] and [id] (no fields here, so they parse into the subclass's).
 */
open class ViewPagerSnippetType5Data : BaseViewPagerSnippetData<ViewPagerSnippetType5ItemData>() {
    open val type: String? get() = null
    open val id: String? get() = null
}

/** One page of a type 5 carousel. */
class ViewPagerSnippetType5ItemData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
) : BaseViewPagerItemData()
