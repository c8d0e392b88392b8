package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View

/** A row whose only job is a tap: [listener] gets it. */
open class ClickableRowViewHolder(itemView: View, val listener: ClickListener) : BaseRowViewHolder(itemView) {

    interface ClickListener {
        fun onClicked()
    }

    init {
        itemView.setOnClickListener { listener.onClicked() }
    }
}
