package com.library.zomato.ordering.views.subcartbottomsheet

import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/** The sheet of a sub-cart: a generic bottom sheet showing the sub-cart's content. */
class SubCartBottomSheet : GenericBottomSheet() {

    companion object {
        @JvmStatic
        fun newInstance(data: GenericBottomSheetData): SubCartBottomSheet = SubCartBottomSheet().apply {
            arguments = GenericBottomSheet.newInstance(data).arguments
        }

        @JvmStatic
        fun newInstance(data: SubCartBottomSheetData): SubCartBottomSheet =
            newInstance(data.bottomSheetData ?: GenericBottomSheetData())
    }
}
