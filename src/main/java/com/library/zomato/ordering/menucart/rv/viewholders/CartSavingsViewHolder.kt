package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsDataItem
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The cart's savings row ([SavingsDataItem]): its right button, its own click action and its
 * bottom button go to [interaction]. The row's loaderSourceId is passed along, so the cart can
 * show a loader on this row while the action runs.
 */
class CartSavingsViewHolder(
    itemView: View,
    val interaction: Interaction? = null
) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun onRightButtonClicked(buttonData: ButtonData?, loaderSourceId: String?)
        fun onClickAction(actionItemData: ActionItemData?, loaderSourceId: String?)
        fun onBottomButtonClicked(buttonData: ButtonData?)
    }

    /** The bound row; null before the first bind. */
    var currentData: SavingsDataItem? = null
}
