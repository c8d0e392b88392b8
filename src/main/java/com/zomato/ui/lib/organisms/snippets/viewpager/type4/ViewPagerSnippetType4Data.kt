package com.zomato.ui.lib.organisms.snippets.viewpager.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

/**
 * A dismissable banner pager (type 4). [bannerId] identifies the banner so a page can remember
 * that the user dismissed it.
 */
class ViewPagerSnippetType4Data(
    @Expose @SerializedName("banner_id") val bannerId: String? = null,
) : BaseViewPagerSnippetData<ViewPagerSnippetType4ItemData>()

/** One page of a type 4 pager: image, title, subtitle and the action run on tap. */
class ViewPagerSnippetType4ItemData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
) : BaseViewPagerItemData()
