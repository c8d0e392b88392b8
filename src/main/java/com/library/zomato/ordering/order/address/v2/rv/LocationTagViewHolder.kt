package com.library.zomato.ordering.order.address.v2.rv

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.feedingindia.cartPage.domain.CartResultObserver
import com.library.zomato.ordering.databinding.LayoutLocationTagItemWithTextBinding
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.library.zomato.ordering.order.address.v2.viewmodels.LocationTagItemViewModel

/**
 * One tag of the tag chooser. The selected tag stretches to full width and focuses its text field
 * ([CartResultObserver] kind 7 on the item's selected tag).
 */
class LocationTagViewHolder(
    val binding: LayoutLocationTagItemWithTextBinding?,
    val viewModel: LocationTagItemViewModel,
) : RecyclerView.ViewHolder(binding!!.root) {

    /** Posts the delayed focus request of the tag's text field. */
    val handler: Handler = Handler(Looper.getMainLooper())

    init {
        itemView.setOnClickListener { viewModel.onClick() }
        viewModel.selectedTag.observeForever(CartResultObserver(this, 7, viewModel))
    }

    fun bind(item: AddressTagWithSelection?) {
        binding?.textLayout?.hint = item?.addressTag?.title
        viewModel.setItem(item)
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: LocationTagItemViewModel) = LocationTagViewHolder(
            LayoutLocationTagItemWithTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            viewModel
        )
    }
}
