/*
 * Shows one filter item as a check box beside its text in a horizontal row. bind sets the box from
 * the item's applied flag while no listener is attached, styles the text, then attaches a listener
 * built from the item, the constant 2 and this holder. A tap anywhere on the row flips the box,
 * which reaches that listener once a bind has run.
 */
package com.library.zomato.ordering.searchv14.filterv14.viewholders

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.tabbed.home.CompoundCheckListener
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.filterv14.interfaces.FilterCheckBoxListener
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * A check box row of the filter sheet: the filter's text beside a box that shows whether it is
 * applied. Switching the box applies the filter, restyles the text (unless the filter brings its
 * own font) and tells [interaction].
 */
class FilterViewHolderNew(
    val container: LinearLayout,
    val checkBox: ZCheckBox,
    val titleView: ZTextView,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(container) {

    interface Interaction : FilterCheckBoxListener<FilterObject.FilterItem> {
        fun onFilterItemUpdated(item: FilterObject.FilterItem)
    }

    init {
        // Flipping the box here sends row taps through the same checked-change listener as taps on
        // the box itself.
        container.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
    }

    fun bind(item: FilterObject.FilterItem?) {
        // Detaching first stops the next line from firing the listener left from the row's
        // previous item when a recycled holder is rebound.
        checkBox.setOnCheckedChangeListener(null)
        val checked = item?.isApplied == true
        checkBox.isChecked = checked
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = 23, textData = item?.textData))
        // A font carried by the item's text data wins; only text without one is made bold or
        // regular by state.
        if (item?.textData?.font == null) updateTextAppearance(checked)
        checkBox.setOnCheckedChangeListener(CompoundCheckListener(item, 2, this))
    }

    /** A checked filter's text is set bold, an unchecked one's regular. */
    fun updateTextAppearance(isChecked: Boolean) {
        // Making a NORMAL version of the current typeface first drops any earlier bold, so the
        // style argument alone decides whether the text ends up bold or regular.
        titleView.setTypeface(Typeface.create(titleView.typeface, Typeface.NORMAL), if (isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, interaction: Interaction?): FilterViewHolderNew {
            val padding = (parent.resources.displayMetrics.density * 12).toInt()
            val container = LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(padding, padding, padding, padding)
            }
            val checkBox = ZCheckBox(parent.context)
            val titleView = ZTextView(parent.context)
            container.addView(checkBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Zero width with weight 1 gives the title all the width left after the box.
            container.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            return FilterViewHolderNew(container, checkBox, titleView, interaction)
        }
    }
}
