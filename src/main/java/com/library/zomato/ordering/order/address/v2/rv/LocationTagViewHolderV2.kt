package com.library.zomato.ordering.order.address.v2.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutLocationTagBinding

/**
 * The tag chooser row of the map screen's address form; its tag error shakes into view when the
 * form is saved without a tag.
 */
class LocationTagViewHolderV2(val binding: LayoutLocationTagBinding?) : RecyclerView.ViewHolder(binding!!.root) {

    companion object {
        /** How long the tag error shakes, in ms. */
        const val TAG_SHAKE_DURATION = 400L

        fun create(parent: ViewGroup) =
            LocationTagViewHolderV2(LayoutLocationTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
