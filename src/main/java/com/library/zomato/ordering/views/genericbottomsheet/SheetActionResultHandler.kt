/*
 * Handles an action result by showing the view model's success overlay when one exists; a true
 * result also makes the sheet non-cancelable.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.commons.network.Resource

internal class SheetActionResultHandler(
    private val bottomSheet: GenericBottomSheet
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        bottomSheet.viewModel?.getOverlayContent(Resource.Status.SUCCESS)?.let {
            bottomSheet.showNitroOverlay(it, true)
        }

        if (it)
            bottomSheet.setSheetCancelable(false)
    }
}
