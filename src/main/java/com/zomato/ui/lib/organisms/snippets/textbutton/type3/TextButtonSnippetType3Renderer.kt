/*
 * Creates the RecyclerView view holder for TextButtonSnippetDataType3 items by building a
 * TextButtonSnippetType3View, giving it the renderer's interaction so clicks reach the host.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetType3View.TextButtonType3Interaction

class TextButtonSnippetType3Renderer(
    private val interaction: TextButtonType3Interaction? = null
) : ViewRenderer<TextButtonSnippetDataType3, BindableViewHolder<TextButtonSnippetType3View>>(TextButtonSnippetDataType3::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TextButtonSnippetType3View(parent.context, interaction = interaction)
        // Makes each row fill the parent's width while its height follows its content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The one view fills both arguments: it is the item view, and it also implements
        // DataBindable, so it receives the bound data.
        return BindableViewHolder(view, view)
    }
}
