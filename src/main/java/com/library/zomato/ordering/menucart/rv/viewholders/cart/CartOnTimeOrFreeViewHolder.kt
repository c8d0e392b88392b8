package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeSnippetData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ViewHolderClickListener
import com.zomato.ui.atomiclib.atom.ZCheckBox

/**
 * The cart's opt-in row for the "on time or free" promise ([CartOnTimeOrFreeSnippetData]): a
 * checkbox, the title and subtitle; a tap toggles the box and tells [listener].
 */
class CartOnTimeOrFreeViewHolder(itemView: View, val listener: Listener) : BaseRowViewHolder(itemView) {

    interface Listener {
        fun onSnippetToggled(checked: Boolean, amount: Double, itemName: String, applyPopupObject: PopupObject?, snippetType: String)
    }

    val checkBox: ZCheckBox = itemView.findViewById(R.id.rv_row_checkbox)
    var data: CartOnTimeOrFreeSnippetData? = null

    init {
        itemView.setOnClickListener(ViewHolderClickListener(this, 11))
    }

    fun bind(item: CartOnTimeOrFreeSnippetData) {
        data = item
        bindRow(item.title, item.subtitle)
        checkBox.visibility = View.VISIBLE
        checkBox.isChecked = item.selected == true
    }
}
