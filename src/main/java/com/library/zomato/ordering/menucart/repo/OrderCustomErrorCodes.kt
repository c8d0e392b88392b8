package com.library.zomato.ordering.menucart.repo

/** Order failure codes raised by the app itself rather than by the server. */
object OrderCustomErrorCodes {
    /** The user backed out of the payment screen of the payments SDK. */
    const val CANCELLED_FROM_PAYMENTS_SDK = "cancelled_from_payments_sdk"
}
