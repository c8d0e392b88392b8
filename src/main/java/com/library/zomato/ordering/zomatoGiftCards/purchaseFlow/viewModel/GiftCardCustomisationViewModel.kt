package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

/** The gift card customisation page's view model is the purchase flow's [PurchaseGiftVMImpl]. */
typealias GiftCardCustomisationViewModel = PurchaseGiftVMImpl
