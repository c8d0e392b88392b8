/*
 * A row view bound to a CalculationItemData. setData stores the line, hides the row for null and
 * writes both texts. The click listener is set once in init and reads currentData when the row is
 * tapped, so a tap reports whatever line was bound last.
 */
package com.zomato.ui.lib.organisms.snippets.calculation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** One line of a calculation: label and value in a row. A tap is reported to [interaction]. */
class CalculationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CalculationItemData> {

    /** Told when a calculation line is tapped. */
    interface Interaction {
        /**
         * Receives the item bound at the moment of the tap.
         */
        fun onCalculationItemClick(data: CalculationItemData?)
    }

    /**
     * Written only by setData and read by the click listener.
     */
    var currentData: CalculationItemData? = null
        private set

    private val title = ZTextView(context)
    private val value = ZTextView(context)

    init {
        orientation = HORIZONTAL
        // Width 0 with weight 1 gives the title all the width the value leaves free, so the value
        // keeps its own width at the right end.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(value, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // This reads currentData on each tap instead of capturing it, so a rebound view needs no
        // new listener.
        setOnClickListener { interaction?.onCalculationItemClick(currentData) }
    }

    override fun setData(data: CalculationItemData?) {
        currentData = data
        // A null item hides the row, and both texts are still set from null.
        visibility = if (data == null) View.GONE else View.VISIBLE
        title.setTextData(data?.titleData)
        value.setTextData(data?.valueData)
    }
}
