/*
 * Tests the dining status fragment on a plain AppCompatActivity and replaces its view model with a
 * proxy that writes each loadPage, dispatchAction and trackButtonTap call into calls. Each test
 * builds an observer or helper around the fragment, feeds it data, and then checks the fragment's
 * views, the recorded calls or the activity that was started. The bottom container, the refresh
 * and feedback events, and the row borders are each covered by one test.
 */
package com.application.zomato.zomatoPayV2.statusPage

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageBottomContainer
import com.application.zomato.zomatoPayV2.statusPage.domain.PaymentStatusInteractor
import com.application.zomato.zomatoPayV2.statusPage.domain.ZPayDiningStatusInitModel
import com.library.zomato.ordering.feedback.FeedbackActivity
import com.library.zomato.ordering.referralScratchCard.RefreshPageData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventKeyProvider
import com.zomato.crystal.data.FeedbackInitModel
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderDataProvider
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The pay-at-dining status page. Its view model (ZPayDiningStatusVMImpl) is not in the build, so a
 * proxy of PaymentStatusInteractor records what the page asks of it; the observers are driven as
 * the view model's live data would drive them.
 */
@RunWith(RobolectricTestRunner::class)
class ZPayDiningStatusFragmentTest {

    /**
     * Each entry pairs a proxied method's name with its first argument, in call order.
     */
    private val calls = ArrayList<Pair<String, Any?>>()
    /**
     * The three recorded methods return Unit. hashCode, equals and toString get fixed answers so
     * the proxy can be stored and printed, and every other method returns null.
     */
    private val vm = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentStatusInteractor::class.java)) { _, m, args ->
        when (m.name) {
            "loadPage", "dispatchAction", "trackButtonTap" -> { calls.add(m.name to args[0]); Unit }
            "hashCode" -> 0
            "equals" -> false
            "toString" -> "vm"
            else -> null
        }
    } as PaymentStatusInteractor

    /**
     * commitNow() adds the fragment at once, so its views exist before the proxy replaces its view
     * model; calls recorded after open() come only from what the test drives.
     */
    private fun open(): Pair<AppCompatActivity, ZPayDiningStatusFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ZPayDiningStatusFragment.newInstance(ZPayDiningStatusInitModel())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.viewModel = vm
        return activity to fragment
    }

    /**
     * The event key used for the refresh events below.
     */
    private val key = object : EventKeyProvider { override fun getKey() = "refresh" }

    @Test
    fun theBottomContainerShowsItsSnackbarAndButtonAndTheButtonRunsItsAction() {
        val (_, fragment) = open()
        val action = ActionItemData("open_feedback")
        val button = ButtonData().apply { text = "Rate your visit"; clickAction = action }
        // A container with both a snackbar and a button makes both views visible, and the button
        // shows the ButtonData text.
        StatusPageContainerObserver(fragment, 1).onChanged(ZPayDiningStatusPageBottomContainer(SnackbarSnippetDataType3(), button))
        assertEquals(View.VISIBLE, fragment.bottomSnackbar!!.visibility)
        assertEquals(View.VISIBLE, fragment.bottomButton!!.visibility)
        assertEquals("Rate your visit", fragment.bottomButton!!.text.toString())

        // Tapping the button runs its click action through the page's view model.
        fragment.bottomButton!!.performClick()
        // Exactly one dispatchAction call is expected, and it carries the button's click action.
        assertEquals(action, calls.singleOrNull { it.first == "dispatchAction" }?.second)

        // A container with neither part hides both views.
        StatusPageContainerObserver(fragment, 1).onChanged(ZPayDiningStatusPageBottomContainer())
        assertEquals(View.GONE, fragment.bottomSnackbar!!.visibility)
        assertEquals(View.GONE, fragment.bottomButton!!.visibility)
    }

    @Test
    fun aScratchedCardOrFeedbackRefreshesThePageAndAReviewOpensTheFeedbackPage() {
        val (activity, fragment) = open()
        // A refresh for any other page name is ignored, so nothing is recorded.
        StatusPageRefreshObserver(fragment, 0).onChanged(CommonsEvent(key, RefreshPageData(page = "some_other_page")))
        assertEquals(emptyList<Any>(), calls)
        StatusPageRefreshObserver(fragment, 0).onChanged(CommonsEvent(key, RefreshPageData(page = "refresh_event_card_scratched")))
        StatusPageFeedbackObserver(fragment, 0).onChanged(Unit)
        // Both the scratched-card refresh and the Unit feedback event reload the page with
        // page_visit set to REFRESH, giving two equal loadPage entries.
        assertEquals(List(2) { "loadPage" to mapOf("page_visit" to "REFRESH") }, calls)

        // A review pair with the rating 4 opens FeedbackActivity with an init model that carries
        // that rating and the postback params under "postback_params".
        StatusPageFeedbackObserver(fragment, 1).onChanged(PostOrderReviewActionData(postbackParams = "{\"o\":1}") to 4)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, started.component!!.className)
        assertEquals(FeedbackInitModel(4, null, hashMapOf("postback_params" to "{\"o\":1}")), started.getSerializableExtra("feedback_init_model"))
    }

    /**
     * A minimal list row that has only a border.
     */
    private class Bordered(override val border: Border?) : UniversalRvData, BorderDataProvider

    @Test
    fun rowBordersTakeTheirWidthRadiusAndColoursFromTheRow() {
        val (_, fragment) = open()
        val list = fragment.contentRecycler!!
        val red = ColorData(type = "red", tint = "500")
        // Row 0 has a width, a radius and one colour. Row 1 has two colours and no width.
        fragment.adapter.submitList(listOf(
            Bordered(Border(width = 2f, colors = arrayListOf(red), radius = 8f)),
            Bordered(Border(colors = arrayListOf(red, ColorData(type = "blue", tint = "500")))),
        ))
        val borders = BorderDecorationProvider(fragment, list)
        val density = list.resources.displayMetrics.density
        // Width and radius are given in dp and come back in pixels, scaled by display density; at
        // density 1.5, a width of 2 becomes 3 px. The 0.5 tolerance allows for rounding.
        assertEquals(2 * density, borders.getBorderWidth(0)!!, 0.5f)
        assertEquals(8 * density, borders.getBorderRadius(0)!!, 0.5f)
        // A single colour is the border's colour; several are given as a gradient.
        assertNotEquals(android.graphics.Color.TRANSPARENT, borders.getBorderColor(0))
        assertNull(borders.getBorderColors(0))
        assertEquals(2, borders.getBorderColors(1)!!.size)
        // A border without a width gives a null width.
        assertNull(borders.getBorderWidth(1))
    }
}
