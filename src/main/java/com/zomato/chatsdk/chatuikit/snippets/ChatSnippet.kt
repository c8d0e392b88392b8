package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * The upload and download control of a user's picture bubble. For a picture whose upload failed a
 * tap retries the upload; for a picture or location snapshot still to be downloaded a tap starts
 * the download. In every other state the control is hidden and taps do nothing.
 */
class ChatSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : BaseChatBubbleView(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onRetryUploadClicked(data: ImageBubbleDataInterface)

        fun onDownloadClicked(data: ImageBubbleDataInterface)
    }

    /** The bubble whose picture this control acts on. */
    var imageBubbleData: ImageBubbleDataInterface? = null
        private set

    private val iconView = ZIconFontTextView(context)

    init {
        addView(iconView)
        iconView.setOnClickListener { onControlTapped() }
    }

    /** A refresh glyph for a retry, a down arrow for a download. */
    fun setData(data: ImageBubbleDataInterface?) {
        imageBubbleData = data
        when (data?.imageNetworkState) {
            ImageNetworkState.TO_BE_UPLOADED -> {
                iconView.setText(R.string.icon_font_refresh)
                visibility = View.VISIBLE
            }
            ImageNetworkState.LOCATION, ImageNetworkState.TO_BE_DOWNLOADED -> {
                iconView.setText(R.string.icon_font_down_triangle)
                visibility = View.VISIBLE
            }
            else -> visibility = View.GONE
        }
    }

    private fun onControlTapped() {
        val data = imageBubbleData ?: return
        when (data.imageNetworkState) {
            ImageNetworkState.TO_BE_UPLOADED -> interaction?.onRetryUploadClicked(data)
            ImageNetworkState.LOCATION, ImageNetworkState.TO_BE_DOWNLOADED -> interaction?.onDownloadClicked(data)
            else -> {}
        }
    }
}
