package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/** An action row of the menu (e.g. "view full menu"); a tap goes to [interaction]. */
class MenuActionViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onActionClicked()
    }

    init {
        itemView.setOnClickListener { interaction?.onActionClicked() }
        rowButton?.setOnClickListener { interaction?.onActionClicked() }
    }

    fun bind(title: TextData?, button: ButtonData?) = bindRow(title, null, null, button)
}
