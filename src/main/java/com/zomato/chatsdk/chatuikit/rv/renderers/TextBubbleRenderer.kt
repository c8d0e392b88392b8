/*
 * Renders each text message as a TextBubbleSnippet. Its click listeners are set once per holder
 * and read the snippet's current data at tap time, so a recycled row reports the message it now
 * shows. A full bind sets the data and the spacing for the last message of a group.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.snippets.TextBubbleSnippet
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** A text message of the chat window; a tap on the bubble or on the icon beside it goes to [interaction]. */
class TextBubbleRenderer(private val interaction: ChatBubbleInteraction? = null) :
    UniversalViewRenderer<TextBubbleData, TextBubbleRenderer.ViewHolder>(TextBubbleData::class.java) {

    class ViewHolder(val snippet: TextBubbleSnippet) : RecyclerView.ViewHolder(snippet)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val snippet = TextBubbleSnippet(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val holder = ViewHolder(snippet)
        /**
         * A tap is reported only when the snippet's data is a TextBubbleData; otherwise nothing is
         * sent.
         */
        snippet.setOnClickListener {
            (snippet.textBubbleData as? TextBubbleData)?.let { interaction?.onBubbleClicked(it) }
        }
        snippet.leftIconView.setOnClickListener {
            // Reports whatever data the snippet holds, with no type check.
            snippet.textBubbleData?.let { interaction?.onBubbleLeftIconClicked(it) }
        }
        return holder
    }

    override fun bindView(item: TextBubbleData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.snippet.setData(item)
        // A null flag counts as not last.
        holder.snippet.applyLayoutSpacing(holder.snippet, item, item.isLastMessageInCollection == true)
    }
}
