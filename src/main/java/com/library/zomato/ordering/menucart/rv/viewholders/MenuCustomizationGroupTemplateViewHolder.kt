/*
 * Shows a customisation option as a base row, titled with the item's name and subtitled with its
 * group's name. bind stores the item, and the one click listener set up in init reads the latest
 * stored item.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * An option of a customisation group ([StepperCustomisationData]); a tap on a shown option goes
 * to [interaction].
 */
class MenuCustomizationGroupTemplateViewHolder(itemView: View, val interaction: Interaction) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onCustomizationItemClicked(data: StepperCustomisationData)
    }

    var currentData: StepperCustomisationData? = null

    init {
        itemView.setOnClickListener {
            // A tap before the first bind, or while the bound item is hidden, does nothing.
            currentData?.takeIf { it.zMenuItem.isVisible }?.let { interaction.onCustomizationItemClicked(it) }
        }
    }

    fun bind(item: StepperCustomisationData) {
        currentData = item
        bindRow(TextData(item.zMenuItem.name), TextData(item.zMenuGroup.name))
    }
}
