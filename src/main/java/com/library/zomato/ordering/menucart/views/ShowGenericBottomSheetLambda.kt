/*
 * Function object that passes GenericBottomSheetData to the fragment's communicator through
 * showGenericBottomSheet, leaving all display decisions to the communicator.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

internal class ShowGenericBottomSheetLambda(val menuFragment: MenuFragment) : (GenericBottomSheetData) -> Unit {

    override fun invoke(genericBottomSheetData: GenericBottomSheetData) {
        val communicator = menuFragment.communicator
        communicator.showGenericBottomSheet(genericBottomSheetData)
    }
}
