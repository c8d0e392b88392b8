/*
 * Renders an auto-suggestion section header card as a list row by binding two pieces of text into
 * a SectionHeaderViewHolder. createViewHolder builds the holder and hands it the optional
 * listener. bindView then formats the card's header as secondary-coloured text and its section
 * title as primary-coloured text, applying each through ViewUtils2.applyMarkdownTextDefaults.
 */
package com.library.zomato.ordering.searchv14.renderers

import android.view.ViewGroup

import com.library.zomato.ordering.searchv14.SearchActionListener
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.viewholders.SectionHeaderViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

class AutoSuggestionSectionHeaderRenderer(
    val listener: SearchActionListener? = null
) : UniversalViewRenderer<AutoSuggestionSectionHeaderRenderer.Data, SectionHeaderViewHolder>(Data::class.java) {
    /**
     * The base bind runs first, then both text views are filled; when viewHolder is null only the
     * base bind runs.
     */
    override fun bindView(item: Data, viewHolder: SectionHeaderViewHolder?) {
        super.bindView(item, viewHolder)
        viewHolder?.apply {
            val sectionHeaderTextData = ZTextData.setData(
                type = 23,
                text = item.data.header,
                colorAttr = android.R.attr.textColorSecondary
            )
            ViewUtils2.applyMarkdownTextDefaults(textView, sectionHeaderTextData)

            val sectionHeaderTitleTextData = ZTextData.setData(
                type = 25,
                text = item.data.headerSectionTitle,
                colorAttr = android.R.attr.textColorPrimary
            )
            // The section title goes into colorView rather than textView, styled with the primary
            // text colour attribute.
            ViewUtils2.applyMarkdownTextDefaults(colorView, sectionHeaderTitleTextData)

        }
    }


    override fun createViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        return SectionHeaderViewHolder(parent, listener)
    }

    /**
     * Wraps one SectionHeaderCard so it can sit in a UniversalRvData list.
     */
    data class Data(val data: AutoSuggestData.SectionHeaderCard) : UniversalRvData

}
