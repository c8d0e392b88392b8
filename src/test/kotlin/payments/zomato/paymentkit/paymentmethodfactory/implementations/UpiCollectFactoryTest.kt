/*
 * Checks UpiCollectFactory with a saved UPI address. It covers the instrument the factory builds,
 * the exact request map without credits, and the wallet-recharge map when credits pay part of the
 * 249.5 amount.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

@RunWith(RobolectricTestRunner::class)
class UpiCollectFactoryTest {

    /**
     * Built directly rather than parsed. Its vpaID 31 must reach the parameters as
     * payment_method_id "31".
     */
    private val vpa = ZUPICollect(vpaID = 31, name = "asha@okbank", status = 1)

    /** Parameters of a UPI collect payment, as the zero-amount and payment flows ask the kit's factory for them. */
    private fun params(credits: String?) = UpiCollectFactory().buildPaymentParams(
        PaymentRequest(orderId = "ord-9", amount = "249.5", credits = credits, serviceType = "food", countryId = "1",
            phone = "9800000000", promoCode = "", mandateRegistration = 1), vpa)

    @Test
    fun aCollectRequestPaysFromTheChosenVpa() {
        val instrument = UpiCollectFactory().toPaymentInstrument(vpa)
        assertEquals("upi_collect" to "31", instrument.paymentMethodType to instrument.paymentMethodId)

        // Compared as a whole map, so any extra key fails. The blank promo code adds no promo_code
        // key, and order_type repeats the service type.
        assertEquals(mapOf(
            "payment_method_type" to "upi_collect", "payment_method_id" to "31", "order_type" to "food",
            "service_type" to "food", "country_id" to "1", "order_id" to "ord-9", "amount" to "249.5",
            "phone" to "9800000000", "mandate_registration" to "1"
        ), params(null))
    }

    @Test
    fun creditsTurnTheCollectIntoAWalletRechargeOfTheRest() {
        val params = params("50")
        assertEquals("wallet", params["payment_method_type"])
        assertEquals("self", params["wallet_type"])
        assertEquals("1", params["recharge"])
        // 249.5 − 50 = 199.5 is recharged through upi_collect, while amount keeps the full order
        // total.
        assertEquals("199.5", params["recharge_amount"])
        assertEquals("upi_collect", params["recharge_method_type"])
        assertEquals("249.5", params["amount"])
    }
}
