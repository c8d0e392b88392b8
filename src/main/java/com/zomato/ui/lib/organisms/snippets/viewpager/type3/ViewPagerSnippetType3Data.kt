package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

/** A pager of image pages (type 3). [bannerId] identifies a dismissable banner. */
class ViewPagerSnippetType3Data(
    @Expose @SerializedName("banner_id") val bannerId: String? = null,
) : BaseViewPagerSnippetData<ViewPagerSnippetType3ItemData>()
