package com.application.zomato.zomatoPayV2.cartPage.view

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ZPayData
import com.application.zomato.zomatoPay.common.ZomatoPayPlaceOrderResponse
import com.application.zomato.zomatoPayV2.ZomatoPayV2Api
import com.application.zomato.zomatoPayV2.cartPage.domain.CartApiClient
import com.application.zomato.zomatoPayV2.cartPage.domain.CartInteractor
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartInitModel
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartRepositoryImpl
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import com.application.zomato.zomatoPayV2.cartPage.domain.payment.ZomatoPayV2CartPaymentHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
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
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * The pay-at-restaurant cart: read for its order, paid from its button, its alerts, refresh rules,
 * top bar and the pay-status dialog. The fragment does not make its view model yet, so each test
 * gives it one with the real repository over the loopback server. The page's payment helper
 * (ZomatoPayV2CartPaymentHelperImpl) is not in the build, so a proxy of its interface records the
 * payments placed and declines them.
 */
@RunWith(RobolectricTestRunner::class)
class ZomatoPayV2CartActivityTest {

    private val server = MockWebServer()
    private val cart = "{\"status\":\"success\",\"tracking_id\":\"t1\",\"results\":[]}"

    @Before
    fun start() {
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val placed = ArrayList<Map<*, *>>()
    private val helper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ZomatoPayV2CartPaymentHelper::class.java)) { _, method, args ->
        when (method.name) {
            "fetchPaymentStatus" -> ZomatoPayPlaceOrderResponse(status = "failed", message = "Card declined").also { placed.add(args[0] as Map<*, *>) }
            "hashCode" -> 0
            "equals" -> false
            "toString" -> "payment helper"
            else -> null
        }
    } as ZomatoPayV2CartPaymentHelper

    private class Page(val activity: ZomatoPayV2CartActivity, val fragment: ZomatoPayV2CartFragment, val vm: ZomatoPayV2CartViewModelImpl)

    private fun open(): Page {
        val extras = Bundle().apply {
            putSerializable(ZomatoPayV2CartInitModel.KEY, ZomatoPayV2CartInitModel("o1", 7, "qr", hashMapOf("src" to "qr")))
        }
        val intent = ZomatoPayV2CartActivity.newIntent(RuntimeEnvironment.getApplication(), extras)
        val activity = Robolectric.buildActivity(ZomatoPayV2CartActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("ZomatoPayV2CartFragment") as ZomatoPayV2CartFragment
        val api = RetrofitHelper.createService(ZomatoPayV2Api::class.java)
        val vm = ZomatoPayV2CartViewModelImpl(ZomatoPayV2CartRepositoryImpl(fragment.cartDataSource, CartApiClient(api)), CartInteractor(), helper)
        fragment.cartPageInteractor = vm
        waitFor { vm.cartPageData != null }
        return Page(activity, fragment, vm)
    }

    private fun positiveButton(dialog: ZCustomDialog): View =
        ZCustomDialog::class.java.getDeclaredField("positiveButton").apply { isAccessible = true }.get(dialog) as View

    @Test
    fun theCartIsReadForItsOrderAndThePayButtonPlacesThePayment() {
        server.enqueue(MockResponse().setBody(cart))
        val page = open()
        val read = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(read.path!!.endsWith("zomato_pay/v2/cart"))
        val body = read.body.readUtf8()
        assertTrue(body, body.contains("\"order_id\":\"o1\"") && body.contains("\"res_id\":\"7\"") && body.contains("\"src\":\"qr\""))

        // The checkout part of the pay button places the payment of the order.
        val checkout = (page.fragment.cartButton!!.getChildAt(0) as ViewGroup).getChildAt(2)
        checkout.performClick()
        waitFor { page.vm.cartInteractor.paymentFailureLD.value != null }
        assertEquals("o1", placed.single()["order_id"])
        // A declined payment reports its message and frees the button for another try.
        assertEquals("Card declined", page.vm.cartInteractor.paymentFailureLD.value)
        assertFalse(page.vm.isPaymentPending())
    }

    @Test
    fun anAlertButtonRunsItsTypeAndTheDismissalRunsTheDismissType() {
        server.enqueue(MockResponse().setBody(cart))
        server.enqueue(MockResponse().setBody(cart))
        val page = open()
        page.fragment.showAlert(AlertActionData(title = "Bill changed", postivedialogActionItem = DialogActionItem("Close", "close"), dismissedActionType = "refresh"))
        val dialog = ShadowDialog.getLatestDialog() as ZCustomDialog
        positiveButton(dialog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The button closes the alert, and its "close" type closes the page.
        assertFalse(dialog.isShowing)
        assertTrue(page.activity.isFinishing)
        // The dismissal's "refresh" type reads the cart again.
        waitFor { server.requestCount == 2 }
        assertEquals(2, server.requestCount)
    }

    @Test
    fun theIdleRefreshWaitsForAPendingPaymentAndARefreshHidesTheFailureOverlay() {
        server.enqueue(MockResponse().setBody(cart))
        server.enqueue(MockResponse().setBody(cart))
        val page = open()
        val callbacks = CartCallbacks(page.fragment)
        page.vm.paymentInProgress = true
        callbacks.refreshIfIdle()
        assertFalse(page.vm.isBusy())

        page.vm.paymentInProgress = false
        page.fragment.showPaymentFailure()
        callbacks.refreshCart()
        assertEquals(View.GONE, page.fragment.overlay!!.visibility)
        waitFor { server.requestCount == 2 && !page.vm.isBusy() }
        assertEquals(2, server.requestCount)
    }

    @Test
    fun aRowWithoutItsOwnActionRunsItsSuccessAction() {
        server.enqueue(MockResponse().setBody(cart))
        val page = open()
        CartItemActionBridge(page.fragment).onCartItemAction(null, ZomatoPayV2CartItemData(successAction = ActionItemData("open_status")))
        assertEquals("open_status", page.vm.cartInteractor.actionLD.value!!.actionType)
    }

    @Test
    fun theTopBarFadesInWithTheScrollUpToFullyShown() {
        server.enqueue(MockResponse().setBody(cart))
        val page = open()
        fun scrolledBy(offset: Int) = object : RecyclerView(page.activity) {
            override fun computeVerticalScrollOffset() = offset
        }
        val listener = ScrollAlphaListener(200, page.fragment)
        listener.onScrolled(scrolledBy(50), 0, 50)
        assertEquals(0.25f, page.fragment.scrollOverlay!!.alpha, 0.001f)
        listener.onScrolled(scrolledBy(300), 0, 250)
        assertEquals(1f, page.fragment.scrollOverlay!!.alpha, 0.001f)
    }

    @Test
    fun thePayStatusDialogOpensItsDeeplinkAndEndsThePage() {
        server.enqueue(MockResponse().setBody(cart))
        val page = open()
        val dialog = ZCustomDialog(page.activity)
        dialog.setListener(PayDeeplinkDialogListener(page.fragment, ZPayData(shouldUseDeeplink = 1, deeplink = "zomato://pay_status")))
        dialog.show()
        positiveButton(dialog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(Uri.parse("zomato://pay_status"), shadowOf(page.activity).nextStartedActivity.data)
        assertTrue(page.activity.isFinishing)
    }
}
