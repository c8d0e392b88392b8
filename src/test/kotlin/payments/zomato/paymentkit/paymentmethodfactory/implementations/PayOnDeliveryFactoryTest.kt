/*
 * Checks how PayOnDeliveryFactory turns a pay-on-delivery option into a payment instrument and
 * into request parameters. The params helper builds both maps from the same request: once with
 * zero credits, and once with credits that cover part of the 300 amount. Only the credits differ
 * between the two cases.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery

@RunWith(RobolectricTestRunner::class)
class PayOnDeliveryFactoryTest {

    private val factory = PayOnDeliveryFactory()
    /**
     * Parsed with Gson from snake_case JSON. Its numeric id 77 is expected back as the string "77"
     * in both the instrument and the parameters.
     */
    private val cash = Gson().fromJson("{\"id\":77,\"display_name\":\"Cash on delivery\",\"status\":1}", ZPayOnDelivery::class.java)

    private fun params(credits: String?) = factory.buildPaymentParams(
        PaymentRequest(orderId = "ord-3", amount = "300", credits = credits, serviceType = "food", countryId = "1",
            mandateConfig = "{\"max\":\"5000\"}"), cash
    )

    @Test
    fun payingOnDeliveryNamesTheOptionOrRechargesTheWalletWithWhatCreditsLeave() {
        val instrument = factory.toPaymentInstrument(cash)
        assertEquals("pay_on_delivery" to "77", instrument.paymentMethodType to instrument.paymentMethodId)
        assertEquals("Cash on delivery", instrument.displayText)

        val plain = params(credits = "0")
        assertEquals("pay_on_delivery", plain["payment_method_type"])
        assertEquals("77", plain["payment_method_id"])
        assertEquals("{\"max\":\"5000\"}", plain["mandate_config"])
        // Zero credits means no recharge keys. Values the request does not set here, such as the
        // promo code, leave no key at all.
        assertFalse("recharge" in plain || "mandate_registration" in plain || "promo_code" in plain)

        val withCredits = params(credits = "80.25")
        assertEquals("wallet", withCredits["payment_method_type"])
        assertEquals("self" to "1", withCredits["wallet_type"] to withCredits["recharge"])
        // The recharge covers what the credits leave: 300 − 80.25 = 219.75.
        assertEquals("219.75", withCredits["recharge_amount"])
        assertEquals("pay_on_delivery", withCredits["recharge_method_type"])
        assertEquals("300" to "ord-3", withCredits["amount"] to withCredits["order_id"])
    }
}
