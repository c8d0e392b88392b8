/*
 * Retry action that fetches the redeem page again. The receiver must be an EditionRedeemViewModel,
 * or the cast throws ClassCastException.
 */
package com.zomato.library.editiontsp.redeem

internal class RedeemOverlayRetryFunction(private val receiver: Any) : Function0<Unit> {

    override fun invoke() {
        (receiver as EditionRedeemViewModel).repository.fetchRedeemPage()
    }
}
