/*
 * Lets a RecyclerView adapter create type-3 text field snippet views that all share the single
 * interaction given here.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * viewType defaults to 1 and is passed to the base renderer together with the data class.
 */
class TextFieldSnippetType3Renderer(
    private val interaction: TextFieldSnippetType3Interaction? = null,
    viewType: Int = 1
) : BaseViewRenderer<TextFieldSnippetType3Data>(TextFieldSnippetType3Data::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TextFieldSnippetType3View(
            ctx = parent.context,
            interaction = this.interaction
        ).let {
            // The same view fills both constructor slots of the holder.
            BaseViewHolder(it, it)
        }
    }
}
