package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip.CheckBoxCheckedListener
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

    private val saveCheckBox: CheckBox? = itemView.findViewById(R.id.checkbox)

    /** Shows the "save tip" checkbox when the row has one; its changes go through [CheckBoxCheckedListener]. */
    fun bind(data: CartTipData) {
        cartTipData = data
        val checkBoxData = data.savedCheckBox
        saveCheckBox?.setOnCheckedChangeListener(null)
        saveCheckBox?.visibility = if (checkBoxData != null) View.VISIBLE else View.GONE
        saveCheckBox?.text = checkBoxData?.titleData?.text
        saveCheckBox?.isChecked = checkBoxData?.isChecked == true
        saveCheckBox?.setOnCheckedChangeListener(CheckBoxCheckedListener(this, 1))
    }
}
