/*
 * Handles taps in the address options popup. Edit passes the row's location item to the adapter's
 * interaction. Delete opens a confirmation dialog whose button clicks go to
 * LocationDialogListener. isAddress only selects the dialog's wording.
 */
package com.library.zomato.ordering.location.search.recyclerview

import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupMenu
import com.application.zomato.R
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class AddressOptionsMenuListener(
    val itemViewModel: LocationItemViewModel,
    val parent: ViewGroup,
    val isAddress: Boolean,
    val callback: LocationSearchAdapter
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                // Nothing happens if the row has no location item or the adapter has no
                // interaction set.
                itemViewModel.locationItem?.let { callback.interaction?.onLocationShared(it) }
            }
            R.id.action_delete -> {
                ZCustomDialog.AtomicConfirmationDialog(parent.context).apply {
                    message =
                        ResourceHelper.getString(if (isAddress) R.string.address_delete_ask else R.string.location_delete_ask)
                    positiveButtonText = ResourceHelper.getString(R.string.yes)
                    negativeButtonText = ResourceHelper.getString(R.string.no)
                    dialogClickListener = LocationDialogListener(itemViewModel, callback)
                }.show().setCancelable(true)
            }
        }
        // Returns false for every item, including the two it handles, so the tap is never reported
        // as consumed.
        return false
    }
}
