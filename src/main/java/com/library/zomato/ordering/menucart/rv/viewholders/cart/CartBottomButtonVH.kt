package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The bottom button row of a cart; a tap on its right button goes to [listener]. */
class CartBottomButtonVH(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** The right button was tapped; [clickAction] is the button's action, or null. */
        fun onBottomRightButtonClicked(clickAction: ActionItemData?)
    }
}
