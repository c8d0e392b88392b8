package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A full-width cart button row; its action goes to [listener]. */
class CartButtonViewHolder(itemView: View, val listener: ClickActionListener) : BaseRowViewHolder(itemView) {

    /** Runs a cart row's click action. */
    interface ClickActionListener {
        fun handleClickAction(clickAction: ActionItemData?)
    }

    var buttonData: ButtonData? = null

    init {
        rowButton?.setOnClickListener { listener.handleClickAction(buttonData?.clickAction) }
    }

    fun bind(data: ButtonData?) {
        buttonData = data
        bindRow(null, null, null, data)
    }
}
