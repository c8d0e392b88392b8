/*
 * Creates header rows for a RecyclerView. The renderer is registered for
 * ImageTextSnippetDataTypeHeader items with the given span count. Each new holder wraps a freshly
 * built ImageTextSnippetTypeHeaderView that shares the renderer's optional click listener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeheader

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class ImageTextSnippetTypeHeaderRenderer(
    private val listener: ImageTextSnippetTypeHeaderView.HeaderClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ImageTextSnippetDataTypeHeader, ImageTextSnippetTypeHeaderView>(
    ImageTextSnippetDataTypeHeader::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            ImageTextSnippetTypeHeaderView(parent.context, listener = listener).apply {
                ViewUtils.setLayoutSizeDefaults(this, 1f, viewWidth)
            }
        // The same view fills both constructor arguments, because it is both the row's View and
        // the DataBindable that receives the header data.
        return SnippetViewHolder(
            view,
            view
        )
    }
}
