/*
 * Runs after the sheet's list lays out and decides whether the sheet height should be recomputed.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import androidx.recyclerview.widget.RecyclerView

internal class GenericBottomSheetLayoutCallback(
    private val bottomSheet: GenericBottomSheet
) : Function1<RecyclerView, Unit> {

    override fun invoke(it: RecyclerView) {
        // Default-type sheets never have their height refreshed here.
        if (bottomSheet.sheetData?.type == GenericBottomSheet.DEFAULT_SHEET_TYPE) {
            return
        }

        // Only a host context implementing Listener can ask for a fixed height; any other context
        // counts as not fixed.
        val fixSheetHeight = bottomSheet.context is GenericBottomSheet.Listener
                && (bottomSheet.context as GenericBottomSheet.Listener).shouldFixSheetHeight()

        // Without a fixed height, sheets with bottom buttons keep their current height
        if (!fixSheetHeight) {
            if (bottomSheet.viewModel?.bottomButtonExists == true) {
                return
            } else if (bottomSheet.viewModel?.bottomButton2Exists == true) {
                return
            }
        }

        // Reached when the height is fixed or no bottom button exists.
        bottomSheet.refreshSheetHeight()
    }
}
