/*
 * Runs the cart page under Robolectric against a MockWebServer whose dispatcher sorts each request
 * by path into one of three answer queues. Each test queues the answers it expects to need and
 * opens the page with open(), which waits until the first cart answer has been read. The test then
 * drives the view model, fragment or helper classes and checks live data, views and the requests
 * the server recorded. The dispatcher runs on the server's thread, so the queues and the counter
 * it shares with the tests are java.util.concurrent types. waitFor runs the main looper between
 * checks so that posted results reach the page.
 */
package com.application.zomato.zomatoPayV2.cartPage.view

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ZPayData
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartInitModel
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.cartItemSnippet.ZomatoPayV2CartItemData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DialogActionItem
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * The pay-at-restaurant cart: read for its order, paid from its button, its alerts, refresh rules,
 * top bar and the pay-status dialog, with the view model the page makes (CartViewModelFactory) over
 * the loopback server.
 */
@RunWith(RobolectricTestRunner::class)
class ZomatoPayV2CartActivityTest {

    private val server = MockWebServer()
    /**
     * The smallest successful cart body, with an empty results list. Every test queues it before
     * open(), because open() waits for cartPageData to be set.
     */
    private val cart = "{\"status\":\"success\",\"tracking_id\":\"t1\",\"results\":[]}"

    // Routed by path: the app's own start-up requests get no answer of the cart's.
    private val cartAnswers = java.util.concurrent.LinkedBlockingQueue<MockResponse>()
    /**
     * Answers for the cart's own payment call: any /zomato_pay/ path that ends with make_payment.
     */
    private val payAnswers = java.util.concurrent.LinkedBlockingQueue<MockResponse>()
    /**
     * Each /zomato_pay/ request in arrival order, so a test can poll them one by one; requests to
     * the bare /make_payment path are never added.
     */
    private val seen = java.util.concurrent.LinkedBlockingQueue<okhttp3.mockwebserver.RecordedRequest>()
    /**
     * Counts every /zomato_pay/ request, cart reads included. For example, an initial read plus
     * one refresh gives 2.
     */
    private val payRequests = java.util.concurrent.atomic.AtomicInteger()
    /**
     * Answers for the exact path /make_payment, which the payment SDK calls after a successful
     * make_payment answer; these requests are neither recorded nor counted.
     */
    private val sdkAnswers = java.util.concurrent.LinkedBlockingQueue<MockResponse>()

