package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of the order page's rider-tip snippet (RiderTipSnippetData). A tap on its bottom button
 * tells [interaction], with the default-tip flag of the button's tip-cart action.
 */
open class RiderTipViewHolder(
    itemView: View,
    val interaction: Interaction? = null
) : RecyclerView.ViewHolder(itemView) {

    /** Told when the rider-tip button is tapped; [isEdit] preselects the default tip. */
    interface Interaction {
        fun onTipRiderButtonClicked(isEdit: Boolean?)
    }
}
