/*
 * Keeps the bound group in data so the click listener set at construction opens the row now shown;
 * a tap before any bind does nothing.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A customisation group row with an image ([MenuCustomisationGroupTemplateWithImage1Data]); a tap
 * opens the group through [interaction].
 */
class CustomisationGroupViewHolder(itemView: View, val interaction: Interaction) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onCustomisationGroupClicked(data: MenuCustomisationGroupTemplateWithImage1Data)
    }

    var data: MenuCustomisationGroupTemplateWithImage1Data? = null

    init {
        itemView.setOnClickListener { data?.let { interaction.onCustomisationGroupClicked(it) } }
    }

    fun bind(item: MenuCustomisationGroupTemplateWithImage1Data) {
        data = item
        // Only the group's name is shown; a missing group gives TextData a null name.
        bindRow(TextData(item.group?.name))
    }
}
