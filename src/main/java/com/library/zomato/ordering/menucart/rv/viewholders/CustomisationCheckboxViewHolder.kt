/*
 * Drives a checkbox row both from binding and from user taps; the data field also acts as a guard,
 * so only changes the user makes reach the interaction.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A customisation option picked with a checkbox ([StepperCustomisationData]); a tap on the row
 * flips the box, and [interaction] hears of every change.
 */
class CustomisationCheckboxViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onCustomisationChecked(data: StepperCustomisationData, checked: Boolean)
    }

    val checkbox: ZCheckBox = itemView.findViewById(R.id.rv_row_checkbox)
    var data: StepperCustomisationData? = null

    init {
        checkbox.visibility = View.VISIBLE
        itemView.setOnClickListener { checkbox.isChecked = !checkbox.isChecked }
        checkbox.setOnCheckedChangeListener { _, checked -> data?.let { interaction?.onCustomisationChecked(it, checked) } }
    }

    fun bind(item: StepperCustomisationData, checked: Boolean) {
        // Clearing data first makes the change listener skip the isChecked set below, so rebinding
        // a recycled row to a different state reports nothing; data is restored afterwards.
        data = null
        checkbox.isChecked = checked
        data = item
        bindRow(TextData(item.zMenuItem.name))
    }
}
