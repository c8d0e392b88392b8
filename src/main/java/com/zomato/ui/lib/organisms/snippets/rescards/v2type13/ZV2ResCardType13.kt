/*
 * Builds a vertical card of image, title and subtitle whose entry is animated by one AnimatorSet
 * made with the view. That set runs alpha 0 to 1 and translationY 40 to 0 together over 300 ms.
 * Nothing in this class starts it: a caller uses resetAnimation to put the card at the start
 * values, then starts cardAnimator. setData only binds the views and hides the card for null data.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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
 * Restaurant card (v2 type 13): image, title and subtitle that fade and slide in through
 * [cardAnimator]; [resetAnimation] puts the card back to where the animation starts.
 */
class ZV2ResCardType13 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2RestaurantCardDataType13> {

    /** Told when the card is tapped. */
    interface Interaction {
        fun onZV2ResCardType13Clicked(clickAction: ActionItemData?)
    }

    var data: V2RestaurantCardDataType13? = null
        private set

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)

    /** Fades the card in while it slides up into place. */
    val cardAnimator: AnimatorSet? = AnimatorSet().apply {
        // Both animators target this view, so the whole card fades and slides, children included.
        playTogether(
            ObjectAnimator.ofFloat(this@ZV2ResCardType13, View.ALPHA, START_ALPHA, 1f),
            ObjectAnimator.ofFloat(this@ZV2ResCardType13, View.TRANSLATION_Y, START_TRANSLATION_Y, 0f)
        )
        duration = ANIMATION_DURATION
    }

    init {
        orientation = VERTICAL
        listOf(image, title, subtitle).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setOnClickListener {
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
            // The action is read from the data bound at tap time, not at the time the listener was
            // set.
            interaction?.onZV2ResCardType13Clicked(data?.clickAction)
        }
    }

    override fun setData(data: V2RestaurantCardDataType13?) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
    }

    fun resetAnimation() {
        // Cancel comes first so that a running set stops before the start values are written;
        // otherwise its next frame would overwrite them.
        cardAnimator?.cancel()
        alpha = START_ALPHA
        translationY = START_TRANSLATION_Y
    }

    companion object {
        const val START_ALPHA = 0f
        /**
         * Start offset in pixels: the card begins 40 px below its laid-out place and slides up to
         * 0.
         */
        const val START_TRANSLATION_Y = 40f
        /**
         * Duration in milliseconds for both animators.
         */
        const val ANIMATION_DURATION = 300L
    }
}
