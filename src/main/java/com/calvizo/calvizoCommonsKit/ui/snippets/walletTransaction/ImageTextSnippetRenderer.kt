/*
 * Supplies the recycler adapter with view holders for ImageTextSnippetTransactionData items. Each
 * holder wraps a freshly built ImageTextSnippetView, which serves both as the item view and as the
 * DataBindable that receives the item's data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.walletTransaction

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererViewHolder

class ImageTextSnippetRenderer :
    BaseViewRenderer<ImageTextSnippetTransactionData>(
        ImageTextSnippetTransactionData::class.java
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = ImageTextSnippetView(context)
        return RendererViewHolder<ImageTextSnippetView>(
            view,
            view
        )
    }
}
