package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.daldelia.quickdelivery.databinding.CrystalItemBinding

/**
 * Plain holder pairing a binding with an optional callback; it is not a RecyclerView.ViewHolder.
 */
class CrystalItemHolder(
    val itemView: CrystalItemBinding,
    val callback: Callback?,
) {
    interface Callback {
        fun onAction()
    }
}
