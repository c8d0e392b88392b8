package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.menucart.models.CustomizationType

/**
 * The cart's "edit" of a line's customisations: the customisation sheet over the cart line, whose
 * changes replace the line in the cart rather than adding a new item.
 */
class EditCustomizationsCartFragment : MenuCustomizationFragment() {

    companion object {
        fun newInstance(customizationHelperData: CustomizationHelperData): EditCustomizationsCartFragment =
            EditCustomizationsCartFragment().apply {
                arguments = createArgs(customizationHelperData.copy(customizationType = CustomizationType.Cart))
            }
    }
}
