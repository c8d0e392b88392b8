/*
 * Draws a restaurant card as a FrameLayout holding a vertical column of image, title and subtitle,
 * with the story image laid over the bottom end corner. setData stores the data and fills the
 * views. Both tap handlers read the stored data at tap time and log the tap through the analytics
 * tracker when one exists. They then report to [interaction], which [listener] also reads and
 * writes.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Restaurant card (v2 type 8): image, title and subtitle, with the story image at the bottom
 * right. A tap on the card reports its click action; a tap on the story image reports the
 * story's. Screens set the same callback as [interaction] or [listener].
 */
open class ZV2RestaurantCardType8 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<V2RestaurantCardDataType8> {

    /** Told when the card or its story image is tapped. */
    interface Interaction {
        fun onV2ResCardType8Clicked(clickAction: ActionItemData?)
        fun onV2ResCardType8StoryOpenClicked(clickAction: ActionItemData?)
    }

    /**
     * An alias with no storage of its own: setting it replaces [interaction].
     */
    var listener: Interaction?
        get() = interaction
        set(value) {
            interaction = value
        }

    var data: V2RestaurantCardDataType8? = null
        private set

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val storyImage = ZRoundedImageView(context)

    init {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        listOf(image, title, subtitle).forEach {
            content.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Added after the content, so it is drawn on top of it, anchored to the bottom end.
        addView(storyImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM or android.view.Gravity.END))
        setOnClickListener {
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
            interaction?.onV2ResCardType8Clicked(data?.clickAction)
        }
        storyImage.setOnClickListener {
            // bottomRightImage is lateinit, and reading it while unset would throw; the handler
            // returns early when no data is bound or the image is unset.
            val cardData = data?.takeIf { it.hasBottomRightImage } ?: return@setOnClickListener
            it.performHapticFeedback(1, 2)
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(cardData.bottomRightImage)
            interaction?.onV2ResCardType8StoryOpenClicked(cardData.bottomRightImage.clickAction)
        }
    }

    override fun setData(data: V2RestaurantCardDataType8?) {
        this.data = data
        // The children are still bound when data is null, each receiving null.
        visibility = if (data == null) View.GONE else View.VISIBLE
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
        // The story image gets null when the card has no bottom right image, so the unset lateinit
        // is never read.
        storyImage.setImageData(data?.takeIf { it.hasBottomRightImage }?.bottomRightImage)
    }
}
