package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.zomato.ui.atomiclib.data.text.TextData

/** An action row of the menu/cart lists; a tap goes to [interaction]. */
class MenuCartActionViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onClicked()
    }

    init {
        itemView.setOnClickListener { interaction?.onClicked() }
    }

    fun bind(title: TextData?, subtitle: TextData?) = bindRow(title, subtitle)
}
