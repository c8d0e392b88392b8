package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

/**
 * A widget pager (type 6). [actionType] is reported to the server once the widget has been shown.
 */
class ViewPagerSnippetType6Data(
    @Expose @SerializedName("action_type") val actionType: String? = null,
) : BaseViewPagerSnippetData<ViewPagerSnippetType6ItemData>()

/** One page of a type 6 pager. */
class ViewPagerSnippetType6ItemData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
) : BaseViewPagerItemData()
