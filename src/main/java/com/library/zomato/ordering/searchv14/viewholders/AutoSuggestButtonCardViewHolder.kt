package com.library.zomato.ordering.searchv14.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Holder of the auto-suggest card that carries an action button. A tap on the button is tracked
 * and then handed to [interaction].
 */
class AutoSuggestButtonCardViewHolder(
    itemView: View,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun autoSuggestActionButtonCardButtonClicked(buttonData: ButtonData?)
    }
}
