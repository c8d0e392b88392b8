/*
 * Shows a cart extra as a checkbox row and keeps the extra's isSelected equal to the box. Each
 * bind clears the old change listener, sets the box from the data, then attaches a listener that
 * writes the new state back and reports the extra's id.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartExtraData

/**
 * A cart extra ([CartExtraData]) as a checkbox row: title and multi-line subtitle next to the
 * checkbox. Ticking or unticking it reports the extra's id to [listener].
 */
class MultilineRubyCheckBoxViewHolder(
    itemView: View,
    val listener: ClickListener? = null
) : RecyclerView.ViewHolder(itemView) {

    interface ClickListener {
        fun onCheckChanged(id: String?, isChecked: Boolean)
    }

    /**
     * Looked up by id and optional; a view missing from the layout is just skipped.
     */
    private val checkBox: CheckBox? = itemView.findViewById(R.id.checkbox)
    private val title: TextView? = itemView.findViewById(R.id.title)
    private val subtitle: TextView? = itemView.findViewById(R.id.subtitle)

    fun bind(data: CartExtraData) {
        title?.text = data.title?.text.orEmpty()
        subtitle?.text = data.subtitle?.text.orEmpty()
        // The subtitle is hidden when its text is null or empty.
        subtitle?.visibility = if (data.subtitle?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Cleared first so setting isChecked below cannot fire the previous bind's listener. That
        // listener would write into the old data and report a change the user did not make.
        checkBox?.setOnCheckedChangeListener(null)
        checkBox?.isChecked = data.isSelected
        checkBox?.setOnCheckedChangeListener { _, checked ->
            data.isSelected = checked
            // The data is updated before this call, so it stays in step even with no listener. The
            // id may be null.
            listener?.onCheckChanged(data.id, checked)
        }
    }
}
