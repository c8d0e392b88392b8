package com.library.zomato.ordering.searchv14

/**
 * Fits [bottomSheet] to its page list once the list is laid out at [newHeight] px; the sheet is
 * opened fully only when the list changed height ([isHeightSame] false).
 */
class BottomSheetResizer(
    private val bottomSheet: SearchV14BottomSheetFragment,
    private val newHeight: Int,
    private val isHeightSame: Boolean
) : Runnable {
    override fun run() {
        bottomSheet.adjustHeight(newHeight, !isHeightSame)
    }
}
