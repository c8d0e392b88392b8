package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData

/**
 * A bill line whose tap opens a popup explaining the amount ([CartClickableBillItemData]): title,
 * info icon and amount. A tap on the row asks [interaction] to show the line's popup.
 */
class CartClickableBillItemViewHolder(itemView: View, val interaction: Interaction?) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        /** Shows [popupData] for the bill line [title] of type [billItemType]. */
        fun showBillPopup(popupData: PopupObject?, title: String, billItemType: String)
    }

    private val title: TextView? = itemView.findViewById(R.id.title)
    private val info: View? = itemView.findViewById(R.id.info)
    private val action: View? = itemView.findViewById(R.id.action_text)
    private val cost: TextView? = itemView.findViewById(R.id.price)

    fun bind(data: CartClickableBillItemData) {
        itemView.setBackgroundColor(data.bgColor)
        title?.text = data.title
        title?.setTextColor(data.titleColor)
        cost?.text = data.cost
        cost?.setTextColor(data.costColor)
        action?.visibility = View.GONE
        info?.visibility = if (data.popupData != null) View.VISIBLE else View.GONE
        itemView.setOnClickListener {
            interaction?.showBillPopup(data.popupData, data.title, data.billItemType)
        }
    }
}
