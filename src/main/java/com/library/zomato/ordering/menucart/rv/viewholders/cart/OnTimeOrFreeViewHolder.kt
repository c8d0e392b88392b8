package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

/** The "on time or free" info row of the cart; its bottom container's action goes to [interaction]. */
class OnTimeOrFreeViewHolder(itemView: View, val interaction: Interaction) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onBottomContainerClicked(actionItemData: ActionItemData)
    }

    var bottomAction: ActionItemData? = null

    init {
        rowSubtitle?.setOnClickListener { bottomAction?.let { interaction.onBottomContainerClicked(it) } }
    }

    fun bind(title: TextData?, bottomText: TextData?, bottomAction: ActionItemData?) {
        this.bottomAction = bottomAction
        bindRow(title, bottomText)
    }
}
