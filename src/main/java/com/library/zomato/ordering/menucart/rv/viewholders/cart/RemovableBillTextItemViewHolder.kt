package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData

/**
 * A special bill line (an optional extra charge) that the user can add or remove: title, the
 * add/remove action text and the amount, in the colors the data gives. Taps on the action go to
 * [listener] with the bound line.
 */
class RemovableBillTextItemViewHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** The add/remove action of the line was tapped; [data] carries its current state. */
        fun onBillItemToggled(data: CartRemovableBillItemData)
    }

    private val title: TextView? = itemView.findViewById(R.id.title)
    private val action: TextView? = itemView.findViewById(R.id.action_text)
    private val cost: TextView? = itemView.findViewById(R.id.price)

    fun bind(data: CartRemovableBillItemData) {
        itemView.setBackgroundColor(data.bgColor)
        title?.text = data.title
        title?.setTextColor(data.titleColor)
        cost?.text = data.cost
        cost?.setTextColor(data.costColor)
        action?.apply {
            text = data.removeText
            setTextColor(data.actionTextColor)
            visibility = if (data.removeText.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { listener?.onBillItemToggled(data) }
        }
    }
}
