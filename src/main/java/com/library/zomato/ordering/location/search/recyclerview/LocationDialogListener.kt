/*
 * Answers a ZCustomDialog for one location row. The negative button cancels the dialog. The
 * positive button dismisses it and hands the row's location to the adapter's listener.
 */
package com.library.zomato.ordering.location.search.recyclerview

import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class LocationDialogListener(
    val viewModel: LocationItemViewModel,
    val adapter: LocationSearchAdapter
) : ZCustomDialog.ZCustomDialogListener {
    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.cancel()
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
        val location = viewModel.locationItem
        // If the view model holds no location, nothing is reported, though the dialog is already
        // closed.
        location?.let {
            adapter.interaction?.onLocationDeleted(it)
        }
    }
}
