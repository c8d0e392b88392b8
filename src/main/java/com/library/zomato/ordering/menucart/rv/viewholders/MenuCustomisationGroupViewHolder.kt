/*
 * Caches the bound group so the click listener, set once at construction, forwards whichever group
 * the recycled row now shows; taps before any bind are dropped.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.zomato.ui.atomiclib.data.text.TextData

/** A customisation group row ([MenuCustomisationGroupTemplate1Data]); a tap opens it via [interaction]. */
class MenuCustomisationGroupViewHolder(itemView: View, val interaction: Interaction) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onCustomisationGroupClicked(data: MenuCustomisationGroupTemplate1Data)
    }

    var data: MenuCustomisationGroupTemplate1Data? = null

    init {
        // The interaction is called only once data is set, so the callback always gets a bound
        // item.
        itemView.setOnClickListener { data?.let { interaction.onCustomisationGroupClicked(it) } }
    }

    fun bind(item: MenuCustomisationGroupTemplate1Data) {
        data = item
        bindRow(TextData(item.group?.name))
    }
}
