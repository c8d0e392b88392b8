/*
 * Renders document messages. Each holder's DocBubbleSnippet gets the renderer's one assetManager
 * when it is created. bindView fills the snippet and sets its spacing from whether the item is the
 * last in its collection. rebindView redraws from the item only when a DocBubblePayload is among
 * the payloads.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleSnippet
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A document message of the chat window; [assetManager] finds, downloads and opens its file.
 */
class FileBubbleRenderer(private val assetManager: DocBubbleSnippet.AssetManager? = null) :
    UniversalViewRenderer<DocBubbleData, FileBubbleRenderer.ViewHolder>(DocBubbleData::class.java) {

    class ViewHolder(val snippet: DocBubbleSnippet) : RecyclerView.ViewHolder(snippet)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val snippet = DocBubbleSnippet(parent.context, assetManager = assetManager).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(snippet)
    }

    override fun bindView(item: DocBubbleData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.snippet.setData(item)
        // A null isLastMessageInCollection counts as false.
        holder.snippet.applyLayoutSpacing(holder.snippet, item, item.isLastMessageInCollection == true)
    }

    /** A finished or failed download redraws the bubble from its (already updated) data. */
    override fun rebindView(item: DocBubbleData, holder: ViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        holder ?: return
        // Payloads of other types change nothing here. This path never reruns applyLayoutSpacing,
        // so the spacing stays as the last full bind set it.
        if (payloads.any { it is com.zomato.chatsdk.chatuikit.rv.renderers.document.DocBubblePayload }) {
            holder.snippet.setData(item)
        }
    }
}
