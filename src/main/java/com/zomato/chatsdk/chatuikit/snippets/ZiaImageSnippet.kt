package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleDataInterface
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A bot message showing a picture that is downloaded only on request. Tapping a picture still
 * waiting for download marks the bubble for download, shows it again, and tells the interaction.
 */
class ZiaImageSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : BaseChatBubbleView(context, attrs, defStyleAttr), DataBindable<ZiaImageChatBubbleDataInterface> {

    interface Interaction {
        fun onImageDownloadClicked(data: ZiaImageChatBubbleDataInterface)
    }

    /** The bubble shown now, or null before the first bind. */
    var bubbleData: ZiaImageChatBubbleDataInterface? = null
        private set

    private val imageView = ZRoundedImageView(context)

    init {
        orientation = VERTICAL
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        imageView.setOnClickListener {
            val data = bubbleData ?: return@setOnClickListener
            if (data.imageNetworkState == ImageNetworkState.TO_BE_DOWNLOADED && data.shouldDownload != true) {
                data.shouldDownload = true
                bindData(data)
                interaction?.onImageDownloadClicked(data)
            }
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

    /** Shows [data]; a picture waiting for download stays blank until it is requested. */
    fun bindData(data: ZiaImageChatBubbleDataInterface) {
        bubbleData = data
        if (data.imageNetworkState == ImageNetworkState.TO_BE_DOWNLOADED && data.shouldDownload != true) {
            imageView.setImageDrawable(null)
        } else {
            imageView.setImageData(data.image, visibilityIfNull = View.VISIBLE)
        }
    }
}
