package com.library.zomato.ordering.order.address.v2.rv

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.ItemAddressFieldBinding

/**
 * The address text field of the map screen. Its edit text's four drawables are kept in
 * [drawables] so that the map error can take them off and put them back.
 */
class LocationEditTextViewHolderV2(val binding: ItemAddressFieldBinding?) : RecyclerView.ViewHolder(binding!!.root) {

    val drawables: Array<Drawable?>? = binding?.editTextOtherAddress?.inputEditText?.compoundDrawablesRelative

    companion object {
        fun create(parent: ViewGroup) =
            LocationEditTextViewHolderV2(ItemAddressFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
