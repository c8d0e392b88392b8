package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData

/**
 * A bill line the user can remove (or add back): title, the remove/add action text and amount.
 * A tap on the action goes to [interaction] with the bound line; both forms of the line (with
 * and without a popup) are handled.
 */
class CartRemovableBillItemViewHolder(itemView: View, val interaction: Interaction) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun onRemovableBillItemClicked(data: CartRemovableBillItemData)
        fun onRemovableBillItemClicked(data: CartRemovableBillItemWithPopupData)
    }

    /** Same as [interaction]. */
    val listener: Interaction
        get() = interaction

    private val title: TextView? = itemView.findViewById(R.id.title)
    private val info: View? = itemView.findViewById(R.id.info)
    private val action: TextView? = itemView.findViewById(R.id.action_text)
    private val cost: TextView? = itemView.findViewById(R.id.price)

    fun bind(data: CartRemovableBillItemData) {
        bindLine(data.title, data.cost, data.titleColor, data.costColor, data.removeText, data.actionTextColor, data.bgColor)
        action?.setOnClickListener { interaction.onRemovableBillItemClicked(data) }
    }

    fun bind(data: CartRemovableBillItemWithPopupData) {
        bindLine(data.title, data.cost, data.titleColor, data.costColor, data.removeText, data.actionTextColor, data.bgColor)
        action?.setOnClickListener { interaction.onRemovableBillItemClicked(data) }
    }

    private fun bindLine(
        titleText: String,
        costText: String,
        titleColor: Int,
        costColor: Int,
        actionText: String,
        actionColor: Int,
        bgColor: Int
    ) {
        itemView.setBackgroundColor(bgColor)
        info?.visibility = View.GONE
        title?.text = titleText
        title?.setTextColor(titleColor)
        cost?.text = costText
        cost?.setTextColor(costColor)
        action?.text = actionText
        action?.setTextColor(actionColor)
        action?.visibility = if (actionText.isEmpty()) View.GONE else View.VISIBLE
    }
}
