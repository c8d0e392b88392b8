package com.library.zomato.ordering.searchv14.goldtoggle

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** List row holding a [GoldToggleView]; a tap on the row switches the toggle over. */
class GoldToggleViewHolder(val toggleView: GoldToggleView) : RecyclerView.ViewHolder(toggleView) {

    init {
        toggleView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
