/*
 * Tests the edition sheet view model against a MockWebServer whose root URL is put in the
 * "app.api.base_url" property before each test and removed after it. Each test builds the model
 * through its factory with GET and a repository over a real Retrofit service. It then calls
 * getPageDetails or postPageDetails and waits on the model's LiveData by draining the Robolectric
 * main looper. The first test follows a page load and a merged POST through to the toast. The
 * second shows that a blank field reports its row and that a sheet with no URLs sends nothing.
 */
package com.zomato.library.editiontsp.misc.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zomato.commons.common.APIRequestType
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.library.editiontsp.misc.repositories.EditionGenericListRepository
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The server-driven edition sheet's model: it loads its page, and posts a filled form with the submit call's own keys on top. */
@RunWith(RobolectricTestRunner::class)
class EditionGenericSheetViewModelTest {

    /**
     * Started before each test and shut down after it, so a test only receives the responses it
     * enqueued itself.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // The server is started first so the stored root URL carries its bound port.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared before shutdown so a later test never reaches this server's address.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * A null url gives a sheet with no page to fetch, which the second test uses to show that
     * nothing is requested.
     */
    private fun sheet(url: String?) = EditionGenericSheetViewModel.Companion.SheetViewModelFactory(
        url, APIRequestType.GET,
        EditionGenericListRepository(RetrofitHelper.createService(EditionApiService::class.java), false)
    ).create(EditionGenericSheetViewModel::class.java)

    /**
     * Polls for up to 10 s, sleeping 20 ms so the network thread can answer and then running what
     * the main looper holds. It returns the last value even after a timeout, so a wait that fails
     * shows up as a failed assertion and not as an exception.
     */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        // An empty observer makes the LiveData active so values reach it; it is never removed,
        // which only lasts for this test.
        observeForever { }
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done(value) && System.currentTimeMillis() < deadline)
        return value
    }

    /**
     * A text input row whose id becomes the posted key and whose text is the value.
     */
    private fun field(id: String, text: String) = ZInputTypeData(InputTextData(id)).apply { this.text = text }

    @Test
    fun thePageLoadsFromItsUrlAndAFilledFormPostsWithTheSubmitBodyOverridingItsKeys() {
        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"toolbar\":{\"title\":{\"text\":\"Upgrade plan\"}}}"))
        val vm = sheet(server.url("/edition/plan_sheet").toString())
        vm.getPageDetails()
        assertEquals("Upgrade plan", vm.pageTitleLD.await { it != null }?.text)
        // The page is fetched from the sheet's own url with the GET the factory was given.
        assertEquals("GET /edition/plan_sheet", server.takeRequest().let { "${it.method} ${it.path}" })
        // Once the page has loaded, the overlay dims the background behind the sheet.
        assertEquals(true, vm.overlayLD.await { it != null }?.shouldDimBackground)

        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"message\":\"Plan changed\"}"))
        // The submit body already holds "plan" and "src", and "plan" is also a field in the form.
        vm.submitAPIData = EditionAPIData(url = server.url("/edition/plan_submit").toString(), body = "{\"plan\":\"gold\",\"src\":\"sheet\"}")
        // Worked example: fields name=" … " (padded with spaces) and plan="silver", merged with
        // the body {"plan":"gold","src":"sheet"}, post {"name":"…","plan":"gold","src":"sheet"}.
        // The text is trimmed and the body's plan overrides the field's.
        vm.postPageDetails(listOf<UniversalRvData>(field("name", " Asha "), field("plan", "silver")))
        val posted = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /edition/plan_submit", "${posted.method} ${posted.path}")
        val body = JSONObject(posted.body.readUtf8())
        assertEquals(listOf("Asha", "gold", "sheet"), listOf("name", "plan", "src").map { body.getString(it) })
        // Exactly three keys, so the post adds nothing beyond the fields and the body.
        assertEquals(3, body.length())
        assertEquals("Plan changed", vm.showToastLD.await { it != null })
        // Read directly, because the toast wait has already drained the looper; the overlay stops
        // dimming once the post is done.
        assertEquals(false, vm.overlayLD.value?.shouldDimBackground)
    }

    @Test
    fun aBlankFieldStopsThePostAtItsRowAndNothingIsCalledWithoutAUrl() {
        // With a null url, getPageDetails must not reach the server.
        val vm = sheet(null)
        vm.getPageDetails()
        vm.submitAPIData = EditionAPIData(url = server.url("/edition/plan_submit").toString())
        vm.postPageDetails(listOf<UniversalRvData>(field("name", "Asha"), field("pan", "  ")))
        // Row 1 holds only spaces, so text that is only whitespace counts as blank and stops the
        // post at that row.
        assertEquals(1, vm.validationFormLD.await { it != null }?.position)

        // Submit data with no url at all.
        vm.submitAPIData = EditionAPIData()
        vm.postPageDetails(listOf<UniversalRvData>(field("name", "Asha")))
        shadowOf(Looper.getMainLooper()).idle()
        // A count of zero covers the whole test: the page load with no url, the post stopped by
        // the blank row and the post with no url.
        assertEquals(0, server.requestCount)
    }
}
