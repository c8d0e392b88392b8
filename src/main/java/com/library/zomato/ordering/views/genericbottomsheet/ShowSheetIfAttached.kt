/*
 * Makes the sheet cancelable again only while it is added and its activity is neither finishing
 * nor destroyed.
 */
package com.library.zomato.ordering.views.genericbottomsheet

internal class ShowSheetIfAttached(
    private val sheet: GenericBottomSheet
) : Function0<Unit> {

    override fun invoke() {
        if (sheet.isAdded && sheet.activity?.isFinishing == false && sheet.activity?.isDestroyed == false)
            sheet.setSheetCancelable(true)
    }
}
