/*
 * Binds button data to a single ZButton and wires its click to a ClickActionDispatcher built from
 * the button's click action.
 */
package com.library.zomato.ordering.restaurant.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.views.ClickActionDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A restaurant page row with one button; a tap hands the button's click action to [interaction]. */
class RestaurantActionViewHolder(
    val button: ZButton,
    val interaction: Interaction
) : RecyclerView.ViewHolder(button) {

    interface Interaction {
        fun onActionItemClicked(actionItemData: ActionItemData)
    }

    fun bind(data: ButtonData?) {
        button.setButtonData(data)
        val action = data?.clickAction
        // When there is no click action, the listener is cleared, so a recycled button does not
        // keep the previous row's action.
        button.setOnClickListener(if (action != null) ClickActionDispatcher(action, 10, this) else null)
    }
}
