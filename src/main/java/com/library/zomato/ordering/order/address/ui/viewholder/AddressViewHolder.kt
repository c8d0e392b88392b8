package com.library.zomato.ordering.order.address.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem
import com.zomato.ui.atomiclib.data.button.ButtonData

/** Holder of a saved address row; [itemViewModel] holds the row's address and the button shown on it. */
open class AddressViewHolder(
    itemView: View,
    val itemViewModel: ItemViewModel
) : RecyclerView.ViewHolder(itemView) {

    /** The row's state: its address and its action button (e.g. the delivery instructions one). */
    class ItemViewModel {
        var item: UserAddressItem? = null

        private var buttonData: ButtonData? = null

        fun setButtonData(data: ButtonData?) {
            buttonData = data
        }

        fun getButtonData(): ButtonData? = buttonData
    }
}
