/*
 * Builds the row view for ImageTextSnippetDataTypePromiseTime items. Each new row gets its own
 * ImageTextSnippetTypePromiseTime view, created with this renderer's listener, and that view is
 * wrapped in a SnippetViewHolder.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class ImageTextSnippetRenderer(
    @JvmField val listener: ImageTextSnippetTypePromiseTime.TypePromiseTimeListener?,
    alignment: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataTypePromiseTime, SnippetViewHolder<ImageTextSnippetTypePromiseTime>>(
    ImageTextSnippetDataTypePromiseTime::class.java,
    alignment
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val snippet: ImageTextSnippetTypePromiseTime = ImageTextSnippetTypePromiseTime(
            context,
            null,
            0,
            this.listener
        )
        // The one snippet instance fills both constructor arguments of the holder.
        return SnippetViewHolder<ImageTextSnippetTypePromiseTime>(snippet, snippet)
    }
}
