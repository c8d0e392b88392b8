package com.daldelia.quickdelivery.ui.screens.pdp.views

import com.daldelia.quickdelivery.ui.screens.pdp.PdpViewModel
import androidx.core.util.Supplier

/**
 * Builds the product page's view model for the product and merchant of the sheet's arguments
 * (missing ones are sent as null).
 */
class PdpViewModelInitializer(private val fragment: PDPBottomSheetFragment) : Supplier<Any> {
    override fun get(): Any = PdpViewModel(
        fragment.arguments?.getString(PDPBottomSheetFragment.PDP_ARGUMENT_PRODUCT_ID),
        fragment.arguments?.getString(PDPBottomSheetFragment.PDP_ARGUMENT_MERCHANT_ID)
    )
}
