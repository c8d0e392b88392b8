package com.zomato.ui.lib.organisms.snippets.viewpager.generic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

/**
 * A pager whose pages may be any [ViewPagerGenericSnippetItemData]. [autoScrollInterval] (ms),
 * when set, turns on automatic paging.
 */
class ViewPagerGenericSnippetData(
    @Expose @SerializedName("auto_scroll_interval") val autoScrollInterval: Long? = null,
) : BaseViewPagerSnippetData<ViewPagerGenericSnippetItemData>()
