package com.daldelia.quickdelivery.ui.base.payments.models

/**
 * What to do once the default payment method has been fetched.
 */
enum class PostFetchDefaultAction {
    NONE,
    PROCESS_DEFAULT,
    UPDATE_SELECTION,
    OPEN_PAYMENT_OPTIONS,
    MAKE_PAYMENT,
    START_PAYMENT_FLOW,
    START_TXN,
    SKIP_DEFAULT_ACTION,
    SKIP_CART_RELOAD,
    SKIP_ELIGIBILITY_CHECK_AND_START_TXN
}
