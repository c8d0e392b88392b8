package com.zomato.ui.lib.organisms.snippets.inforail.type10

import androidx.recyclerview.widget.RecyclerView

/** Holds an [InfoRailType10View]; [interaction] is the screen's listener for the rail. */
class InfoRailType10ViewHolder(
    val view: InfoRailType10View,
    val interaction: Interaction? = null
) : RecyclerView.ViewHolder(view) {

    /** The screen's side of an info rail type 10. */
    interface Interaction

    fun bind(data: InfoRailDataType10?) {
        view.setData(data)
    }
}
