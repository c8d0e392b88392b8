/*
 * Binds a DividerData to a single view. create makes a full-width light-grey bar with margins
 * above and below it. bind hides the bar for null data and shows it otherwise.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Draws a [DividerData]: a thin grey line across the list. */
class SectionDividerViewHolder(private val line: View) : RecyclerView.ViewHolder(line) {

    /**
     * The data's id plays no part in drawing; only whether the data is null matters.
     */
    fun bind(data: DividerData?) {
        line.visibility = if (data == null) View.GONE else View.VISIBLE
    }

    object SectionDividerViewHolderFactory {
        /** A divider row for [parent]'s list. */
        @JvmStatic
        fun create(parent: ViewGroup): SectionDividerViewHolder {
            val metrics = parent.context.resources.displayMetrics
            // coerceAtLeast(1) keeps the line visible where 1 dp truncates to 0 px. For example,
            // at density 0.75, 0.75 becomes 0 and is raised to 1.
            val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics).toInt().coerceAtLeast(1)
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
            val view = View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
                    topMargin = margin
                    bottomMargin = margin
                }
                setBackgroundColor(Color.LTGRAY)
            }
            return SectionDividerViewHolder(view)
        }
    }
}
