package com.zomato.ui.lib.organisms.snippets.crystal.type6

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a crystal type 6 snippet row ([itemView]); a tap on a bound row with a click action goes to
 * [interaction] with the row's data.
 */
class CrystalSnippetViewHolder6(
    itemView: View,
    val interaction: Interaction? = null
) : RecyclerView.ViewHolder(itemView) {

    /** Taps on a crystal type 6 row. */
    interface Interaction {
        fun onCrystalSnippet6Clicked(data: CrystalSnippetDataType6?)
    }

    var data: CrystalSnippetDataType6? = null
        private set

    /** Keeps [data] for the row's taps; a row without a click action is not clickable. */
    fun bind(data: CrystalSnippetDataType6?) {
        this.data = data
        if (data?.clickAction == null) {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        } else {
            itemView.setOnClickListener { interaction?.onCrystalSnippet6Clicked(this.data) }
        }
    }
}
