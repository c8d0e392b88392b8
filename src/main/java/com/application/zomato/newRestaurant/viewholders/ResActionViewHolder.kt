package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.genericHeaderFragmentComponents.ActionClickListener
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * An action row of the restaurant page (e.g. "add photos"): a tap on it goes to [interaction] as
 * the primary action.
 */
class ResActionViewHolder(itemView: View, val interaction: Interaction) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        /** An action of the row was tapped: the secondary one when [isSecondary], with its [actionItemData] if any. */
        fun onActionClicked(isSecondary: Boolean, actionItemData: ActionItemData?)
    }

    init {
        itemView.setOnClickListener(ActionClickListener(this, 8))
    }
}
