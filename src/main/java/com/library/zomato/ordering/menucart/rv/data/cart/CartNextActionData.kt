package com.library.zomato.ordering.menucart.rv.data.cart

import android.os.Bundle
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/** A step the cart asks its screen to take next (open login, change phone, ...) with the arguments it needs. */
class CartNextActionData(private val nextActionType: NextActionType, private val bundle: Bundle?) {

    fun getNextActionType(): NextActionType = nextActionType

    fun getBundle(): Bundle? = bundle
}
