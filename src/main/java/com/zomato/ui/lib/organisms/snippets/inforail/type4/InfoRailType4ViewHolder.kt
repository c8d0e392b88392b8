package com.zomato.ui.lib.organisms.snippets.inforail.type4

import androidx.recyclerview.widget.RecyclerView

/** Holds an [InfoRailType4View] in a list and binds its data to it. */
class InfoRailType4ViewHolder(private val view: InfoRailType4View) : RecyclerView.ViewHolder(view) {

    /** Told when an info rail (type 4) or its toggle is tapped. */
    interface InfoRailType4Interaction : InfoRailType4View.InfoRailType4Interaction

    fun bind(data: InfoRailType4Data?) {
        view.setData(data)
    }
}
