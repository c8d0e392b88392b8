package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData

/**
 * The cart's tip row. Holds the bound [cartTipData]; a change of its "save tip" checkbox is
 * written back to that data and reported to [callback].
 */
class CartTipViewHolder(itemView: View, val callback: Callback?) : RecyclerView.ViewHolder(itemView) {

    /** The tip row currently bound; null before the first bind. */
    var cartTipData: CartTipData? = null

    interface Callback {
        /** The user ticked or cleared "save this tip for future orders". */
        fun onSaveTipCheckedChanged(isChecked: Boolean)
    }
}
