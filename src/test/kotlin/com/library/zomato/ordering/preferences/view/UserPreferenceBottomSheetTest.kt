/*
 * Checks that the food preference sheet shows options fetched before it opens, and that its bottom
 * button closes the sheet's host activity. start() points the app's API base URL at a
 * MockWebServer, and stop() resets it. stop() also clears the static
 * OrderingUtils2.preferenceContainer, so fetched options don't carry into another test. The test
 * calls fetchOptions() before openSheet(), because the sheet reads options that the fetch stores
 * in that container.
 */
package com.library.zomato.ordering.preferences.view

import android.os.Looper
import android.view.View
import com.library.zomato.ordering.preferences.data.PreferencesApiService
import com.library.zomato.ordering.preferences.data.UserPreferenceRepoImpl
import com.library.zomato.ordering.utils.OrderingUtils2
import com.application.zomato.testutil.answerAppStartApart
import com.application.zomato.testutil.takeApiRequest
import com.zomato.commons.network.retrofit.RetrofitHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The food preference sheet: home fetches its options, the sheet shows them and its button saves and closes it. */
@RunWith(RobolectricTestRunner::class)
class UserPreferenceBottomSheetTest {

    private val server = MockWebServer()
    /**
     * The apiRequests counter on this object is read at the end of the test to count the API calls
     * that reached the server.
     */
    private val api = server.answerAppStartApart()

    @Before
    fun start() {
        server.start()
        // This must come after start(), because server.url() needs the port that start() binds.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // The container is static, so a value left here would reach the next test's sheet.
        OrderingUtils2.preferenceContainer = null
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** Fetches the options as home does before opening the sheet (the sheet's own repository). */
    private fun fetchOptions() {
        // The fetch completes off the test thread, so the loop below waits for the container to
        // fill.
        UserPreferenceRepoImpl(RetrofitHelper.createService(PreferencesApiService::class.java, "Zomato")).fetchPreferences(null)
        // The loop polls for up to 10 seconds, idling the main looper so posted results land and
        // sleeping 20 ms per round. On timeout it just returns, and the later assertions report
        // the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (OrderingUtils2.preferenceContainer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openSheet(): Pair<UserPreferenceBottomSheetActivity, UserPreferenceBottomSheetFragment> {
        // setup() runs the activity through create, start and resume. The idle then runs posted
        // fragment transactions, so the sheet fragment can be found by its tag.
        val activity = Robolectric.buildActivity(UserPreferenceBottomSheetActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment carries this tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag("UserPreferenceBottomSheetFragment") as UserPreferenceBottomSheetFragment
        return activity to sheet
    }

    @Test
    fun theFetchedOptionsShowOnTheSheetAndItsButtonClosesItAndItsHost() {
        // The body has no result rows. Only the header text and the bottom button text are
        // asserted later.
        server.enqueue(MockResponse().setBody("{\"response\":{\"header\":{\"text\":\"What do you like to eat?\"}," +
            "\"results\":[],\"bottom_button\":{\"text\":\"Save preference\"}}}"))
        fetchOptions()
        // Confirms that the single fetch went to the preferences path.
        assertEquals("/user/preferences", server.takeApiRequest().path)

        val (activity, sheet) = openSheet()
        assertEquals("What do you like to eat?", sheet.title.text.toString())
        assertEquals("Save preference", sheet.bottomButton.text.toString())
        assertEquals(View.VISIBLE, sheet.bottomButton.visibility)
        // The options came from home, so the sheet asked the server nothing more.
        assertEquals(1, api.apiRequests.get())

        // The click's effect is posted, so the looper is idled before isFinishing is checked.
        sheet.bottomButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
