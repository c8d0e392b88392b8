/*
 * Drives fetchUpdatedInformationRuleSetBody against a MockWebServer and reads the result through
 * InformationStripHelper.ruleSetLiveData. Before each test, a cart id, a promo code and a cart
 * creation time are seeded in preferences. Each fetch enqueues one body, runs the suspend call to
 * completion and idles the main looper before reading the shown title. The tests then read the
 * preferences back to see whether the cart was forgotten.
 */
package com.daldelia.quickdelivery.common.helpers

import android.os.Looper
import com.calvizo.calvizoCommonsKit.base.preferences.PreferencesProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The information strip's rule set is fetched from the cart service; an ordered cart is forgotten on the way when asked. */
@RunWith(RobolectricTestRunner::class)
class InformationRuleSetFetchTest {

    private val server = MockWebServer()
    private val prefs = PreferencesProvider.preferences

    @Before
    fun start() {
        server.start()
        // Points the API base URL at this server before any fetch builds its request; stop clears
        // it so no later test reaches a shut-down server.
        System.setProperty("app.api.base_url", server.url("/").toString())
        prefs.putString("cart_id", "cart-9")
        prefs.putString("promo_code", "SAVE50")
        // Written as a Long through the raw SharedPreferences; after a cleared cart the test
        // expects this to read -1.
        prefs.sharedPreferences?.edit()?.putLong("cart_created_time", 1700L)?.apply()
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun fetch(performCartCheck: Boolean, body: String): String? {
        server.enqueue(MockResponse().setBody(body))
        runBlocking { fetchUpdatedInformationRuleSetBody(performCartCheck) }
        // Runs the work queued on the main looper, so the value read below is the one from this
        // fetch.
        shadowOf(Looper.getMainLooper()).idle()
        // The request is taken only after the fetch has finished, so takeRequest, which has no
        // timeout here, does not wait on a request still to come.
        assertEquals("GET /v1/cart/information_strip", server.takeRequest().let { "${it.method} ${it.path}" })
        return InformationStripHelper.ruleSetLiveData.value?.title?.text
    }

    /**
     * A cart with status checkout_done that carries both a first object's rule set and a top-level
     * information_rule_set; the tests expect the top-level title to be shown.
     */
    private val ordered = "{\"cart_status\":{\"status\":\"checkout_done\"}," +
        "\"objects\":[{\"data\":{\"title\":{\"text\":\"Free delivery above 99\"}}}]," +
        "\"information_rule_set\":{\"title\":{\"text\":\"Flat 50 off\"}}}"

    @Test
    fun anOrderedCartIsClearedOnlyWhenTheCheckIsAskedForAndTheTopLevelRuleSetWins() {
        // With the check off, the same ordered cart leaves the seeded cart id "cart-9" in place.
        assertEquals("Flat 50 off", fetch(performCartCheck = false, body = ordered))
        assertEquals("cart-9", prefs.getString("cart_id"))

        // With the check on, the cart id is emptied, the promo code becomes an empty string and
        // the creation time becomes -1, while the strip still shows the top-level title.
        assertEquals("Flat 50 off", fetch(performCartCheck = true, body = ordered))
        assertTrue(prefs.getString("cart_id").isNullOrEmpty())
        assertEquals("", prefs.getString("promo_code"))
        assertEquals(-1L, prefs.getLong("cart_created_time"))
    }

    @Test
    fun anOpenCartIsKeptAndTheFirstObjectsRuleSetIsShown() {
        // An active status with no top-level rule set: the first object's title is shown, and
        // nothing in preferences changes.
        val open = "{\"cart_status\":{\"status\":\"active\"},\"objects\":[{\"data\":{\"title\":{\"text\":\"Free delivery above 99\"}}}]}"
        assertEquals("Free delivery above 99", fetch(performCartCheck = true, body = open))
        assertEquals("cart-9", prefs.getString("cart_id"))
        assertEquals("SAVE50", prefs.getString("promo_code"))
    }
}
