/*
 * Function object that hands CustomizationHelperData to communicator.showAddOnCustomization. It
 * looks up the communicator on the fragment at each call.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationHelperData

internal class ShowAddOnCustomizationLambda(val menuFragment: MenuFragment) : (CustomizationHelperData) -> Unit {

    override fun invoke(data: CustomizationHelperData) {
        val communicator = menuFragment.communicator
        communicator.showAddOnCustomization(data)
    }
}
