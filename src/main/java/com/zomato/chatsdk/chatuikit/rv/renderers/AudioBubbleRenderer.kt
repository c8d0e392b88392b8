package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel
import com.zomato.chatsdk.utils.ZChatFragmentLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A voice-note message of the chat window. Each bubble gets its own player, which follows
 * [lifecycleOwner] and is paused and released with the window through [lifecycleObserver]; a tap
 * on the bubble or on the icon beside it goes to [interaction].
 */
class AudioBubbleRenderer(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: ZChatFragmentLifecycleObserver,
    private val interaction: ChatBubbleInteraction? = null
) : UniversalViewRenderer<AudioBubbleData, AudioBubbleRenderer.ViewHolder>(AudioBubbleData::class.java) {

    class ViewHolder(val snippet: AudioBubbleSnippet) : RecyclerView.ViewHolder(snippet)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        // Voice notes start only when the play control is tapped.
        val player = ChatSdkAudioPlayerViewModel(false)
        lifecycleObserver.registerPlayer(player)
        val snippet = AudioBubbleSnippet(
            parent.context,
            audioPlayerPluginVM = player,
            lifecycleOwner = lifecycleOwner
        ).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        snippet.setOnClickListener {
            (snippet.audioBubbleData as? AudioBubbleData)?.let { interaction?.onBubbleClicked(it) }
        }
        snippet.leftIconView.setOnClickListener {
            snippet.audioBubbleData?.let { interaction?.onBubbleLeftIconClicked(it) }
        }
        return ViewHolder(snippet)
    }

    override fun bindView(item: AudioBubbleData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.snippet.setData(item)
        holder.snippet.applyLayoutSpacing(holder.snippet, item, item.isLastMessageInCollection == true)
    }

    /** A finished or failed download redraws the bubble from its (already updated) data. */
    override fun rebindView(item: AudioBubbleData, holder: ViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        holder ?: return
        if (payloads.any { it is com.zomato.chatsdk.chatuikit.rv.renderers.audio.AudioBubblePayload }) {
            holder.snippet.setData(item)
        }
    }
}
