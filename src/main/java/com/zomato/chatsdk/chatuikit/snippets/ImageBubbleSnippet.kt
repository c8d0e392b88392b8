package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A chat bubble showing a picture with its caption. A picture still to be downloaded is only
 * loaded once the user taps it: the tap marks the bubble for download, rebinds it, and then tells
 * the interaction.
 */
class ImageBubbleSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : BaseChatBubbleView(context, attrs, defStyleAttr), DataBindable<ImageBubbleDataInterface> {

    /**
     * Told when the picture of a bubble is tapped. Screens name the callback either way:
     * onImageBubbleClicked passes it on to onImageClicked.
     */
    interface Interaction {
        fun onImageBubbleClicked(data: ImageBubbleDataInterface) = onImageClicked(data)

        fun onImageClicked(data: ImageBubbleDataInterface) {}

        /** The picture was tapped: [imageView] shows it, [messageId] is its message. */
        fun onImageClicked(data: ImageBubbleDataInterface, imageView: View?, messageId: String?) =
            onImageClicked(data)

        /** The icon beside the picture (a failed message's mark) was tapped. */
        fun onBubbleLeftIconClicked(data: BaseBubbleData) {}
    }

    /** The bubble shown now, or null before the first bind. */
    var currentData: ImageBubbleDataInterface? = null
        private set

    /** Same as [currentData]. */
    val imageBubbleData: ImageBubbleDataInterface?
        get() = currentData

    /** Same as [currentData]. */
    val data: ImageBubbleDataInterface?
        get() = currentData

    /** The view showing the picture. */
    val imageView = ZRoundedImageView(context)

    /** The bubble's left icon; hidden when the bubble has none. */
    val leftIconView = ZIconFontTextView(context)
    private val captionView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(leftIconView)
            // The picture keeps its frame while it loads or waits for a tap to download.
            addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(com.application.zomato.R.dimen.size_150)))
        })
        addView(captionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        imageView.setOnClickListener { onImageTapped() }
        leftIconView.setOnClickListener { currentData?.let { interaction?.onBubbleLeftIconClicked(it) } }
    }

    private fun onImageTapped() {
        val data = currentData ?: return
        data.shouldDownload = true
        bindData(data)
        interaction?.onImageBubbleClicked(data)
    }

    override fun setData(data: ImageBubbleDataInterface?) {
        if (data == null) {
            currentData = null
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindData(data)
    }

    /** Shows [data]: its picture and its caption. */
    fun bindData(data: ImageBubbleDataInterface) {
        currentData = data
        updateImage(data)
        captionView.setTextData(data.text)
        leftIconView.setIconData(data.bubbleLeftIcon)
    }

    /**
     * Shows the picture of [data]. A picture that waits for download stays blank until the bubble
     * is marked for download.
     */
    fun updateImage(data: ImageBubbleDataInterface) {
        currentData = data
        val waitsForTap = data.imageNetworkState == ImageNetworkState.TO_BE_DOWNLOADED && data.shouldDownload != true
        imageView.visibility = View.VISIBLE
        if (waitsForTap) {
            imageView.setImageDrawable(null)
        } else {
            imageView.setImageData(data.image, visibilityIfNull = View.VISIBLE)
        }
    }
}
