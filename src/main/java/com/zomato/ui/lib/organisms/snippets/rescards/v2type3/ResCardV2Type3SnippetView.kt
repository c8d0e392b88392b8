/*
 * Builds a vertical restaurant card in code. A frame holds the image with the circular icon
 * layered at its top end, and the title and two subtitles sit below it. setData stores the data,
 * hides the card when it is null and binds every view. Both click listeners read the stored data
 * at tap time, so they report what was bound last. A card tap is passed to the analytics tracker
 * before the interaction hears of it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Restaurant card (v2 type 3): image with the circular icon at its top right, then title and
 * subtitles. A tap on the card reports its click action, a tap on the circular icon reports the
 * icon to [interaction].
 */
class ResCardV2Type3SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2RestaurantCardDataType3> {

    /** Told when the card or its top right circular icon is tapped. */
    interface Interaction {
        fun onResCardV2Type3Clicked(clickAction: ActionItemData?)
        fun onTopRightCircularIconClicked(view: View?, iconData: IconData?)
    }

    var data: V2RestaurantCardDataType3? = null
        private set

    private val image = ZRoundedImageView(context)
    val circularIconView = ZIconFontTextView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val subtitle2 = ZTextView(context)

    init {
        orientation = VERTICAL
        // A FrameLayout lets the icon overlap the image's corner instead of sitting beside it.
        val imageContainer = FrameLayout(context)
        imageContainer.addView(image, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        imageContainer.addView(circularIconView, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        addView(imageContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        listOf(title, subtitle, subtitle2).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setOnClickListener {
            // Tracking runs even without an interaction and gets the whole card data.
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
            interaction?.onResCardV2Type3Clicked(data?.clickAction)
        }
        // The icon has its own click listener, so it takes the tap: tapping the icon reports only
        // the icon, never the card click.
        circularIconView.setOnClickListener {
            it.performHapticFeedback(6)
            // The tapped view is passed along with its data, and the icon data comes from the bind
            // current at tap time.
            interaction?.onTopRightCircularIconClicked(circularIconView, data?.circularIconData)
        }
    }

    override fun setData(data: V2RestaurantCardDataType3?) {
        this.data = data
        // A null bind makes the card GONE, but every child is still handed a null value below.
        visibility = if (data == null) View.GONE else View.VISIBLE
        image.setImageData(data?.imageData)
        // The icon is bound even when its data is null; its listener then reports null icon data.
        circularIconView.setIconData(data?.circularIconData)
        title.setTextData(data?.title)
        subtitle.setTextData(data?.subtitle)
        subtitle2.setTextData(data?.subtitle2)
    }
}
