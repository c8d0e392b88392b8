package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The user-info row of the generic cart (CartUserInfoData); a tap on its right button hands the
 * button's action to [listener].
 */
class CartUserInfoVH(itemView: View, val listener: CartUserInfoViewHolder.Listener?) : RecyclerView.ViewHolder(itemView) {

    fun handleClick(clickAction: ActionItemData?) {
        listener?.onUserInfoActionClicked(clickAction)
    }
}
