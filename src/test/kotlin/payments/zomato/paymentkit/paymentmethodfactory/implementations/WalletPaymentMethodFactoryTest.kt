/*
 * Checks the exact map that WalletPaymentMethodFactory.getPaymentParams builds when the credits
 * equal the order amount.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

@RunWith(RobolectricTestRunner::class)
class WalletPaymentMethodFactoryTest {

    @Test
    fun anOrderPaidWithCreditsGoesFromTheUsersOwnWallet() {
        // The request supplies gateway info and a blank promo code, yet the expected map has
        // neither key. The wallet is named by the fixed id "0" with type self, and mandate
        // registration 0 is still sent.
        val params = WalletPaymentMethodFactory().getPaymentParams(
            PaymentRequest(orderId = "ord-4", amount = "120", credits = "120", serviceType = "food", countryId = "1",
                phone = "9800000000", promoCode = "", gatewayInfo = "{\"gw\":\"x\"}", mandateConfig = "{\"max\":\"500\"}",
                mandateRegistration = 0))

        assertEquals(mapOf(
            "payment_method_id" to "0", "payment_method_type" to "wallet", "wallet_type" to "self",
            "order_type" to "food", "service_type" to "food", "country_id" to "1", "order_id" to "ord-4",
            "amount" to "120", "phone" to "9800000000", "mandate_config" to "{\"max\":\"500\"}", "mandate_registration" to "0"
        ), params) // Credits pay the whole order: nothing is recharged and no gateway is named.
    }
}
