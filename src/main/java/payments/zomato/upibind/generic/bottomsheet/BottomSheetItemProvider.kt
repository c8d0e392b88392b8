/*
 * Gives a span-configured grid layout manager the item at each position in the sheet's adapter, or
 * null while the sheet has no adapter.
 */
package payments.zomato.upibind.generic.bottomsheet

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class BottomSheetItemProvider(private val sheet: UpiGenericBottomSheet) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? = sheet.adapter?.getItem(position)
}