    @Before
    fun start() {
        // The order of checks matters. "/make_payment" also ends with make_payment, so it is
        // matched first, before the /zomato_pay/ prefix test can send it to the wrong queue.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse {
                // encodedPath leaves out the query string, so a query never changes which queue is
                // chosen.
                val path = request.requestUrl!!.encodedPath
                if (path == "/make_payment") return sdkAnswers.poll() ?: MockResponse().setResponseCode(404)
                // Requests outside /zomato_pay/ get a 404 and are not recorded or counted, so they
                // cannot use up a cart answer.
                if (!path.startsWith("/zomato_pay/")) return MockResponse().setResponseCode(404)
                payRequests.incrementAndGet()
                seen.add(request)
                // For example, /zomato_pay/v2/make_payment takes from payAnswers, and
                // /zomato_pay/v2/cart or any other path under the prefix takes from cartAnswers.
                val queue = if (path.endsWith("make_payment")) payAnswers else cartAnswers
                // An empty queue gives a 404. A test must therefore queue one answer per call it
                // expects; the alert test queues two cart answers for its open and its refresh.
                return queue.poll() ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The property holds the server's root URL, and it is cleared before shutdown in stop().
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls for up to 10 seconds, sleeping 20 ms and then running all pending main-looper tasks on
     * each pass. It returns quietly on timeout, so the assertion after it is what reports a
     * failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Holds the activity, its fragment and the view model the fragment uses, so tests can reach
     * all three.
     */
    private class Page(val activity: ZomatoPayV2CartActivity, val fragment: ZomatoPayV2CartFragment, val vm: ZomatoPayV2CartViewModelImpl)

    /**
     * Builds the page from the same intent the app uses. The init model's order id "o1" is later
     * checked in the make_payment body.
     */
    private fun open(): Page {
        val extras = Bundle().apply {
            putSerializable(ZomatoPayV2CartInitModel.KEY, ZomatoPayV2CartInitModel("o1", 7, "qr", hashMapOf("src" to "qr")))
        }
        val intent = ZomatoPayV2CartActivity.newIntent(RuntimeEnvironment.getApplication(), extras)
        /**
         * setup() takes the activity through create, start and resume, so the fragment has added
         * itself and begun loading the cart.
         */
        val activity = Robolectric.buildActivity(ZomatoPayV2CartActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("ZomatoPayV2CartFragment") as ZomatoPayV2CartFragment
        /**
         * The cast fails unless the fragment's interactor is the factory-built
         * ZomatoPayV2CartViewModelImpl.
         */
        val vm = fragment.cartPageInteractor as ZomatoPayV2CartViewModelImpl
        /**
         * Blocks until the first cart answer has been parsed; without a queued cart answer the
         * read gets a 404 and this wait runs to its 10-second limit.
         */
        waitFor { vm.cartPageData != null }
        return Page(activity, fragment, vm)
    }

    /**
     * The positive button is read by reflection from the private field positiveButton so that
     * tests can click it.
     */
    private fun positiveButton(dialog: ZCustomDialog): View =
        ZCustomDialog::class.java.getDeclaredField("positiveButton").apply { isAccessible = true }.get(dialog) as View

    @Test
    fun aDeclinedPaymentReportsItsMessageAndFreesTheButton() {
        cartAnswers.add(MockResponse().setBody(cart))
        payAnswers.add(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Card declined\"}"))
        val page = open()
        // The first recorded request is the cart read made while opening.
        assertTrue(seen.poll(5, TimeUnit.SECONDS)!!.path!!.endsWith("zomato_pay/v2/cart"))

        page.vm.onCheckoutClicked()
        // The declined answer has no SDK step, so the failure message comes straight from
        // make_payment's response.
        waitFor { page.vm.cartInteractor.paymentFailureLD.value != null }
        val placed = seen.poll(5, TimeUnit.SECONDS)!!
        assertTrue(placed.path!!.endsWith("zomato_pay/v2/make_payment"))
        assertTrue(placed.body.readUtf8().contains("\"order_id\":\"o1\""))
        assertEquals("Card declined", page.vm.cartInteractor.paymentFailureLD.value)
        // After the failure the payment is no longer pending and the overlay is shown, which frees
        // the button again.
        assertFalse(page.vm.isPaymentPending())
        assertEquals(View.VISIBLE, page.fragment.overlay!!.visibility)
    }

    @Test
    fun aPaymentTheSdkDeclinesShowsItsMessageAndPollsNoStatus() {
        cartAnswers.add(MockResponse().setBody(cart))
        // A successful make_payment answer with an order id and hash makes the page go on to the
        // SDK, which the bare /make_payment path answers as failed.
        payAnswers.add(MockResponse().setBody("{\"status\":\"success\",\"order_id\":\"zp-2\",\"payments_hash\":\"h-2\"}"))
        sdkAnswers.add(MockResponse().setBody("{\"response\":{\"status\":\"failed\",\"message\":\"Insufficient balance\"}}"))
        val page = open()
        seen.poll(5, TimeUnit.SECONDS)
        // The method comes from the options page's result.
        page.vm.openPaymentOptions(page.activity)
        // The wallet is built from JSON with Gson, as the options page would return it.
        val wallet = com.google.gson.Gson().fromJson("{\"wallet_id\":6,\"display_text\":\"Paytm\",\"status\":1}", payments.zomato.paymentkit.wallets.ZWallet::class.java)
        page.vm.handleActivityResult(ZomatoPayV2CartViewModelImpl.REQUEST_CODE_PAYMENT_OPTIONS, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("linked_wallet", wallet))

        page.vm.onCheckoutClicked()
        waitFor { page.vm.cartInteractor.paymentFailureLD.value != null }
        assertEquals("Insufficient balance", page.vm.cartInteractor.paymentFailureLD.value)
        assertFalse(page.vm.isPaymentPending())
        // The next recorded request is the cart's own make_payment; the SDK's /make_payment call
        // was never added to seen.
        assertTrue(seen.poll(1, TimeUnit.SECONDS)!!.path!!.endsWith("make_payment"))
        // No status is polled after the SDK's failure.
        assertEquals(null, seen.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun anAlertButtonRunsItsTypeAndTheDismissalRunsTheDismissType() {
        cartAnswers.add(MockResponse().setBody(cart))
        cartAnswers.add(MockResponse().setBody(cart))
        val page = open()
        // The positive button has the type "close", and dismissing the dialog has the type
        // "refresh".
        page.fragment.showAlert(AlertActionData(title = "Bill changed", postivedialogActionItem = DialogActionItem("Close", "close"), dismissedActionType = "refresh"))
        val dialog = ShadowDialog.getLatestDialog() as ZCustomDialog
        positiveButton(dialog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The button closes the alert, and its "close" type closes the page.
        assertFalse(dialog.isShowing)
        assertTrue(page.activity.isFinishing)
        // The dismissal's "refresh" type reads the cart again.
        waitFor { payRequests.get() == 2 }
        assertEquals(2, payRequests.get())
    }

    @Test
    fun theIdleRefreshWaitsForAPendingPaymentAndARefreshHidesTheFailureOverlay() {
        cartAnswers.add(MockResponse().setBody(cart))
        cartAnswers.add(MockResponse().setBody(cart))
        val page = open()
        val callbacks = CartCallbacks(page.fragment)
        // With a payment in progress, refreshIfIdle starts no load, so isBusy() stays false.
        page.vm.paymentInProgress = true
        callbacks.refreshIfIdle()
        assertFalse(page.vm.isBusy())

        page.vm.paymentInProgress = false
        // showPaymentFailure shows the overlay, and refreshCart hides it right away, before the
        // second cart answer arrives.
        page.fragment.showPaymentFailure()
        callbacks.refreshCart()
        assertEquals(View.GONE, page.fragment.overlay!!.visibility)
        waitFor { payRequests.get() == 2 && !page.vm.isBusy() }
        assertEquals(2, payRequests.get())
    }

    @Test
    fun aRowWithoutItsOwnActionRunsItsSuccessAction() {
        cartAnswers.add(MockResponse().setBody(cart))
        val page = open()
        // The row has no action of its own, only successAction, so that action is the one passed
        // on to actionLD.
        CartItemActionBridge(page.fragment).onCartItemAction(null, ZomatoPayV2CartItemData(successAction = ActionItemData("open_status")))
        assertEquals("open_status", page.vm.cartInteractor.actionLD.value!!.actionType)
    }

    @Test
    fun theTopBarFadesInWithTheScrollUpToFullyShown() {
        cartAnswers.add(MockResponse().setBody(cart))
        val page = open()
        // A list whose vertical scroll offset is fixed at the given value, whatever dy is passed.
        fun scrolledBy(offset: Int) = object : RecyclerView(page.activity) {
            override fun computeVerticalScrollOffset() = offset
        }
        // With a range of 200, an offset of 50 gives alpha 50/200 = 0.25. An offset of 300 goes
        // past the range, and alpha stays at 1.
        val listener = ScrollAlphaListener(200, page.fragment)
        listener.onScrolled(scrolledBy(50), 0, 50)
        assertEquals(0.25f, page.fragment.scrollOverlay!!.alpha, 0.001f)
        listener.onScrolled(scrolledBy(300), 0, 250)
        assertEquals(1f, page.fragment.scrollOverlay!!.alpha, 0.001f)
    }

    @Test
    fun thePayStatusDialogOpensItsDeeplinkAndEndsThePage() {
        cartAnswers.add(MockResponse().setBody(cart))
        val page = open()
        val dialog = ZCustomDialog(page.activity)
        // With shouldUseDeeplink set to 1, the listener opens the deeplink when the positive
        // button is clicked.
        dialog.setListener(PayDeeplinkDialogListener(page.fragment, ZPayData(shouldUseDeeplink = 1, deeplink = "zomato://pay_status")))
        dialog.show()
        positiveButton(dialog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The started activity's data is the deeplink, and the page finishes after starting it.
        assertEquals(Uri.parse("zomato://pay_status"), shadowOf(page.activity).nextStartedActivity.data)
        assertTrue(page.activity.isFinishing)
    }
}
