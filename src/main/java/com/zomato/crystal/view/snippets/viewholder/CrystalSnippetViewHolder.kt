package com.zomato.crystal.view.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A row of the order tracking page that shows a Zomato Gold snippet: a tap on it is handed to
 * [statusViewModel] with the snippet's data ([zomatoGold]).
 */
class CrystalSnippetViewHolder(
    itemView: View,
    val statusViewModel: Interaction
) : RecyclerView.ViewHolder(itemView) {

    /** The Gold snippet the row shows. */
    var zomatoGold: UniversalRvData? = null

    /** Hears taps on the row's snippet. */
    interface Interaction {
        fun onSnippetClicked(data: UniversalRvData?)
    }
}
