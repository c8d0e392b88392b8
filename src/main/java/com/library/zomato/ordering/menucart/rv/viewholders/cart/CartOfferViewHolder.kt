/*
 * Binds the free-dish offer row through bindRow with no image. A button tap sends the action of
 * the last bound button to the interaction.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/** The cart's free-dish offer row; its button lets the user change the free dish ([interaction]). */
class CartOfferViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onClickChangeFreeDishButton(clickAction: ActionItemData?)
    }

    /**
     * Read when the button is tapped, not when the row is bound. A null button means a null action
     * is passed.
     */
    var button: ButtonData? = null

    /**
     * The listener is attached once and reads the field at tap time, so a recycled holder picks up
     * each rebind's button without reattaching.
     */
    init {
        rowButton?.setOnClickListener { interaction?.onClickChangeFreeDishButton(button?.clickAction) }
    }

    fun bind(title: TextData?, subtitle: TextData?, button: ButtonData?) {
        this.button = button
        bindRow(title, subtitle, null, button)
    }
}
