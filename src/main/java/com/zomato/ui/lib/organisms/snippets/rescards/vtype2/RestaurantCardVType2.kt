package com.zomato.ui.lib.organisms.snippets.rescards.vtype2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.lib.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Restaurant card type 2: its image over its name, subtitle and ratings, on the card's background colour.
 * A tap on the card goes to the [ParentViewInteraction] of the list that holds it.
 */
class RestaurantCardVType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var parentInteraction: ParentViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2RestaurantCardDataType2> {

    /** The holder of the card, told when the card is tapped. */
    interface ParentViewInteraction {
        fun onCardClicked()
    }

    var currentData: V2RestaurantCardDataType2? = null
        private set

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val ratingSnippet = RatingSnippetItem(context).apply { id = R.id.ratingSnippet1 }

    init {
        orientation = VERTICAL
        addView(image)
        addView(title)
        addView(subtitle)
        addView(ratingSnippet)
        setOnClickListener { parentInteraction?.onCardClicked() }
    }

    override fun setData(data: V2RestaurantCardDataType2?) {
        currentData = data
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
        ratingSnippet.setRatingData(null, data?.ratings)
        ratingSnippet.visibility = if (data?.ratings.isNullOrEmpty()) GONE else VISIBLE
        ViewUtils.getColorFromData(context, data?.bgColor)?.let { setBackgroundColor(it) } ?: run { background = null }
    }
}
