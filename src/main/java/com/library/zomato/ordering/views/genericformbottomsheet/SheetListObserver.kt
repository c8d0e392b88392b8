/*
 * Applies one of two observed values to the sheet's list, chosen by kind. With kind 0 it shows the
 * recycler view and replaces the adapter items; otherwise it selects the radio items that match
 * the checked one.
 */
package com.library.zomato.ordering.views.genericformbottomsheet

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SheetListObserver(
    private val sheet: GenericFormBottomSheet,
    private val kind: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val items = value as List<UniversalRvData>
                sheet.recyclerView.visibility = View.VISIBLE
                sheet.adapter?.setItems(items)
            }
            else -> {
                val check = value as Pair<ZRadioButtonData, *>
                sheet.adapter?.items?.filterIsInstance<ZRadioButtonData>()?.forEach {
                    // Matching is by radioButtonData id, so every radio item with the checked id
                    // is selected and the rest are cleared; two null ids also compare equal.
                    it.isSelected = check.first.radioButtonData?.id == it.radioButtonData?.id
                }
                sheet.adapter?.notifyDataSetChanged()
            }
        }
    }
}
