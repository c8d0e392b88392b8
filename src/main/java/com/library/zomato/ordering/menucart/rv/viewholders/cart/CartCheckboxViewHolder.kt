package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R

/**
 * A cart row with a tick box (e.g. "send cutlery"); a tap anywhere on the row flips [checkbox],
 * and every change of it is reported to [listener].
 */
class CartCheckboxViewHolder(itemView: View, val listener: CartViewHolderCallbacks.CartBillCallbacks?) :
    RecyclerView.ViewHolder(itemView) {

    val checkbox: CompoundButton = itemView.findViewById(R.id.checkbox)

    init {
        checkbox.setOnCheckedChangeListener { _, isChecked -> listener?.onCheckChanged(isChecked) }
        itemView.setOnClickListener { checkbox.isChecked = !checkbox.isChecked }
    }
}
