/*
 * Runs after a layout pass of the sheet's list and pins the sheet height when the host context
 * asks for it, or otherwise when neither bottom button exists.
 */
package payments.zomato.upibind.generic.bottomsheet

import androidx.recyclerview.widget.RecyclerView

internal class SheetHeightListener(
    private val sheet: UpiGenericBottomSheet,
) : Function1<RecyclerView, Unit> {
    override fun invoke(recyclerView: RecyclerView) {
        if ((sheet.context as? UpiGenericBottomSheet.SheetHeightProvider)?.shouldFixSheetHeight() == true) {
            sheet.fixSheetHeight()
        } else if (sheet.viewModel?.bottomButtonExists == true ||
            sheet.viewModel?.bottomButton2Exists == true
        ) {
            return
        } else {
            sheet.fixSheetHeight()
        }
    }
}
