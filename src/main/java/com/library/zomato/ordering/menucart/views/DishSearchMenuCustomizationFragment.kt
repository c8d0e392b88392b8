package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.View
import com.library.zomato.ordering.data.CustomizationHelperData

/**
 * The customisation sheet of a dish picked from dish search (outside its restaurant's menu). Once
 * laid out, the sheet opens at 90% of the screen height with its list sized above the bottom
 * button.
 */
class DishSearchMenuCustomizationFragment : MenuCustomizationFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post(DeferredViewAction(this, 0))
    }

    companion object {
        fun newInstance(customizationHelperData: CustomizationHelperData): DishSearchMenuCustomizationFragment =
            DishSearchMenuCustomizationFragment().apply { arguments = createArgs(customizationHelperData) }
    }
}
