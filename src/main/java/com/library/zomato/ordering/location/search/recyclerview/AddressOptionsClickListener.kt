/*
 * Opens the address options menu for a location row when the given view is clicked. Each click
 * builds a fresh PopupMenu, anchored at the clicked view and aligned to its end edge. Item taps go
 * to an AddressOptionsMenuListener that gets the same item view model, parent, isAddress flag and
 * adapter.
 */
package com.library.zomato.ordering.location.search.recyclerview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel

class AddressOptionsClickListener(
    val binding: LocationItemLocationBinding,
    val itemViewModel: LocationItemViewModel,
    parent: RecyclerView,
    val isAddress: Boolean,
    val callback: LocationSearchAdapter
) : View.OnClickListener {
    /**
     * The RecyclerView is kept only as a ViewGroup, which the menu listener uses for its dialog's
     * context.
     */
    val parent: ViewGroup = parent

    override fun onClick(v: View) {
        PopupMenu(
            binding.root.context,
            v, Gravity.END
        ).apply {
            // The menu is inflated and its listener attached before show(), so the popup opens
            // with its items already wired.
            inflate(R.menu.account_page_address_options)
            setOnMenuItemClickListener(
                AddressOptionsMenuListener(
                    itemViewModel,
                    parent,
                    isAddress,
                    callback
                )
            )
        }.run {
            show()
        }
    }
}
