/*
 * Registers TextFieldSnippetType4Data with the list framework under the given view type, which
 * defaults to 1.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TextFieldSnippetType4Renderer @JvmOverloads constructor(
    viewType : Int = 1) : BaseViewRenderer<TextFieldSnippetType4Data> (TextFieldSnippetType4Data::class.java, viewType) {

    /**
     * Each holder wraps a new TextFieldSnippetType4View, passed as both arguments of
     * BaseViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context   = parent.context
        val dataView = TextFieldSnippetType4View(context)
        return BaseViewHolder(dataView, dataView)
    }
}
