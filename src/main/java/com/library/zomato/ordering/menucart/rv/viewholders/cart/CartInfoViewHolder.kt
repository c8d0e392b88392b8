package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartInfoTextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * An information row of the cart ([CartInfoTextData]): its title over the data's background; a
 * tap on the row goes to [clickHandler].
 */
class CartInfoViewHolder(itemView: View, val clickHandler: ClickHandler) : RecyclerView.ViewHolder(itemView) {

    /** Handles a tap on the information row (e.g. opens the info popup). */
    interface ClickHandler {
        fun handleClick()
    }

    private val title: TextView? = itemView.findViewById(R.id.title)

    /** The row last bound, or null before the first bind. */
    var data: CartInfoTextData? = null
        private set

    init {
        itemView.setOnClickListener { clickHandler.handleClick() }
    }

    fun bind(data: CartInfoTextData) {
        this.data = data
        setTextData(title, data.zTitle ?: ZTextData.createTextData(TEXT_TYPE_INFO, data.title))
        getColorFromData(itemView.context, data.bgColor)?.let { itemView.setBackgroundColor(it) }
    }

    companion object {
        /** Text type of the information line (regular, 200). */
        private const val TEXT_TYPE_INFO = 12
    }
}
