/*
 * Runs the promo payment flow under Robolectric against a MockWebServer. It boots Splash, then
 * HomeActivity, and starts a promo payment whose additional params carry two eligible cards. It
 * checks that the sheet activity was launched for a result, builds that activity from the captured
 * intent, picks the second card and checks the result intent. The server's address reaches the app
 * through a system property that start sets and stop clears.
 */
package payments.zomato.paymentkit.promoforward

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.nextAfterSplash
import com.zomato.library.paymentskit.utils.PaymentTokenFetcher
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.commons.paymentkitutils.PromoResultCallback
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.functionalityfactory.implementations.WalletPaymentHandler
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentsFunctions
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.MultipleEligibleItem
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.PromoPaymentMethodActivity
import java.util.concurrent.TimeUnit

/** A promo that works with some payment methods: the kit's promo payment opens the sheet of the eligible ones, and the one picked goes back. */
@RunWith(RobolectricTestRunner::class)
class PromoPaymentMethodJobTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // Any path other than /get_payment_methods gets a 404, so the wait loop in the test can
        // pass over other calls the app makes.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath == "/get_payment_methods") MockResponse().setBody("{\"sdk_data\":{\"forward_state\":\"on\"}}")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        // This is set before any activity is built. stop clears it so that later tests never see
        // this server's address.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Builds one multiple_eligible_data entry whose card_id is id. For example, card(12, ...)
     * gives card_id 12, which the last assertion expects back.
     */
    private fun card(id: Int, name: String) = "{\"action\":\"select\",\"card\":{\"card_id\":$id,\"card_name\":\"$name\",\"status\":1}}"

    @Test
    fun theEligibleMethodsAreListedAndThePickedCardGoesBack() {
        val methods = "{\"bottom_sheet_display_data\":{\"title\":\"Pay with an HDFC card\"}," +
            "\"multiple_eligible_data\":[${card(11, "HDFC Visa 4242")},${card(12, "HDFC Rupay 1111")}]}"
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // Only onStart sets this, so the assertion shows the callback ran before startPromoPayment
        // returned.
        var started = false
        PaymentsFunctions(home, "DELIVERY", "1", "tok", PaymentTokenFetcher, companyId = "").startPromoPayment(
            home, PromoBasedPaymentMethodRequest(PaymentMethodRequest(amount = "250", additionalParams = methods), "{\"code\":\"HDFC50\"}"),
            object : PromoResultCallback { override fun onStart() { started = true } }, payments.zomato.commons.paymentkitutils.PaymentInstrument(
                null, null, null, null, null, null, null, null, null, null, null, null)
        )
        assertTrue(started)
        val next = shadowOf(home).nextStartedActivityForResult
        assertEquals(WalletPaymentHandler.REQUEST_CODE, next.requestCode)
        assertEquals(PromoPaymentMethodActivity::class.java.name, next.intent.component!!.className)
        val sheetPage = Robolectric.buildActivity(PromoPaymentMethodActivity::class.java, next.intent).setup().get()
        // Drains work posted to the main looper so the fragment gets attached and the payment
        // methods request goes out.
        shadowOf(Looper.getMainLooper()).idle()
        // takeRequest gives null after 10 seconds and !! then fails the test. The loop drops
        // earlier requests until one for /get_payment_methods arrives.
        var asked = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (asked.requestUrl!!.encodedPath != "/get_payment_methods") asked = server.takeRequest(10, TimeUnit.SECONDS)!!

        val sheet = sheetPage.supportFragmentManager.findFragmentByTag("multiple_eligible_fragment") as MultipleEligibleFragment
        assertEquals("Pay with an HDFC card", sheet.title.text.toString())
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.multiple_eligible_rv)
        // The items list may hold other row kinds, so only the payment option rows are kept. Their
        // order matches the cards in methods.
        val options = sheet.viewModel.items.value!!.filterIsInstance<MultipleEligibleItem.PaymentOptionItem>()
        // Two rows, one for each card entry built with card().
        assertEquals(2, rows.adapter!!.itemCount)
        // Index 1 is the second card, id 12.
        sheet.viewModel.onOptionClicked(options[1].option)
        // Lets the click's result and finish run before the checks that follow.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheetPage.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sheetPage).resultCode)
        // saved_card holds a serialized ZCard, and 12L is the id given to card(12, "HDFC Rupay
        // 1111").
        assertEquals(12L, (shadowOf(sheetPage).resultIntent.getSerializableExtra("saved_card") as ZCard).cardId)
    }
}
