package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The menu's filter strip: one pill per filter of the map given to [setupView] (its key, shown in
 * bold while its value is true) and a label after them ([updateLabel]). Hidden until it has filters.
 */
class MenuFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val pillContainer = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val labelView = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        visibility = View.GONE
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(pillContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows a pill for each filter of [filters] (filter name to whether it is applied), in map order. */
    fun setupView(filters: HashMap<*, *>) {
        pillContainer.removeAllViews()
        val padding = (8 * resources.displayMetrics.density).toInt()
        filters.forEach { (key, value) ->
            val name = key?.toString() ?: return@forEach
            pillContainer.addView(TextView(context).apply {
                text = name
                setPadding(padding, 0, padding, 0)
                setTypeface(typeface, if (value == true) Typeface.BOLD else Typeface.NORMAL)
            })
        }
        visibility = if (pillContainer.childCount > 0 || labelView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /** Shows [label] after the pills, in bold when [isHighlighted]; an empty label hides it. */
    fun updateLabel(label: String, isHighlighted: Boolean) {
        labelView.text = label
        labelView.setTypeface(null, if (isHighlighted) Typeface.BOLD else Typeface.NORMAL)
        labelView.visibility = if (label.isEmpty()) View.GONE else View.VISIBLE
        if (labelView.visibility == View.VISIBLE) visibility = View.VISIBLE
    }
}
