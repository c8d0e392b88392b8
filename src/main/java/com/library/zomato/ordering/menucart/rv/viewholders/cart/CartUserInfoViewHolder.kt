package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The cart row with the user's details ([CartUserInfoData]); a tap on the row or its right button
 * hands the action to [listener].
 */
class CartUserInfoViewHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** A user-info action was tapped; [clickAction] may be null. */
        fun onUserInfoActionClicked(clickAction: ActionItemData?)
    }

    fun handleClickAction(clickAction: ActionItemData?) {
        listener?.onUserInfoActionClicked(clickAction)
    }
}
