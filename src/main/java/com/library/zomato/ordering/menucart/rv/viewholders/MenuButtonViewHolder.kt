package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A button row of the menu; the tapped button goes to [listener]. */
class MenuButtonViewHolder(itemView: View, val listener: Listener?) : BaseRowViewHolder(itemView) {

    interface Listener {
        fun onButtonClicked(buttonData: ButtonData)
    }

    var buttonData: ButtonData? = null

    init {
        rowButton?.setOnClickListener { buttonData?.let { listener?.onButtonClicked(it) } }
    }

    fun bind(data: ButtonData) {
        buttonData = data
        bindRow(null, null, null, data)
    }
}
