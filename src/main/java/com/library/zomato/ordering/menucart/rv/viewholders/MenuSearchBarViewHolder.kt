package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.SearchBarData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The menu's search bar row ([SearchBarData]): a tap opens the search through [interaction], and
 * tells [addressSearchCallback] when the bar also searches addresses.
 */
class MenuSearchBarViewHolder(
    itemView: View,
    val interaction: Interaction,
    val addressSearchCallback: Interaction? = null
) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onSearchBarClicked()
    }

    init {
        itemView.setOnClickListener {
            interaction.onSearchBarClicked()
            addressSearchCallback?.onSearchBarClicked()
        }
    }

    fun bind(hint: String?) {
        bindRow(TextData(hint))
    }
}
