package com.library.zomato.ordering.menucart.repo

import com.zomato.library.paymentskit.PaymentKitHelper
import kotlinx.coroutines.CoroutineScope

/** The cart page's repository with the page's payments kit client [paymentSDKClient]. */
fun CartRepoImpl(
    cartMode: CartMode,
    paymentSDKClient: PaymentKitHelper,
    sharedModel: CartSharedModel,
    scope: CoroutineScope
): CartRepoImpl = CartRepoImpl(cartMode, sharedModel, scope).also { it.paymentKitHelper = paymentSDKClient }

/** The payments kit client the repository was built with. */
val CartRepoImpl.paymentSDKClient: PaymentKitHelper
    get() = paymentKitHelper as PaymentKitHelper
