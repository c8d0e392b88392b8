/*
 * Builds one rounded, outlined text chip per review tag inside a wrapping flow layout and hands
 * each tap, with that chip's tag, to the listener set at tap time.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout

/**
 * The review tags the user can tap, laid out in wrapping rows. A tap hands the tag to
 * [tagClickListener].
 */
class ClickableTagsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    /** Told which review tag was tapped. */
    interface TagClickListener {
        fun onTagClicked(tag: ReviewTagItemData)
    }

    /**
     * Read on each tap, so a listener set after setTags still reaches existing chips.
     */
    var tagClickListener: TagClickListener? = null

    /**
     * Multiplies dp sizes into pixels, e.g. 12 dp is 36 px at density 3.
     */
    private val density = resources.displayMetrics.density

    /** Shows one tappable chip for each of [tags]. */
    fun setTags(tags: List<ReviewTagItemData>?) {
        // Repeated calls replace the chips instead of appending; null tags leave it empty.
        removeAllViews()
        tags.orEmpty().forEach { tag ->
            val chip = ZTextView(context).apply {
                text = tag.text
                val padH = (12 * density).toInt()
                val padV = (6 * density).toInt()
                setPadding(padH, padV, padH, padV)
                background = GradientDrawable().apply {
                    cornerRadius = 16 * density
                    // One dp wide but at least 1 px: density 0.75 truncates to 0, raised to 1.
                    setStroke(density.toInt().coerceAtLeast(1), 0xFFCFCFCF.toInt())
                }
                setOnClickListener { tagClickListener?.onTagClicked(tag) }
            }
            val params = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Applied on every side, so neighbouring chips sit 8 dp apart.
            val margin = (4 * density).toInt()
            params.setMargins(margin, margin, margin, margin)
            addView(chip, params)
        }
    }
}
