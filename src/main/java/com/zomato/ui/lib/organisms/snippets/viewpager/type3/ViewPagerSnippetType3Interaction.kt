package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Lays out [ViewPagerSnippetType3Data] items of a list as [ZViewPagerSnippetType3] pagers whose
 * taps go to [interaction]; pages hand it to the list with the rest of their renderers.
 */
class ViewPagerSnippetType3Interaction(
    private val interaction: ZViewPagerSnippetType3.Interaction?
) : BaseViewRenderer<ViewPagerSnippetType3Data>(ViewPagerSnippetType3Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZViewPagerSnippetType3(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder<ZViewPagerSnippetType3>(view, view)
    }
}
