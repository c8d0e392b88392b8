package com.library.zomato.ordering.searchv14.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Holder of a row that shows its items in a horizontal list. A change to one child of the row is
 * sent to the outer adapter as a [Payload] (notifyItemChanged(row, payload)), so the row can
 * update that child instead of being bound again.
 */
abstract class HorizontalItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    sealed class Payload {
        /** The child at [index] of the horizontal list is now [data]. */
        data class ItemChanged(val index: Int, val data: UniversalRvData) : Payload()
    }
}
