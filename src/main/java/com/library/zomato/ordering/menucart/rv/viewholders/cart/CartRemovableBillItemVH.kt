package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.PopupObject

/**
 * A removable bill line with a popup (CartRemovableBillItemWithPopupData): its info icon and its
 * remove action both go to [listener] with the line's popup and bill item type.
 */
class CartRemovableBillItemVH(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** The info icon of the line was tapped; [popupObject] is null for a line without one. */
        fun onBillItemInfoClicked(popupObject: PopupObject?, billItemType: String)

        /** The remove action was tapped; [popupObject] asks the user to confirm the removal. */
        fun showRemovePopup(popupObject: PopupObject, billItemType: String)
    }
}
