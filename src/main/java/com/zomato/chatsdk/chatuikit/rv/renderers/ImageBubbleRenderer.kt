/*
 * Renders picture messages. A full bind fills the snippet and sets spacing by whether the item is
 * last in its collection. A rebind only reacts to ImageUpdateRv payloads: it swaps the item's
 * image for one at the new url, keeping the old height and width. It then asks the snippet to
 * update just the picture.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A picture message of the chat window; taps on the picture go to [interaction]. A
 * [Payload.ImageUpdateRv] redraws only the picture, from the processed file at its url.
 */
class ImageBubbleRenderer(private val interaction: ImageBubbleSnippet.Interaction? = null) :
    UniversalViewRenderer<ImageBubbleData, ImageBubbleRenderer.ViewHolder>(ImageBubbleData::class.java) {

    sealed class Payload {
        /** The picture of the bubble is now at [url]. */
        data class ImageUpdateRv(val url: String) : Payload()
    }

    class ViewHolder(val snippet: ImageBubbleSnippet) : RecyclerView.ViewHolder(snippet)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val snippet = ImageBubbleSnippet(parent.context, interaction = interaction).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(snippet)
    }

    override fun bindView(item: ImageBubbleData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.snippet.setData(item)
        holder.snippet.applyLayoutSpacing(holder.snippet, item, item.isLastMessageInCollection == true)
    }

    override fun rebindView(item: ImageBubbleData, holder: ViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        holder ?: return
        // Each ImageUpdateRv is applied in list order, so with several the last url stays;
        // payloads of other types are ignored.
        payloads.forEach { payload ->
            if (payload is Payload.ImageUpdateRv) {
                // The item itself is changed, so a later full bind of it also shows the new url.
                // Height and width are copied from the old ImageData so the bubble keeps its size.
                item.image = ImageData(url = payload.url, height = item.image.height, width = item.image.width)
                holder.snippet.updateImage(item)
            }
        }
    }
}
