/*
 * Maps TextSnippetDataTypeButtonAndIcon items to TextSnippetDataTypeButtonAndIconView holders and
 * passes the optional click listener into each new view. Binding is left to the base renderer.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class TextSnippetDataTypeButtonAndIconRenderer(private val listener: TextSnippetDataTypeButtonAndIconView.InteractionListener?,
                                               spanCount: Int = 1) : SnippetViewRenderer<TextSnippetDataTypeButtonAndIcon, TextSnippetDataTypeButtonAndIconView>(
    TextSnippetDataTypeButtonAndIcon::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The listener is passed by name because it is the fourth constructor parameter, after
        // attrs and defStyleAttr, which keep their defaults.
        val view = TextSnippetDataTypeButtonAndIconView(parent.context, listener = listener)
        return SnippetViewHolder(view, view)
    }
}
