/*
 * Declares the data types of the type 2 pager and connects them to the shared renderer base. Data
 * holds a list of PageData, which Gson parses from the title, subtitle, image and click_action
 * keys. PageData is itself a SnippetRowData, so pageRow gives the page back as its own row.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowData

/** Renders [Data] (a type 2 pager) as a pager of its pages (image, title, subtitle). */
class ViewPagerType2SnippetVR(listener: SnippetRowClickListener? = null) :
    BaseViewPagerSnippetVR<ViewPagerType2SnippetVR.Data, ViewPagerType2SnippetVR.PageData>(Data::class.java, listener) {

    /**
     * Adds no fields; its list of pages comes from BaseViewPagerSnippetData.
     */
    class Data : BaseViewPagerSnippetData<PageData>()

    /**
     * The Gson keys map straight onto the SnippetRowData overrides.
     */
    class PageData(
        @Expose @SerializedName("title") override val title: TextData? = null,
        @Expose @SerializedName("subtitle") override val subtitle: TextData? = null,
        @Expose @SerializedName("image") override val image: ImageData? = null,
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
    ) : BaseViewPagerItemData(), SnippetRowData

    /**
     * No wrapper object: the row is the page.
     */
    override fun pageRow(page: PageData): SnippetRowData = page
}
