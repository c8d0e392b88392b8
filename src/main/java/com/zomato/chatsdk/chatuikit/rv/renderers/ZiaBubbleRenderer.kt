package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A bot message of the chat window with its options and buttons; taps on an option or a button
 * go to [listener] with the bubble.
 */
class ZiaBubbleRenderer(private val listener: ZiaBaseChatBubbleView.ChildClickListener? = null) :
    UniversalViewRenderer<ZiaBaseChatBubbleData, ZiaBubbleRenderer.ViewHolder>(ZiaBaseChatBubbleData::class.java) {

    class ViewHolder(val snippet: ZiaBaseChatBubbleView) : RecyclerView.ViewHolder(snippet)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val snippet = ZiaBaseChatBubbleView(parent.context, listener = listener).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(snippet)
    }

    override fun bindView(item: ZiaBaseChatBubbleData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.snippet.setData(item)
        holder.snippet.applyLayoutSpacing(holder.snippet, item, item.isLastMessageInCollection == true)
    }
}
