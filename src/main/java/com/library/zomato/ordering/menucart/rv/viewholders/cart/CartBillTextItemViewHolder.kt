package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData

/**
 * A bill text line that the user can add or remove (e.g. a donation) and whose info icon opens a
 * popup: title, info icon (shown only with a popup), action text and amount. Taps go to
 * [listener].
 */
class CartBillTextItemViewHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** The add/remove action of the line was tapped; [data] carries its current state. */
        fun onBillItemToggled(data: CartRemovableBillItemWithPopupData)

        /** The info icon of a line of bill item type [type] was tapped. */
        fun onBillItemInfoClicked(popupObject: PopupObject, type: String)
    }

    private val title: TextView? = itemView.findViewById(R.id.title)
    private val info: View? = itemView.findViewById(R.id.info)
    private val action: TextView? = itemView.findViewById(R.id.action_text)
    private val cost: TextView? = itemView.findViewById(R.id.price)

    fun bind(data: CartRemovableBillItemWithPopupData) {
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
        val popup = data.popupObject
        info?.visibility = if (popup != null) View.VISIBLE else View.GONE
        info?.setOnClickListener {
            if (popup != null) listener?.onBillItemInfoClicked(popup, data.billItemType)
        }
    }
}
