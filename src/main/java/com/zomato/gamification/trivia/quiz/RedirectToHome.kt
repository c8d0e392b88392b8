package com.zomato.gamification.trivia.quiz

import androidx.lifecycle.Observer
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity

/**
 * Observes a value for one of several screens: [mode] picks the branch, and [target] must be the
 * class that branch casts to.
 */
class RedirectToHome(
    @JvmField val target: Any,
    @JvmField val mode: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            // The top-up screen keeps the chosen instrument (it is saved with the screen's state);
            // a null selection leaves the last one.
            17 -> (value as PaymentInstrument?)?.let { (target as TopUpWalletActivity).paymentInstrument = it }
        }
    }
}
