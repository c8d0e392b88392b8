package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import com.zomato.ui.atomiclib.data.ColorData

/** The view helpers of the design system; see ViewUtilsCommon. */
object ViewUtils : ViewUtilsCommon() {

    /** The colour [colorData] names, or null when it names none. */
    fun getColorFromData(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    /**
     * A rectangle of [backgroundColor] (transparent when null) with the 8 [cornerRadii], stroked
     * [strokeWidth] px wide in [strokeColor] (none when null); for callers that name the colours.
     * Positional calls with a non-null stroke colour take the inherited (bgColor, ..., strokeColor)
     * form.
     */
    fun applyStrokedRoundedBackground(view: View?, strokeColor: Int?, cornerRadii: FloatArray, backgroundColor: Int?, strokeWidth: Int) =
        applyStrokedRoundedBackground(view, backgroundColor, cornerRadii, strokeColor ?: Color.TRANSPARENT, strokeWidth)

    /** Makes this view a rectangle of [backgroundColor] with the 8 [cornerRadii] and a [borderWidth] px border in [borderColor]. */
    fun View.applyStrokedRoundedBackground(backgroundColor: Int, cornerRadii: FloatArray, borderColor: Int, borderWidth: Int) =
        applyStrokedRoundedBackground(this, backgroundColor, cornerRadii, borderColor, borderWidth)

    /**
     * Once [recyclerView] is next laid out, brings its last item into view when [canScroll] allows
     * it for the list's scroll state (e.g. only while the list is idle).
     */
    fun runAfterLayout(recyclerView: androidx.recyclerview.widget.RecyclerView?, canScroll: (Int) -> Boolean) {
        recyclerView ?: return
        runOnLayout(recyclerView, Runnable {
            val count = recyclerView.adapter?.itemCount ?: 0
            if (count > 0 && canScroll(recyclerView.scrollState)) recyclerView.smoothScrollToPosition(count - 1)
        })
    }
}
