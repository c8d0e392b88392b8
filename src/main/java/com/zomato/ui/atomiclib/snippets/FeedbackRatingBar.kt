/*
 * A LinearLayout of five clickable star images whose look is driven entirely by a RatingState.
 * setData stores the state and redraws every star: filled up to the rating and outlined after it.
 * The stars are created and added as children during construction. init then gives each star a
 * RatingStarClickListener carrying its index and applies the default state. setRating and
 * updateRatingState both swap in a new rating while keeping the current size, margin and color,
 * but only setRating notifies the listener.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FeedbackRatingBar @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    private var listener: OnRatingChangeListener? = null

    private val outlineStarDrawable: Drawable =
        resources.getDrawable(R.drawable.feedback_rating_star_outline)
    private val filledStarDrawable: Drawable = resources.getDrawable(R.drawable.feedback_rating_star)

    /**
     * Property initializers run before init, so all five views are already children when init
     * attaches the click listeners.
     */
    private val starViews = (1..5).map {
        ImageView(ctx).also { addView(it) }
    }
    private var ratingData = RatingState()
    val rating: Int
        get() = ratingData.rating

    internal fun updateRatingState(rating: Int) {
        // Copies every field except rating from the current state, so a rating change never resets
        // the star size, margin or color.
        setData(RatingState(rating, ratingData.itemSize, ratingData.itemMargin, ratingData.colorRes))
    }

    init {
        starViews.forEachIndexed { index, star ->
            star.setOnClickListener(RatingStarClickListener(this, index))
        }
        setData(ratingData)
    }

    fun setData(data: RatingState) {
        this.ratingData = data
        starViews.forEachIndexed { index, star ->
            if (index < data.rating) star.setImageDrawable(filledStarDrawable)
            else star.setImageDrawable(outlineStarDrawable)

            // Unrated stars are tinted with the configured color
            if (data.rating == 0) {
                // With rating 0, all five stars are outlined and tinted with colorRes. With rating
                // 3, stars 0 to 2 are filled, stars 3 and 4 are outlined, and no star is tinted.
                star.setColorFilter(resources.getColor(data.colorRes), PorterDuff.Mode.SRC_ATOP)
            } else {
                star.clearColorFilter()
            }

            val size = ViewUtils2.getDimensionPixel(data.itemSize, context)
            star.layoutParams = LinearLayout.LayoutParams(size, size).apply {
                // The first star gets no start margin; every other star gets itemMargin.
                marginStart = if (starViews.first() == star) {
                    0
                } else {
                    ViewUtils2.getDimensionPixel(data.itemMargin, context)
                }
            }
        }
    }

    fun setOnRatingChangeListener(onRatingChangeListener: OnRatingChangeListener) {
        this.listener = onRatingChangeListener
    }

    fun setRating(rating: Int) {
        updateRatingState(rating)
        // Reports the rating after the stars are redrawn. Nothing is reported if no listener has
        // been set.
        listener?.onRatingChanged(ratingData.rating)
    }

    interface OnRatingChangeListener {
        fun onRatingChanged(rating: Int)
    }

    companion object {
        const val DEFAULT_RATING = 0
    }
}
