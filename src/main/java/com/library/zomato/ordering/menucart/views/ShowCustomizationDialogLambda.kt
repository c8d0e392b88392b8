/*
 * Routes CustomizationHelperData to communicator.showCustomizationDialog. The sibling
 * customization lambdas differ only in which communicator method receives the same data.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationHelperData

internal class ShowCustomizationDialogLambda(val menuFragment: MenuFragment) : (CustomizationHelperData) -> Unit {

    override fun invoke(data: CustomizationHelperData) {
        val communicator = menuFragment.communicator
        communicator.showCustomizationDialog(data)
    }
}
