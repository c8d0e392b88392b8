/*
 * Shows an order's bill in a RecyclerView row. create inflates item_bill_info inside the parent
 * and passes the listener on. The holder then looks up the lines container and the two info views
 * once and wires their clicks in init. Each bind rebuilds the line rows from the given list and
 * shows or hides the cancellation info.
 */
package com.library.zomato.ordering.deprecated.billInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.login.v2.ClickDispatcher
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener

/**
 * The bill row of an order summary: its lines, the taxes info (popup of the taxes and charges) and
 * the cancellation charges info. Line taps go to [listener] with the line's type.
 */
class BillInfoViewHolder(itemView: View, var listener: BillItemClickListener?) : RecyclerView.ViewHolder(itemView) {

    /** The same listener, as the cancellation-charges click reads it. */
    val billInfoListener: BillItemClickListener?
        get() = listener

    private val linesContainer: LinearLayout = itemView.findViewById(R.id.bill_lines_container)
    private val taxesInfo: View = itemView.findViewById(R.id.bill_taxes_info)
    private val cancellationInfo: View = itemView.findViewById(R.id.bill_cancellation_info)

    init {
        // The two info views get their click handlers only once, each built with this holder and
        // its own number (12 and 14), so later binds keep them.
        taxesInfo.setOnClickListener(CartClickListener(this, 12))
        cancellationInfo.setOnClickListener(com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher(this, 14))
    }

    fun bind(items: List<BillItemData>?, showCancellationInfo: Boolean) {
        // Rows from an earlier bind are removed first, so a recycled holder shows only the new
        // items. A null or empty list leaves the container empty.
        linesContainer.removeAllViews()
        items?.forEach { item ->
            val row = LayoutInflater.from(itemView.context).inflate(R.layout.item_bill_info_line, linesContainer, false)
            row.findViewById<TextView>(R.id.bill_item_title).text = item.title
            row.findViewById<TextView>(R.id.bill_item_cost).text = item.displayCost
            row.setOnClickListener(ClickDispatcher(this, 16, item))
            linesContainer.addView(row)
        }
        // GONE rather than INVISIBLE, so the hidden info takes no space in the row.
        cancellationInfo.visibility = if (showCancellationInfo) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The view is inflated with attachToRoot false because RecyclerView attaches the holder's
         * view itself.
         */
        fun create(parent: ViewGroup, listener: BillItemClickListener?): BillInfoViewHolder =
            BillInfoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_bill_info, parent, false),
                listener
            )
    }
}
