/*
 * Drives two parts of the cart repo with Robolectric's paused main looper. CountdownTimerTask
 * writes countdown text into a floating button and posts a close action when time runs out.
 * CartPaymentListener stores a payment pick in the repo and posts a cart for recalculation. Both
 * share one CartRepoImpl in foreground mode. Every step is followed by idling the looper, so that
 * posted work and LiveData updates land before the asserts.
 */
package com.library.zomato.ordering.menucart.repo

import android.os.Looper
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.ResTimingConfig
import com.library.zomato.ordering.data.TimeRangeText
import com.library.zomato.ordering.menucart.CartCallback
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import java.time.Duration
import kotlin.jvm.internal.Ref

/** The cart's closing countdown (CountdownTimerTask) and its payment pick result (CartPaymentListener). */
@RunWith(RobolectricTestRunner::class)
class CartCountdownAndPaymentTest {

    /**
     * JUnit builds a fresh test object for each test method, so each test gets its own repo.
     */
    private val repo = CartRepoImpl(CartMode.FOREGROUND, MenuCartSharedModelImpl(MenuCartInitModel(1)), MainScope())
    /**
     * Shadow of the main looper, used both to run posted work and to move the fake clock forward.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun theClosingCountdownTicksEachSecondThenRunsTheCloseAction() {
        val button = ButtonData()
        val close = ActionItemData("open_menu")
        // Texts are picked by the seconds left: 60 or fewer use the seconds-only text, and up to
        // 300 use the minutes text.
        val task = CountdownTimerTask(
            Ref.IntRef(),
            listOf(TimeRangeText(60, "Closes in {seconds}s"), TimeRangeText(300, "Closes in {minutes}m {seconds}s")),
            TabFloatingViewData("button", button), repo, ResTimingConfig(close)
        )
        // The cart starts the countdown through this runnable with the seconds left.
        androidx.profileinstaller.a(125, 3, task.remainingSeconds, task).run()
        looper.idle()
        // 124 seconds left renders through the 300-second text as 2 minutes and 4 seconds.
        assertEquals("Closes in 2m 4s", button.text)
        assertSame(button, repo.tabFloatingViewData.value?.floatingViewData)

        looper.idleFor(Duration.ofSeconds(65))
        // 124 − 65 = 59 seconds left, which falls inside the 60-second range, so the minutes drop
        // out.
        assertEquals("Closes in 59s", button.text)

        looper.idleFor(Duration.ofSeconds(59))
        // After 59 more seconds the count reaches zero: the floating button is removed and the
        // close action from ResTimingConfig is posted.
        assertNull(repo.tabFloatingViewData.value)
        assertSame(close, repo.closeAction.value)
        assertEquals(0, task.remainingSeconds.element)
        // Further time passing does not take the count below zero.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(0, task.remainingSeconds.element)
    }

    @Test
    fun aPickedPaymentIsKeptAndAFailedPickKeepsTheOldOneBothRecalculate() {
        // A card instrument; the constructor fields that are not needed are left null.
        val card = PaymentInstrument("HDFC", null, "card", "5501", null, null, null, null, null, null, null, "HDFC")
        val credits = ZomatoCreditsInfo("120")
        val callback = object : CartCallback {}
        // Each listener gets its own CalculateCart, told apart by cancelOrderTime, so the asserts
        // can see which cart was posted last.
        val first = CalculateCart(cancelOrderTime = 30)
        // The result's instrument, credits and provider data each end up on the repo's payment and
        // credit providers.
        CartPaymentListener(repo, first, callback).onResult(PaymentResult(card, credits, false, "upi-extra"))
        looper.idle()
        assertSame(card, repo.paymentDataProvider.paymentInstrument)
        assertSame(credits, repo.zomatoCreditDataProvider.creditsInfo)
        assertEquals("upi-extra", repo.paymentDataProvider.providerData)
        assertSame(first, repo.calculateCartLiveData.value?.data)

        // A result without an instrument keeps the card but clears credits and provider data.
        val second = CalculateCart(cancelOrderTime = 20)
        CartPaymentListener(repo, second, callback).onResult(PaymentResult(null))
        looper.idle()
        assertSame(card, repo.paymentDataProvider.paymentInstrument)
        assertNull(repo.zomatoCreditDataProvider.creditsInfo)
        assertNull(repo.paymentDataProvider.providerData)
        assertSame(second, repo.calculateCartLiveData.value?.data)

        val third = CalculateCart(cancelOrderTime = 10)
        // onFailure leaves the stored instrument as it was but still posts this listener's cart.
        CartPaymentListener(repo, third, callback).onFailure()
        looper.idle()
        assertSame(card, repo.paymentDataProvider.paymentInstrument)
        assertSame(third, repo.calculateCartLiveData.value?.data)
    }
}
