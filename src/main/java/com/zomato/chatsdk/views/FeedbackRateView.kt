package com.zomato.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

/**
 * Row of rating choices (for example faces from bad to great). Tapping one selects it, shows its
 * selected picture, and tells the listeners.
 */
class FeedbackRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told the rating the user picked. */
    interface Listener {
        fun onRatingSelected(rating: FeedbackRatingViewData)
    }

    /** Told the rating to submit once the user picked one. */
    interface RatingSubmitListener {
        fun onRatingSubmitted(ratedData: FeedbackRatingViewData)
    }

    var ratingItems: List<FeedbackRatingViewData>? = null
        private set

    var interaction: Listener? = null
        private set

    private var submitListener: RatingSubmitListener? = null

    /** While false, taps on the ratings do nothing. */
    var isEditable: Boolean = true
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setData(items: List<FeedbackRatingViewData?>?) {
        removeAllViews()
        val list = items?.filterNotNull()
        ratingItems = list
        list?.forEach { item ->
            val imageView = ZRoundedImageView(context)
            imageView.setOnClickListener { onRatingClicked(item) }
            addView(imageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refreshImages()
    }

    fun setInteraction(listener: Listener?) {
        interaction = listener
    }

    fun setInteraction(listener: RatingSubmitListener?) {
        submitListener = listener
    }

    fun setRatingEnabled(enabled: Boolean) {
        isEditable = enabled
    }

    /** Clears the choice. */
    fun resetRating() {
        ratingItems?.forEach { it.selected = false }
        refreshImages()
    }

    /** Selects the choice whose rating value is [rating]. */
    fun setSelectedPosition(rating: Int) {
        ratingItems?.forEach { it.selected = it.rating == rating }
        refreshImages()
    }

    private fun onRatingClicked(item: FeedbackRatingViewData) {
        if (!isEditable) return
        ratingItems?.forEach { it.selected = it === item }
        refreshImages()
        interaction?.onRatingSelected(item)
        submitListener?.onRatingSubmitted(item)
    }

    private fun refreshImages() {
        ratingItems?.forEachIndexed { index, item ->
            (getChildAt(index) as? ZRoundedImageView)?.setImageData(
                if (item.selected) item.selectedData else item.unSelectedData
            )
        }
    }
}
