/*
 * Checks PaymentRequestFactory's amount formatting and its builders for payment-method,
 * default-method, retry and hash requests. The signed-in user comes from
 * CrystalDataHolder.userDetailsLd. The first test sets it part way through, and the After method
 * clears it.
 */
package com.daldelia.quickdelivery.ui.base.payments.utils

import com.zomato.crystal.data.CrystalDataHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest

@RunWith(RobolectricTestRunner::class)
class PaymentRequestFactoryTest {

    /**
     * Clears the user after each test, so the next one starts without user details.
     */
    @After
    fun signOut() = CrystalDataHolder.userDetailsLd.setValue(null)

    /**
     * The instrument's id "311" and its constant "upi" are what the requests built below are
     * expected to carry.
     */
    private val upi = PaymentInstrument("UPI", null, "upi", "311", null, null, null, null, null, null, "upi", "UPI")

    @Test
    fun amountsAreSentWholeOrWithTwoDecimalsForTheSignedInCustomer() {
        // Whole amounts go without decimals and the others with two, rounded: 12.5 gives "12.50"
        // and 12.999 gives "13.00", not "13".
        assertEquals(listOf("40", "12.50", "13.00"), listOf(40f, 12.5f, 12.999f).map(PaymentRequestFactory::formatAmount))

        // Before the user's details load, the request goes without a customer or email.
        val guest = PaymentRequestFactory.createPaymentMethodRequest(99.5f, orderId = "cart-1")
        assertEquals(null to null, guest.customerId to guest.email)
        // The tag is the same two-decimal amount with the rupee sign in front.
        assertEquals("99.50" to "₹99.50", guest.paymentAmount to guest.paymentAmountTag)

        CrystalDataHolder.userDetailsLd.setValue(
            CrystalDataHolder.UserDetailsResponse(CrystalDataHolder.UserDetails(userId = "u42")))
        // Once details are loaded, the customer id is the user id and an email is filled in as
        // well.
        val signedIn = PaymentRequestFactory.createPaymentMethodRequest(250f, subTitle = "2 items")
        assertEquals("u42" to "u42@mail.example", signedIn.customerId to signedIn.email)
        // 250 is whole, so it goes as "250".
        assertEquals("250", signedIn.paymentAmount)

        val default = PaymentRequestFactory.createDefaultPaymentMethodRequest(upi, 250f, isDefault = true)
        assertEquals("311" to "upi", default.paymentMethodId to default.constantPaymentMethodId)
        // isDefault is sent as the string "1" or "0", and the customer id is still taken from the
        // loaded user.
        assertEquals("1" to "u42", default.isDefault to default.customerId)
        val none = PaymentRequestFactory.createDefaultPaymentMethodRequest(amount = 10f)
        // With no instrument given, the method id is null and isDefault is "0".
        assertEquals(null to "0", none.paymentMethodId to none.isDefault)
    }

    @Test
    fun aRetryNeedsTheFailedInstrument() {
        val retry = RetryPaymentRequest(null, null)
        // Without a failed payment result there is nothing to retry, so null comes back.
        assertNull(PaymentRequestFactory.createRetryPaymentMethodRequest(null, 10f, retry))
        val again = PaymentRequestFactory.createRetryPaymentMethodRequest(PaymentResult(paymentInstrument = upi), 75f, retry)
        assertEquals(upi, again?.currentPaymentInstrument)
        // The retry request carries the instrument that failed and a fresh method request for the
        // new amount.
        assertEquals("75", again?.paymentMethodRequest?.paymentAmount)
        // A null paymentMethodId becomes a token of 0 in the hash body, while the constant still
        // comes through.
        assertEquals(0 to "upi", PaymentRequestFactory.createHashRequestBody("c1", upi.copy(paymentMethodId = null))
            .let { it.paymentMethodToken to it.paymentMethodConstant })
    }
}
