package payments.zomato.paymentkit.topupwallet

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.library.zomato.ordering.feed.model.action.PaymentInstrumentUtils
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.wallets.ZWallet

/** A top-up wallet short of the bill opens the top-up page for the shortfall. */
@RunWith(RobolectricTestRunner::class)
class TopUpWalletJobTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    @Test
    fun aShortWalletOpensTheTopUpPageWithTheShortfallAndItsMinimum() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val wallet = Gson().fromJson("{\"wallet_id\":9,\"display_text\":\"Zomato Money\",\"type\":\"topup_wallet\",\"balance\":120," +
            "\"recharge_available\":1,\"wallet_currency\":\"₹\",\"status\":1}", ZWallet::class.java)
        // The wallet as the payment options page hands it back.
        val instrument = PaymentInstrumentUtils.getPaymentInstrument(Intent().putExtra("linked_wallet", wallet))
        val result = PaymentKitHelper(home, PaymentKitParams("DELIVERY", "1"))
            .startPreOrderPayment(home, instrument, PreOrderPaymentRequest("499.5"))!!
        assertFalse(result.isSuccess)
        val intent = result.action!!.intent
        assertEquals(TopUpWalletActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(TopUpWalletActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val amount = page.window.decorView.findViewWithTag<TextInputLayout>("amount_input").editText!!
        assertEquals("380", amount.text.toString())
        val message = page.window.decorView.findViewWithTag<TextView>("minimum_amount_message").text.toString()
        assertEquals(message, true, message.contains("380") && message.contains("₹"))

        // A typed amount is the one the page pays.
        amount.setText("500")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("500", page.viewModel.amount.value)
    }
}
