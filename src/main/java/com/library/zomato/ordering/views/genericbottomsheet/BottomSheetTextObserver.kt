/*
 * LiveData observer for a generic bottom sheet: type 0 applies a dine tip update to the sheet's
 * adapter, and any other type renders text into the first bottom text view.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import android.view.Gravity

import androidx.lifecycle.Observer

import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.DineTipRvUpdate
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getTextGravity
import com.zomato.ui.atomiclib.utils.setTextData

class BottomSheetTextObserver(
    private val bottomSheet: GenericBottomSheet,
    private val type: Int
) : Observer<Any> {

    override fun onChanged(it: Any) {
        when (type) {
            0 -> {
                val data = it as DineTipRvUpdate
                // Without an adapter the tip update is dropped.
                bottomSheet.adapter?.let { adapter ->
                    DineUtils.updateDineTipData(adapter, listOf(data))
                }
            }
            else -> {
                val data = it as ZTextData
                bottomSheet.bottomText.setTextData(data)
                // Centred when the text data has no alignment.
                bottomSheet.bottomText.gravity = data.textAlignment?.getTextGravity() ?: Gravity.CENTER
            }
        }
    }
}
