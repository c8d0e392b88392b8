/*
 * Builds a vertical restaurant card in code: the top container's title, the image, title and
 * subtitle, then a horizontal rating row with its title on the left and a button at the right end.
 * setData stores the row's data, hides the whole card when it is null, and hides the right button
 * when the rating container has none. Both click listeners read the stored data at tap time, so a
 * tap always reports whatever was bound last. A tap on the card passes that data to the analytics
 * tracker before telling the listener.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Restaurant card (v2 type 12): the top container's title, the image, title and subtitle, and a
 * rating row whose right button reports its click action to [listener]. A tap on the card
 * reports the card's click action.
 */
class ZV2ResCardType12 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2RestaurantCardDataType12> {

    /** Told when the card or its rating row's right button is tapped. */
    interface Listener {
        fun onZV2ResType12Clicked(clickAction: ActionItemData?)
        fun onZV2ResType12RightButtonClicked(clickAction: ActionItemData?)
    }

    var data: V2RestaurantCardDataType12? = null
        private set

    private val topTitle = ZTextView(context)
    private val image = ZRoundedImageView(context)

    /** The card's image view. */
    val cardImage: ZRoundedImageView get() = image
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val ratingTitle = ZTextView(context)
    private val rightButton = ZButton(context)

    init {
        orientation = VERTICAL
        listOf(topTitle, image, title, subtitle).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        val ratingRow = LinearLayout(context).apply { orientation = HORIZONTAL }
        // Zero width with weight 1 gives the rating title all the width the button leaves, so the
        // button stays pinned at the right end.
        ratingRow.addView(ratingTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        ratingRow.addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(ratingRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            // Tracking runs even when no listener is set, and it gets the whole card data rather
            // than just the click action.
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
            listener?.onZV2ResType12Clicked(data?.clickAction)
        }
        rightButton.setOnClickListener {
            // Before any bind, or after a null bind, the tap reports nothing; with data but no
            // button action, the listener still gets null.
            val current = data ?: return@setOnClickListener
            listener?.onZV2ResType12RightButtonClicked(current.ratingContainerData?.rightButton?.clickAction)
        }
    }

    override fun setData(data: V2RestaurantCardDataType12?) {
        this.data = data
        // A null bind makes the card GONE, but each child is still handed a null value below.
        visibility = if (data == null) View.GONE else View.VISIBLE
        topTitle.setTextData(data?.topContainer?.titleData)
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
        ratingTitle.setTextData(data?.ratingContainerData?.titleData)
        val button = data?.ratingContainerData?.rightButton
        // The button is only given new data when one exists; a GONE button keeps its old data but
        // cannot be tapped.
        rightButton.visibility = if (button == null) View.GONE else View.VISIBLE
        button?.let { rightButton.setButtonData(it) }
    }
}
