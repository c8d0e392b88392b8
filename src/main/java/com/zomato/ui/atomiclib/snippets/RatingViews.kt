/*
 * Two star rating rows built from text views that show star characters. One shows a single star
 * beside a free-form rating text. The other shows five stars whose filled count follows a number.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView

/** A single star with the rating beside it. */
open class SoloStarRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val star = ZTextView(context, textViewType = 32)
    private val ratingView = ZTextView(context, textViewType = 32)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The star is added first, so the rating text sits after it.
        star.text = "\u2605"
        addView(star)
        addView(ratingView)
    }

    fun setRating(rating: CharSequence?) {
        ratingView.text = rating
    }
}

/** A row of five stars, the first [rating] of them filled. */
open class StarsRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val stars = List(5) { ZTextView(context, textViewType = 32) }

    init {
        orientation = HORIZONTAL
        stars.forEach { addView(it) }
        // Starts with all five stars outlined.
        setRating(0f)
    }

    fun setRating(rating: Float) {
        // Star i is filled while i < rating, so a fractional rating rounds up: 3.2 fills four
        // stars, and 0 or less fills none.
        stars.forEachIndexed { index, star ->
            star.text = if (index < rating) "\u2605" else "\u2606"
        }
    }

    /** The server's rating value (out of five). */
    fun setRating(rating: Double) = setRating(rating.toFloat())
}
