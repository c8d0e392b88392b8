/*
 * LiveData observer for a generic bottom sheet whose type selects the payload: type 0 shows a
 * Nitro overlay, and any other type renders text into the sheet's second bottom text view.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import android.view.Gravity

import androidx.lifecycle.Observer

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getTextGravity
import com.zomato.ui.atomiclib.utils.setTextData

class BottomSheetOverlayObserver(
    private val bottomSheet: GenericBottomSheet,
    private val type: Int
) : Observer<Any> {

    override fun onChanged(it: Any) {
        when (type) {
            0 -> {
                val data = it as NitroOverlayData
                bottomSheet.showNitroOverlay(data, false)
            }
            else -> {
                val data = it as ZTextData
                // Clickability defaults to false when the text data does not set it.
                bottomSheet.bottomText1.setTextData(
                    data,
                    isClickable = data.isClickable ?: false,
                    markdownVersion = data.markdownVersion
                )
                // Alignment falls back to centre when the data gives none.
                bottomSheet.bottomText1.gravity = data.textAlignment?.getTextGravity() ?: Gravity.CENTER
            }
        }
    }
}
