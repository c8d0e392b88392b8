package com.zomato.ui.lib.organisms.snippets.textbutton.type2

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRvViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererViewHolder
import com.zomato.ui.lib.organisms.snippets.textbutton.listeners.TextButtonClickListener

/** Shows text button snippets (type 2) in a list; taps go to [listener]. */
class TextButtonSnippetType2VR(
    private val listener: TextButtonClickListener? = null,
    spanCount: Int = 0
) : BaseRvViewRenderer<TextButtonSnippetDataType2, RendererViewHolder<TextButtonSnippetType2View>>(
    TextButtonSnippetDataType2::class.java, spanCount
) {
    override fun createViewHolder(parent: ViewGroup): RendererViewHolder<TextButtonSnippetType2View> {
        val view = TextButtonSnippetType2View(parent.context, listener = listener)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RendererViewHolder(view)
    }
}
