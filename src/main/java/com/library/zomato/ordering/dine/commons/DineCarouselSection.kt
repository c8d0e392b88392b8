/*
 * Adapts the type-5 view pager snippet data for use as a dine page section, adding background
 * colour support.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.lib.organisms.snippets.viewpager.type5.ViewPagerSnippetType5Data

/**
 * This class overrides type and id from ViewPagerSnippetType5Data, so Gson fills them from the
 * type and id JSON keys.
 */
data class DineCarouselSection(
    @Expose
    @SerializedName("type")
    override val type: String? = null,
    @Expose
    @SerializedName("id")
    override val id: String? = null
) : ViewPagerSnippetType5Data(), BgColorProvider, DinePageSection
