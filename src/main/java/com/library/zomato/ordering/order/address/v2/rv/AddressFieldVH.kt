package com.library.zomato.ordering.order.address.v2.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.ItemAddressFieldBinding

/**
 * An address field row that can be switched off: while disabled its edit text takes no input and
 * an overlay ([ItemAddressFieldBinding.disabledView]) covers it.
 */
class AddressFieldVH(val binding: ItemAddressFieldBinding?) : RecyclerView.ViewHolder(binding!!.root) {

    fun setFieldEnabled(enabled: Boolean) {
        binding?.editTextOtherAddress?.isEnabled = enabled
        binding?.editTextOtherAddress?.editText?.isEnabled = enabled
        binding?.disabledView?.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup) =
            AddressFieldVH(ItemAddressFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
