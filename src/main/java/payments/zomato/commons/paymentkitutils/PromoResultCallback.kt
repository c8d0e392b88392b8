package payments.zomato.commons.paymentkitutils

/**
 * Hears a promo-based payment method being applied; onStart is told before the promo is applied,
 * so a start is seen even when applying it then fails.
 */
interface PromoResultCallback {
    fun onStart()
}
