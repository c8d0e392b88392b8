package com.library.zomato.ordering.dine.welcome.view

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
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
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse =
                if (request.path!!.startsWith("/appstart")) MockResponse().setResponseCode(404) else super.dispatch(request)
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    /** The next request the page sent (the app-start call skipped). */
    private fun taken(): okhttp3.mockwebserver.RecordedRequest {
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (request.path!!.startsWith("/appstart")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        return request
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

    @Test
    fun theFactoryViewModelLoadsThePageWithTheDeeplinkParamsAndRunsItsClickActionBlocker() {
        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"header\":{\"title\":{\"text\":\"Welcome\"}}," +
            "\"blocker\":{\"type\":\"click_action\",\"click_action\":{\"type\":\"open_menu\"}}}"))
        val factory = DineWelcomeViewModelFactory(DineWelcomeInitModel(mapOf("res_id" to "18", "table" to "4")))
        val vm = ViewModelProvider(ViewModelStore(), factory)[DineWelcomeViewModel::class.java]
        vm.fetchPage()
        waitFor { vm.pageDataLD.value != null }

        val url = taken().requestUrl!!
        assertEquals("/dining/welcome", url.encodedPath)
        assertEquals("18", url.queryParameter("res_id"))
        assertEquals("4", url.queryParameter("table"))
        assertEquals("open_menu", vm.blockerLD().value!!.actionType)
    }

    @Test
    fun aFailedStateCallPutsTheButtonInItsFailureStateAndASuccessfulOneClosesTheSheet() {
        server.enqueue(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Table busy\"}"))
        server.enqueue(MockResponse().setBody("{\"status\":\"success\"}"))
        val action = ActionItemData("api_call", ApiActionDataWithState(ApiActionData("dining/sanitize", params = "{\"table\":\"4\"}"), "failed"))
        fun button(text: String) = ButtonData().apply { this.text = text; clickAction = action }
        val states = hashMapOf<String?, DineTableStateButton.StateItem>(
            "initial" to DineTableStateButton.StateItem(button("Sanitize")),
            "failed" to DineTableStateButton.StateItem(button("Try again"))
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = DineTableSanitizationBottomSheet().apply {
            arguments = Bundle().apply { putSerializable("page_data", ZDineTableSanitizationPageData.getFromNetworkData(DineTableSanitizationData(stateButton = DineTableStateButton("initial", states)))) }
        }
        sheet.show(activity.supportFragmentManager, "sanitize")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sanitize", sheet.currentButtonData!!.text)

        sheet.button.performClick()
        waitFor { sheet.currentButtonData!!.text == "Try again" }
        val call = taken()
        assertEquals("/dining/sanitize", call.path)
        assertEquals("Try again", sheet.currentButtonData!!.text)
        assertEquals("Table busy", ShadowToast.getTextOfLatestToast())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("sanitize"))

        sheet.button.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("sanitize") == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("sanitize"))
    }
}
