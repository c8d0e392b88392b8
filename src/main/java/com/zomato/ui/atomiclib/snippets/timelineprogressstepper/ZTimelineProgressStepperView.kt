/*
 * Builds a horizontal progress timeline from ZTimelineProgressStepperData. setData (or setup,
 * which forwards to it) removes all children and rebuilds one vertical column per step, joined by
 * connector views. Each column stacks an oval marker, a title and a subtitle; the marker is filled
 * with the step's colour once completed, white otherwise, and is always stroked in that colour.
 * Sizes come from the data when positive, else from dp defaults scaled by the stored density.
 */
package com.zomato.ui.atomiclib.snippets.timelineprogressstepper

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * Shows a progress timeline in a row: a round marker for each step (filled once the step is
 * done) joined by lines, with the step's title and subtitle below its marker.
 */
open class ZTimelineProgressStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Converts the dp defaults to pixels; e.g. a 20 dp marker at density 3 is 60 px.
     */
    private val density = context.resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        gravity = Gravity.TOP
    }

    /** Same as [setData]. */
    fun setup(data: ZTimelineProgressStepperData?) = setData(data)

    fun setData(data: ZTimelineProgressStepperData?) {
        // Clearing first makes repeated calls replace the rows rather than append to them.
        removeAllViews()
        val steps = data?.steps.orEmpty()
        // Null data or no steps hides the view with GONE, so it takes no space.
        if (steps.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Zero or negative sizes fall back; e.g. progressViewSize 0 at density 2.5 gives 50 px.
        val markerSize = data?.progressViewSize?.takeIf { it > 0 } ?: (20 * density).toInt()
        val lineWidth = data?.connectingViewSize?.takeIf { it > 0 } ?: (48 * density).toInt()
        steps.forEachIndexed { index, step ->
            val accent = ColorUtils.resolve(context, step.color) ?: 0xFF24963F.toInt()
            val column = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = if (data?.areSubtitlesCenterAligned == true) Gravity.CENTER_HORIZONTAL else Gravity.START
            }
            val marker = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (step.isCompleted) accent else android.graphics.Color.WHITE)
                    setStroke((2 * density).toInt(), accent)
                }
            }
            column.addView(marker, LayoutParams(markerSize, markerSize).apply {
                // Only the first marker gets this margin, which shifts the whole row.
                if (index == 0) marginStart = data?.marginStartForProgressView ?: 0
            })
            column.addView(ZTextView(context, textViewType = 23).apply { setTextData(ZTextData.create(23, step.title)) })
            column.addView(ZTextView(context, textViewType = 12).apply { setTextData(ZTextData.create(12, step.subtitle)) })
            addView(column)
            // n steps give n-1 connectors; each takes its left step's colour once that step is
            // completed.
            if (index < steps.size - 1) {
                val line = View(context).apply { setBackgroundColor(if (step.isCompleted) accent else 0xFFE8E8E8.toInt()) }
                addView(line, LayoutParams(lineWidth, (2 * density).toInt().coerceAtLeast(1)).apply {
                    // With the row top-aligned, half the marker size puts the line's top edge
                    // level with the marker centres.
                    topMargin = markerSize / 2
                })
            }
        }
    }
}
