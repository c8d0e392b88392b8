package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.molecules.VSearchBar

/**
 * The menu's search bar row. The bar cannot be typed in here: a tap hands over to [interaction],
 * which opens the menu search. SearchBarRenderer fills the hint, margins and colours.
 */
class SearchBarViewHolder(
    val interaction: SearchBarListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    interface SearchBarListener {
        fun onSearchBarClicked()
    }

    val searchBar: VSearchBar? = itemView.findViewById(R.id.search_bar)

    init {
        val clickListener = View.OnClickListener { interaction.onSearchBarClicked() }
        searchBar?.setDisabledWithClickListener(clickListener)
        itemView.setOnClickListener(clickListener)
    }
}
