/*
 * Covers dine welcome in four tests. One checks the view model from DineWelcomeViewModelFactory,
 * and one checks the table sanitization sheet alone in a plain activity. Two open
 * DineWelcomeActivity through the shortlink router: one with a failed first load, the other with a
 * sheet whose call replaces the page's button. A MockWebServer with a queue dispatcher serves
 * answers in enqueue order, app-start calls excepted, so each test enqueues exactly the answers
 * its calls consume, in order. waitFor idles the main looper while polling, and tap sends real
 * touches after asserting that the view is on screen.
 */
package com.library.zomato.ordering.dine.welcome.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.application.zomato.R
import com.application.zomato.routers.ShortlinkRouter
import com.library.zomato.ordering.dine.welcome.data.DineTableSanitizationData
import com.library.zomato.ordering.dine.welcome.data.DineTableStateButton
import com.library.zomato.ordering.dine.welcome.data.ZDineTableSanitizationPageData
import com.library.zomato.ordering.dine.welcome.domain.DineWelcomeViewModel
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Dine welcome: the factory's view model loads the page for the deeplink, and the table sheet's state button. */
@RunWith(RobolectricTestRunner::class)
class DineWelcomeTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // The app-start call that opening an activity makes is not this page's: it gets no answer of the queue's.
        server.dispatcher = object : okhttp3.mockwebserver.QueueDispatcher() {
            // request.path holds the path plus the query, so startsWith matches app-start calls
            // whatever their parameters.
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse =
                if (request.path!!.startsWith("/appstart")) MockResponse().setResponseCode(404) else super.dispatch(request)
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    /** The next request the page sent (the app-start call skipped). */
    private fun taken(): okhttp3.mockwebserver.RecordedRequest {
        // takeRequest waits up to 10 seconds and returns null on timeout, which !! turns into an
        // exception.
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (request.path!!.startsWith("/appstart")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        return request
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Checks done before idling, so it returns at once if done already holds. After 10 seconds it
     * returns silently and leaves the next assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theFactoryViewModelLoadsThePageWithTheDeeplinkParamsAndRunsItsClickActionBlocker() {
        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"header\":{\"title\":{\"text\":\"Welcome\"}}," +
            "\"blocker\":{\"type\":\"click_action\",\"click_action\":{\"type\":\"open_menu\"}}}"))
        // The init model's map becomes the request's query parameters, as the checks below show.
        val factory = DineWelcomeViewModelFactory(DineWelcomeInitModel(mapOf("res_id" to "18", "table" to "4")))
        // A fresh ViewModelStore, so the factory builds a new instance rather than reusing a
        // stored one.
        val vm = ViewModelProvider(ViewModelStore(), factory)[DineWelcomeViewModel::class.java]
        vm.fetchPage()
        // LiveData.value can be read without an observer, so polling it is enough.
        waitFor { vm.pageDataLD.value != null }

        val url = taken().requestUrl!!
        assertEquals("/dining/welcome", url.encodedPath)
        assertEquals("18", url.queryParameter("res_id"))
        assertEquals("4", url.queryParameter("table"))
        assertEquals("open_menu", vm.blockerLD().value!!.actionType)
    }

    @Test
    fun aFailedStateCallPutsTheButtonInItsFailureStateAndASuccessfulOneClosesTheSheet() {
        // Answers in order: the first state call fails with a message, and the second succeeds.
        server.enqueue(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Table busy\"}"))
        server.enqueue(MockResponse().setBody("{\"status\":\"success\"}"))
        val action = ActionItemData("api_call", ApiActionDataWithState(ApiActionData("dining/sanitize", params = "{\"table\":\"4\"}"), "failed"))
        // Both states carry the same action, so the second click makes the same call again.
        fun button(text: String) = ButtonData().apply { this.text = text; clickAction = action }
        val states = hashMapOf<String?, DineTableStateButton.StateItem>(
            "initial" to DineTableStateButton.StateItem(button("Sanitize")),
            "failed" to DineTableStateButton.StateItem(button("Try again"))
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = DineTableSanitizationBottomSheet().apply {
            // The sheet reads its data from the page_data argument, built from network data by
            // getFromNetworkData.
            arguments = Bundle().apply { putSerializable("page_data", ZDineTableSanitizationPageData.getFromNetworkData(DineTableSanitizationData(stateButton = DineTableStateButton("initial", states)))) }
        }
        sheet.show(activity.supportFragmentManager, "sanitize")
        // Idled so show() commits the fragment and the sheet binds its initial state.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sanitize", sheet.currentButtonData!!.text)

        sheet.button.performClick()
        waitFor { sheet.currentButtonData!!.text == "Try again" }
        val call = taken()
        // An exact match: the relative URL is put under the base URL with no query added.
        assertEquals("/dining/sanitize", call.path)
        assertEquals("Try again", sheet.currentButtonData!!.text)
        // The failure answer's message is shown as a toast.
        assertEquals("Table busy", ShadowToast.getTextOfLatestToast())
        // After a failure the sheet stays added and only its button changes.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("sanitize"))

        sheet.button.performClick()
        // The success answer dismisses the sheet, which removes its tag from the manager.
        waitFor { activity.supportFragmentManager.findFragmentByTag("sanitize") == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("sanitize"))
    }

    /** A finger on [v]'s centre, which must stand on screen with room. */
    private fun tap(activity: android.app.Activity, v: android.view.View) {
        val r = android.graphics.Rect()
        // The view's visible rect must exist, have height and end within the decor view, so a view
        // off screen or clipped away fails here rather than absorbing a tap.
        assertTrue(v.toString(), v.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= activity.window.decorView.height)
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Event time is time plus action times 50: ACTION_DOWN is 0 and ACTION_UP is 1, so the
            // up comes 50 ms after the down.
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time + it * 50, it, r.exactCenterX(), r.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun views(v: android.view.View): List<android.view.View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aFailedWelcomePageShowsJustItsErrorWhoseRetryLoadsThePageAndItsButtonRunsItsAction() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"header\":{\"title\":{\"text\":\"Welcome\"}}," +
            "\"primary_button\":{\"text\":\"See menu\",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://dine/menu?res_id=18\"}}}}"))
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://dine/welcome?res_id=18&table=4"))).setup().get()
        // The router starts its target from its own activity, so intents are read from the
        // router's shadow.
        val intent = generateSequence { shadowOf(router).nextStartedActivity }.first { it.component!!.className == DineWelcomeActivity::class.java.name }
        val page = Robolectric.buildActivity(DineWelcomeActivity::class.java, intent).setup().get()
        val overlay = page.findViewById<android.view.View>(R.id.overlay)
        // Waits for the error's button, then moves a second of virtual time on so delayed posts up
        // to that long run.
        waitFor { views(overlay).any { it is Button && it.isShown } }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The error covers the page with its message; the views the answer words stay hidden.
        assertTrue(views(overlay).any { it is TextView && it !is Button && it.isShown && it.height > 0 && it.text.isNotEmpty() })
        assertTrue(listOf(R.id.headerTitle, R.id.primaryButton, R.id.secondaryButton, R.id.disclaimer).none { page.findViewById<android.view.View>(it).isShown })
        // The last shown Button in the overlay is tapped as the retry.
        tap(page, views(overlay).filterIsInstance<Button>().last { it.isShown })
        val button = page.findViewById<TextView>(R.id.primaryButton)
        waitFor { button.isShown }
        // A second of virtual time so delayed work after the reload runs before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals("Welcome", page.findViewById<TextView>(R.id.headerTitle).text.toString())
        assertEquals("See menu", button.text.toString())
        tap(page, button)
        // The deeplink action starts an intent whose data string is the answer's deeplink URL.
        assertEquals("zomato://dine/menu?res_id=18", shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    fun theTableSheetsSuccessfulCallHandsItsPageBackToTheWelcomeScreen() {
        // The sheet's button runs an api_call_with_state action on dining/sanitize.
        val sanitize = "{\"text\":\"Sanitize\",\"click_action\":{\"type\":\"api_call_with_state\",\"api_call_with_state\":{\"api_data\":{\"url\":\"dining/sanitize\"}}}}"
        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"header\":{\"title\":{\"text\":\"Welcome\"}},\"primary_button\":{\"text\":\"See menu\"}," +
            "\"sanitization_data\":{\"button\":{\"initial_state\":\"initial\",\"states\":{\"initial\":{\"button\":$sanitize}}}}}"))
        // Second in the queue, so it answers the sanitize call. Its primary_button is expected to
        // replace the page's.
        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"primary_button\":{\"text\":\"Order now\"}}"))
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://dine/welcome?res_id=18&table=4"))).setup().get()
        val intent = generateSequence { shadowOf(router).nextStartedActivity }.first { it.component!!.className == DineWelcomeActivity::class.java.name }
        val page = Robolectric.buildActivity(DineWelcomeActivity::class.java, intent).setup().get()
        // The sheet is opened by the page itself because the answer carries sanitization_data.
        waitFor { page.supportFragmentManager.findFragmentByTag("DineTableSanitizationBottomSheet") != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("DineTableSanitizationBottomSheet") as DineTableSanitizationBottomSheet
        shadowOf(Looper.getMainLooper()).idle()
        sheet.button.performClick()
        waitFor { page.supportFragmentManager.findFragmentByTag("DineTableSanitizationBottomSheet") == null }
        // Requests come back in arrival order with the welcome load first, so the sequence skips
        // ahead to the sanitize call.
        assertEquals("/dining/sanitize", generateSequence { taken() }.first { it.path!!.startsWith("/dining/sanitize") }.path)
        assertNull(page.supportFragmentManager.findFragmentByTag("DineTableSanitizationBottomSheet"))
        // The button text now comes from the sanitize call's answer, not the first page load.
        assertEquals("Order now", page.findViewById<TextView>(R.id.primaryButton).text.toString())
    }
}
