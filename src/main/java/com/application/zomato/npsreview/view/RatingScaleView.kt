/*
 * Builds the question as a vertical column: the title, then a row of equal-width boxes, then a row
 * holding the two end texts. setData rebuilds the boxes from the data's items and styles them; a
 * tap writes the pick into that same data object, restyles the boxes and reports the pick.
 * refreshSelection matches box i to item i, so scaleRow must hold exactly one box per item, in
 * item order.
 */
package com.application.zomato.npsreview.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.library.mediakit.reviews.api.model.RatingPageItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.applyTextDataDefaults

/**
 * A RATING_SCALE question of a survey page: its title, one box for each choice of the scale side by
 * side, and the texts under the two ends. A tap on a box picks that choice (marked, kept in the
 * data's selectedId) and hands it to the [RatingScaleInteraction].
 */
class RatingScaleView(context: Context?) : LinearLayout(context) {

    /** Told which choice of which question was picked. */
    interface RatingScaleInteraction {
        fun onRatingSelected(questionId: Int, selectedId: Int)
    }

    /**
     * These views are created once; setData only changes what they show.
     */
    private val titleView = ZTextView(getContext())
    private val scaleRow = LinearLayout(getContext())
    private val endsRow = LinearLayout(getContext())
    private val leftTextView = ZTextView(getContext())
    private val rightTextView = ZTextView(getContext())

    /**
     * Held by reference, so writing selectedId here also changes the caller's object.
     */
    private var data: RatingPageItemData? = null
    private var interaction: RatingScaleInteraction? = null

    init {
        orientation = VERTICAL
        val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(spacing, 0, spacing, 0)
        addView(titleView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        scaleRow.orientation = HORIZONTAL
        addView(scaleRow, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        })
        endsRow.orientation = HORIZONTAL
        leftTextView.gravity = Gravity.START
        rightTextView.gravity = Gravity.END
        // Zero width with weight 1 gives each end text half of the row, one aligned to the start
        // and one to the end.
        endsRow.addView(leftTextView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        endsRow.addView(rightTextView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(endsRow, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        })
    }

    fun setData(data: RatingPageItemData?) {
        this.data = data
        titleView.applyTextDataDefaults(data?.title)
        leftTextView.applyTextDataDefaults(data?.leftText)
        rightTextView.applyTextDataDefaults(data?.rightText)
        // Clears the previous data's boxes so the box count always matches the new items.
        scaleRow.removeAllViews()
        val density = resources.displayMetrics.density
        // Two dp on each side of every box; at density 3 that is 6px, so neighbouring boxes sit
        // 12px apart.
        val gap = (2 * density).toInt()
        data?.items.orEmpty().forEach { item ->
            val box = ZTextView(context).apply {
                text = item.text
                gravity = Gravity.CENTER
                val pad = (8 * density).toInt()
                setPadding(0, pad, 0, pad)
                setOnClickListener { onChoiceTapped(item) }
            }
            scaleRow.addView(box, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                leftMargin = gap
                rightMargin = gap
            })
        }
        // Styles the new boxes from a selectedId the data may already carry.
        refreshSelection()
    }

    fun setInteraction(interaction: RatingScaleInteraction?) {
        this.interaction = interaction
    }

    private fun onChoiceTapped(item: RatingPageItemData.RatingItem) {
        // Taps made before setData, or on an item without an id, change nothing and report
        // nothing.
        val data = data ?: return
        val id = item.id ?: return
        data.selectedId = id
        refreshSelection()
        // A missing questionId is reported as 0.
        interaction?.onRatingSelected(data.questionId ?: 0, id)
    }

    /** The picked box is filled, the others only outlined. */
    private fun refreshSelection() {
        val items = data?.items.orEmpty()
        val density = resources.displayMetrics.density
        val accent = ContextCompat.getColor(context, R.color.sushi_red_500)
        val plain = ContextCompat.getColor(context, R.color.sushi_grey_500)
        val textColor = ContextCompat.getColor(context, R.color.sushi_grey_900)
        for (i in 0 until scaleRow.childCount) {
            val box = scaleRow.getChildAt(i) as? ZTextView ?: continue
            // A box is picked only when its item's id is non-null and equals selectedId, so a null
            // selectedId leaves every box plain.
            val picked = i < items.size && items[i].id != null && items[i].id == data?.selectedId
            box.isSelected = picked
            box.background = GradientDrawable().apply {
                cornerRadius = 6 * density
                // The outline is one dp rounded down, but never under 1px; at density 1.5 it is
                // 1px.
                setStroke(density.toInt().coerceAtLeast(1), if (picked) accent else plain)
                if (picked) setColor(accent)
            }
            box.setTextColor(if (picked) ContextCompat.getColor(context, android.R.color.white) else textColor)
            box.setTypeface(null, if (picked) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
