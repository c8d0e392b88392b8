package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardDisplay
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper

/**
 * Base of the restaurant cards whose image is a carousel. The card inflates [layoutId] on its first
 * bind (then [bindViews] finds the subclass's views) and lays its overlays over it: the page pill
 * at the top start ([topLeftMediaContainer], "2/5"), the rating at the top end, and the labels
 * ([highlightedLabel], [curvedTv], [topRightLottie]) that stay undimmed on an inactive card.
 * A click on the card goes through [helper] to its RestaurantClickInteraction.
 */
abstract class BaseResCardCarousel @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    /** The card's layout, inflated into this view on the first bind. */
    abstract val layoutId: Int

    val helper = ZResCardBaseHelper(this)

    val topLeftMediaContainer = LinearLayout(ctx)
    private val pageText = ZTextView(ctx)
    val highlightedLabel = ZTextView(ctx)
    val curvedTv = ZTextView(ctx)
    val ratingSnippetItem = RatingSnippetItem(ctx)
    val topRightLottie = ZLottieAnimationView(ctx)

    private var baseData: ZResCardBaseData? = null
    private var inflated = false

    /** Adds the overlays; subclasses find their own views in [view] after calling this. */
    open fun bindViews(view: View) {
        val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        topLeftMediaContainer.addView(pageText)
        addView(topLeftMediaContainer, overlayParams(Gravity.TOP or Gravity.START, spacing))
        addView(ratingSnippetItem, overlayParams(Gravity.TOP or Gravity.END, spacing))
        addView(topRightLottie, overlayParams(Gravity.TOP or Gravity.END, spacing))
        addView(highlightedLabel, overlayParams(Gravity.BOTTOM or Gravity.START, spacing))
        addView(curvedTv, overlayParams(Gravity.BOTTOM or Gravity.END, spacing))
        listOf(topLeftMediaContainer, ratingSnippetItem, topRightLottie, highlightedLabel, curvedTv).forEach {
            it.visibility = View.GONE
        }
    }

    private fun overlayParams(gravity: Int, margin: Int) =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity).apply {
            setMargins(margin, margin, margin, margin)
        }

    private fun ensureInflated() {
        if (inflated) return
        inflated = true
        bindViews(LayoutInflater.from(context).inflate(layoutId, this, true))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ensureInflated()
    }

    open fun getAnimationPauserListener(): AnimationPauserListener? =
        helper.viewSwitcherProvider.value.getAnimationPauserListener()

    /** Binds what every restaurant card shows; the carousel itself is bound by the subclass. */
    fun setBaseData(data: ZResCardBaseData?) {
        ensureInflated()
        baseData = data
        helper.setData(data)
        // The subclass dims an inactive card's children itself, leaving the overlays undimmed.
        alpha = 1f
        val rating = data?.ratingSnippetItemData?.firstOrNull()
        ratingSnippetItem.visibility = if (rating == null) View.GONE else View.VISIBLE
        ratingSnippetItem.setRatingSnippetItem(rating)
        updateCurrentPageText(false, (data as? ResCardDisplay)?.currentSelectedPage)
    }

    private fun carouselItemCount(): Int = (baseData as? ZV2ResCardData3)?.mediaCarousel?.size ?: 0

    /** The data index a pager [position] shows (the pager may loop past the data), e.g. 7 of 3 items gives 1. */
    fun getActualPositionUptoData(position: Int): Int {
        val count = carouselItemCount()
        if (count == 0) return 0
        return ((position % count) + count) % count
    }

    /** Shows "page/total" in the top start pill; hidden for fewer than two items. */
    fun updateCurrentPageText(isCarouselScrolling: Boolean, currentPage: Int?) {
        val count = carouselItemCount()
        if (count < 2 || currentPage == null) {
            topLeftMediaContainer.visibility = View.GONE
            return
        }
        topLeftMediaContainer.visibility = View.VISIBLE
        pageText.text = "${getActualPositionUptoData(currentPage) + 1}/$count"
        // A settled page is announced to screen readers; frames of a drag are not.
        if (isCarouselScrolling) pageText.contentDescription = pageText.text
    }

    fun getAccessibilityManager(): AccessibilityManager? =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
}
