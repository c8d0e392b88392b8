/*
 * Shows a restaurant card as a vertical stack: a header image, then the title, the subtitle and a
 * bottom item. setData fills these from a V2RestaurantCardDataType7 and draws only the first of
 * bottomItems. The bottom item's tap handler reads the bound data at tap time and reports that
 * first item's click action to [interaction].
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type6

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Restaurant card type 7: a header image with title and subtitle, and below it the bottom item
 * (image with its title). A tap on the bottom item reports the first bottom item's click action.
 */
class V2RestaurantCardType7View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2RestaurantCardDataType7> {

    /** Told the click action of the card's first bottom item when the bottom item is tapped. */
    interface Interaction {
        fun onResV2Type7BottomItemClicked(clickAction: ActionItemData?)
    }

    /**
     * Set only by setData, before its null check, so after a null bind taps on the bottom item are
     * ignored.
     */
    var data: V2RestaurantCardDataType7? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val bottomContainer = FrameLayout(context)
    private val bottomImage = ZRoundedImageView(context)
    private val bottomTitle = ZTextView(context)

    init {
        orientation = VERTICAL
        listOf(image, titleView, subtitleView, bottomContainer).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        // The title is added after the image in the same FrameLayout, so it is drawn over the
        // image.
        bottomContainer.addView(bottomImage, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bottomContainer.addView(bottomTitle, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bottomContainer.setOnClickListener {
            // With no bound data the tap is ignored.
            val current = data ?: return@setOnClickListener
            interaction?.onResV2Type7BottomItemClicked(current.bottomItems?.firstOrNull()?.clickAction)
        }
    }

    override fun setData(data: V2RestaurantCardDataType7?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        image.setImageData(data.imageData)
        titleView.setTextData(data.titleData)
        subtitleView.setTextData(data.subtitleData)
        // Items after the first are not shown; a null or empty list hides the bottom item.
        val first = data.bottomItems?.firstOrNull()
        if (first == null) {
            bottomContainer.visibility = View.GONE
        } else {
            bottomContainer.visibility = View.VISIBLE
            bottomImage.setImageData(first.imageData)
            bottomTitle.setTextData(first.titleData)
        }
    }
}
