package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.data.text.TextData

/** A menu item shown as a plain row ([MenuItemData]); a tap goes to [interaction] with its position. */
class MenuCartItemViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onItemClicked(position: Int, data: MenuItemData?)
    }

    var itemData: MenuItemData? = null

    init {
        itemView.setOnClickListener { interaction?.onItemClicked(bindingAdapterPosition, itemData) }
    }

    fun bind(item: MenuItemData) {
        itemData = item
        bindRow(TextData(item.name), TextData(item.desc))
    }
}
