/*
 * Renders type 6 pager data through the shared renderer base. Its pages do not implement
 * SnippetRowData. So pageRow copies each page's title, subtitle, image and click action into a
 * private Row that does, building a new Row on every call.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowData

/** Renders [ViewPagerSnippetType6Data] as a pager of its pages (image, title, subtitle). */
class ViewPagerType6SnippetVR(listener: SnippetRowClickListener? = null) :
    BaseViewPagerSnippetVR<ViewPagerSnippetType6Data, ViewPagerSnippetType6ItemData>(
        ViewPagerSnippetType6Data::class.java, listener
    ) {

    /**
     * A plain holder for the four row values; only pageRow creates it.
     */
    private class Row(
        override val title: TextData?,
        override val subtitle: TextData?,
        override val image: ImageData?,
        override val clickAction: ActionItemData?
    ) : SnippetRowData

    /**
     * Maps the page's titleData, subtitleData and imageData names onto the row's title, subtitle
     * and image.
     */
    override fun pageRow(page: ViewPagerSnippetType6ItemData): SnippetRowData =
        Row(page.titleData, page.subtitleData, page.imageData, page.clickAction)
}
