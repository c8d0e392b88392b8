package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRvViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererViewHolder

/** Shows multi-line text snippets (type 1) in a list. */
class MultilineTextSnippetRendererType1(
    spanCount: Int = 0
) : BaseRvViewRenderer<MultilineTextSnippetDataType1, RendererViewHolder<MultilineTextSnippetType1>>(
    MultilineTextSnippetDataType1::class.java, spanCount
) {
    override fun createViewHolder(parent: ViewGroup): RendererViewHolder<MultilineTextSnippetType1> {
        val view = MultilineTextSnippetType1(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RendererViewHolder(view)
    }
}
