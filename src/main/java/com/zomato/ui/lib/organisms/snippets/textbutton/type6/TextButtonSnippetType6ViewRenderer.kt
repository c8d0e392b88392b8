/*
 * Creates view holders for TextButtonSnippetType6Data items, each wrapping a new
 * TextButtonSnippetType6View.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TextButtonSnippetType6ViewRenderer @JvmOverloads constructor(
    private val interaction: TextButtonSnippetType6Interaction? = null
) : BaseViewRenderer<TextButtonSnippetType6Data>(TextButtonSnippetType6Data::class.java) {

    /**
     * Each call builds a new view from the parent's context, and every holder shares the one
     * interaction instance, which may be null.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(TextButtonSnippetType6View(parent.context, interaction = interaction))
    }
}
