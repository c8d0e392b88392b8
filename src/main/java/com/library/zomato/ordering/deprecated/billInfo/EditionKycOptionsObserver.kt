package com.library.zomato.ordering.deprecated.billInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.ActionClickListener

/**
 * The bill of an order as a column of lines (label and cost). A tap on a line tells
 * [billItemClickListener] its type (through [ActionClickListener] kind 14).
 */
class EditionKycOptionsObserver @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var billItemClickListener: BillItemClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun setBillItems(items: List<BillItemData>?) {
        removeAllViews()
        items?.forEach { item ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_bill_info_line, this, false)
            row.findViewById<TextView>(R.id.bill_item_title).text = item.title
            row.findViewById<TextView>(R.id.bill_item_cost).text = item.displayCost
            row.setOnClickListener(ActionClickListener(this, 14, item))
            addView(row)
        }
    }
}
