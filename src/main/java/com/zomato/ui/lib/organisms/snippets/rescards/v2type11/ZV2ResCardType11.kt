/*
 * Shows one restaurant card as a vertical stack of image, title and subtitle, filled by setData
 * from its data class. A tap on the card goes to handleClick, which reads the last bound data,
 * tracks it and passes its click action to the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Restaurant card (v2 type 11): image, title and subtitle. The card handles its own taps
 * ([handleClick]): it tracks the card and reports its click action to [interaction].
 */
class ZV2ResCardType11 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2RestaurantCardDataType11> {

    /** Told when the card is tapped. */
    interface Interaction {
        fun onZV2ResCardType11Clicked(clickAction: ActionItemData?)
    }

    var data: V2RestaurantCardDataType11? = null
        private set

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)

    init {
        orientation = VERTICAL
        listOf(image, title, subtitle).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setOnClickListener { handleClick() }
    }

    /**
     * Null data hides the card with GONE, and each child is still handed its null field.
     */
    override fun setData(data: V2RestaurantCardDataType11?) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
    }

    fun handleClick() {
        // With no data bound, nothing is tracked or reported. A null crash logger, tracker or
        // interaction skips only that one step.
        val current = data ?: return
        AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(current)
        interaction?.onZV2ResCardType11Clicked(current.clickAction)
    }
}
