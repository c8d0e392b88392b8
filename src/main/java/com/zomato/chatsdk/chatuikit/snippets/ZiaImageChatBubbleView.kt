package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleDataInterface
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A bot message showing a picture. A tap on a picture that is still loading or failed to load
 * asks the interaction to load it again; a tap on a loaded picture opens it, with the picture's
 * view and the message id.
 */
class ZiaImageChatBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : BaseChatBubbleView(context, attrs, defStyleAttr), DataBindable<ZiaImageChatBubbleDataInterface> {

    interface Interaction {
        /** A loaded picture was tapped: [imageView] shows it, [messageId] is its message. */
        fun onImageClicked(data: ZiaImageChatBubbleDataInterface, imageView: View?, messageId: String?) =
            onImageClicked(data)

        /** A picture still loading, or failed to load, was tapped. */
        fun onImageClicked(data: ZiaImageChatBubbleDataInterface) {}

        /** The download of a picture that waits for a tap was asked for. */
        fun onDownloadClicked(data: ZiaImageChatBubbleDataInterface) = onImageClicked(data)
    }

    /** The bubble shown now, or null before the first bind. */
    var bubbleData: ZiaImageChatBubbleDataInterface? = null
        private set

    /** Same as [bubbleData]. */
    val data: ZiaImageChatBubbleDataInterface?
        get() = bubbleData

    /** Same as [bubbleData]. */
    val bubble: ZiaImageChatBubbleDataInterface?
        get() = bubbleData

    /** The view showing the picture. */
    val imageItem: ZRoundedImageView = ZRoundedImageView(context)

    init {
        orientation = VERTICAL
        addView(imageItem, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        imageItem.setOnClickListener { onImageTapped() }
    }

    private fun onImageTapped() {
        val bubble = bubbleData ?: return
        val state = bubble.imageNetworkState
        if (state == ImageNetworkState.TO_BE_DOWNLOADED && bubble.shouldDownload != true) {
            bubble.shouldDownload = true
            bindData(bubble)
            interaction?.onDownloadClicked(bubble)
        } else if (state == ImageNetworkState.LOADING || state == ImageNetworkState.FAILED) {
            interaction?.onImageClicked(bubble)
        } else {
            interaction?.onImageClicked(bubble, imageItem, bubble.messageId)
        }
    }

    override fun setData(data: ZiaImageChatBubbleDataInterface?) {
        if (data == null) {
            bubbleData = null
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindData(data)
    }

    /**
     * Shows the picture of [data]. A picture that waits for download stays blank until the bubble
     * is marked for download.
     */
    fun bindData(data: ZiaImageChatBubbleDataInterface) {
        bubbleData = data
        val waitsForTap = data.imageNetworkState == ImageNetworkState.TO_BE_DOWNLOADED && data.shouldDownload != true
        if (waitsForTap) {
            imageItem.setImageDrawable(null)
        } else {
            imageItem.setImageData(data.image, visibilityIfNull = View.VISIBLE)
        }
    }
}
