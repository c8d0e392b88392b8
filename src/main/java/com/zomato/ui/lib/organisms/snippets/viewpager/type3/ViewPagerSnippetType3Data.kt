package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

/**
 * A pager of image pages (type 3). [bannerId] identifies a dismissable banner; [shouldAutoScroll]
 * turns the pages by themselves, [shouldShowCross] shows a close cross over the pager.
 */
class ViewPagerSnippetType3Data(
    @Expose @SerializedName("banner_id") val bannerId: String? = null,
    @Expose @SerializedName("should_auto_scroll") var shouldAutoScroll: Boolean? = null,
    @Expose @SerializedName("should_show_cross") var shouldShowCross: Boolean? = null,
) : BaseViewPagerSnippetData<ViewPagerSnippetType3ItemData>()
