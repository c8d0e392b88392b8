/*
 * Each test runs against a MockWebServer that is started before the test and shut down after it,
 * and the app is pointed at the server through the app.api.base_url system property. The
 * dispatcher answers by path. Requests to add_place and added_places are also put on the sent
 * queue, so a test can see what went out or that nothing did. contactFails makes only the first
 * contact_permissions request fail, and addressGate can hold back the saved-address answer.
 * Helpers walk the view tree for texts, tap by text, invoke Compose click actions or dispatch real
 * touch events. Each page is built from the intent its previous page queued, starting from splash
 * and home.
 */
package com.application.zomato.settings.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.activities.addedplaces.AddedPlacesActivity
import com.application.zomato.activities.addplace.AddPlaceActivity
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.user.contactPermissions.view.ContactPermissionsActivity
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.zomato.commons.helpers.ResourceHelper
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.testutil.signInByPhone
import com.zomato.profile.ComposeProfileActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zomato.ui.atomiclib.data.action.ActionItemData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Settings' "Add a place" (a blank name is refused, a named place is sent) and "Added places" (the user's places listed). */
@RunWith(RobolectricTestRunner::class)
class SettingsPlacesJobTest {

    private val server = MockWebServer()
    /**
     * Filled on the server's thread and polled by tests with a timeout, so a blocking concurrent
     * queue is used.
     */
    private val sent = LinkedBlockingQueue<RecordedRequest>()
    /**
     * Starts true, so getAndSet(false) returns true once: only the first contact_permissions
     * request gets a 500.
     */
    private val contactFails = java.util.concurrent.atomic.AtomicBoolean(true)
    /** When set, the saved addresses are answered only once it opens. */
    @Volatile private var addressGate: java.util.concurrent.CountDownLatch? = null

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            // Matches on the encoded path only, so query strings do not change the answer; any
            // other path gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/user_login/initiate" -> MockResponse().setBody("{\"message_uuid\":\"m-1\"}")
                "/user_login/verify_otp" -> MockResponse().setBody("{\"status\":\"success\",\"access_token\":\"tok-9\",\"user_id\":42,\"name\":\"Asha\"}")
                "/user/add_place" -> MockResponse().setBody("{}").also { sent.add(request) }
                "/user/address/delete" -> MockResponse().setBody("{\"status\":\"success\"}")
                "/user/added_places" -> MockResponse().setBody("{\"places\":[{\"id\":11,\"name\":\"Cafe Mondo\",\"locality_verbose\":\"Bandra West\"}," +
                    "{\"id\":12,\"name\":\"Dosa Hut\",\"locality_verbose\":\"Indiranagar\"}]}").also { sent.add(request) }
                "/user/contact_permissions" -> if (contactFails.getAndSet(false)) MockResponse().setResponseCode(500) else MockResponse().setBody(
                    "{\"header\":{\"title\":{\"text\":\"Contact sharing\"}},\"tabs\":[{\"id\":\"t1\",\"title\":\"Riders\",\"results\":[" +
                    "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"id\":\"r1\",\"title\":{\"text\":\"Share with riders\"}}}]}]}")
                "/user/address/get" -> MockResponse().setBody("{\"user\":{\"addresses\":[{\"id\":11,\"display_title\":\"Home\",\"display_subtitle\":\"Koramangala\",\"latitude\":12.9,\"longitude\":77.6,\"ui_data\":[{\"type\":\"image_text_snippet_type_33\"}]}," +
                    "{\"id\":12,\"display_title\":\"Work\",\"display_subtitle\":\"Indiranagar\",\"latitude\":12.9,\"longitude\":77.6}]}}").also { addressGate?.await(10, TimeUnit.SECONDS) }
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Set after start, because the URL carries the port the server picks on start.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared so the property does not carry over into a test run that does not set it.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Idles at least once, even when done is already true. It stops quietly after ten seconds, so
     * callers assert the outcome themselves afterwards.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * Depth-first, with the root first and each parent before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Any TextView subclass, such as Button or EditText, adds its text too.
     */
    private fun texts(a: Activity) = views(a.window.decorView).mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * Finds the first view whose text matches exactly and climbs from it, itself included, to the
     * first ancestor with a click listener. It throws if there is none.
     */
    private fun tap(a: Activity, text: String) =
        generateSequence(views(a.window.decorView).first { (it as? TextView)?.text?.toString() == text }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()

    /** Taps the row showing [text] on a page drawn in Compose. */
    private fun tapCompose(a: Activity, text: String) {
        val root = views(a.window.decorView).filterIsInstance<RootForTest>().first()
        // true asks for the merged tree, so text merged up from a row's children sits on the
        // clickable node itself.
        root.semanticsOwner.getAllSemanticsNodes(true).first {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** A finger's tap (down, up) at the centre of the shown view with [text]. */
    private fun fingerTap(a: Activity, text: String) {
        // Requires the view to be shown and to have a height, so hidden or unlaid copies of the
        // same text are skipped.
        val v = views(a.window.decorView).first { (it as? TextView)?.text?.toString() == text && it.isShown && it.height > 0 }
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // Both events share down time t. The point is the view's centre in window coordinates,
            // which is what the activity's dispatchTouchEvent passes to its window.
            a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        // Runs the click that the view posts on ACTION_UP.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun contactSharingShowsItsTabAfterAFailedLoadIsRetried() {
        val settings = openSettings()
        fingerTap(settings, ResourceHelper.getString(R.string.contact_number_sharing_title))
        // The page is built from the intent the settings row queued; its first request gets the
        // 500 answer.
        val page = Robolectric.buildActivity(ContactPermissionsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The first load fails: its message and Retry show, and a finger on Retry loads the page again.
        await { views(page.window.decorView).any { (it as? TextView)?.text?.toString() == "Retry" && it.isShown && it.height > 0 } }
        fingerTap(page, "Retry")
        // The retried request succeeds, because contactFails was cleared by the first one.
        await { texts(page).contains("Share with riders") }
        assertTrue(texts(page).containsAll(listOf("Contact sharing", "Share with riders")))
    }

    /** Splash, home, the server's "open_settings" action and its page's way on to all settings. */
    private fun openSettings(): SettingsActivity {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // Settings is reached through the server action item, just as a server-sent button would
        // trigger it.
        resolveActionItem(home, ActionItemData("open_settings"), null)
        // The settings page drawn in Compose (the default) leads on to all settings.
        val composeIntent = shadowOf(home).nextStartedActivity
        assertEquals(ComposeProfileActivity::class.java.name, composeIntent.component!!.className)
        val compose = Robolectric.buildActivity(ComposeProfileActivity::class.java, composeIntent).setup().get()
        // Lets Compose lay out its content so the semantics nodes exist before tapping.
        shadowOf(Looper.getMainLooper()).idle()
        tapCompose(compose, ResourceHelper.getString(R.string.account_settings_title))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(compose).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return settings
    }

    @Test
    fun aPlaceIsSentOnlyWithANameAndTheAddedPlacesAreListed() {
        val settings = openSettings()

        // Signed out, the row asks for the login; once signed in, it opens without asking again.
        tap(settings, ResourceHelper.getString(R.string.add_a_place))
        // While signed out, the first tap queues the sign-in flow, which signInByPhone completes;
        // the second tap must then queue AddPlaceActivity directly.
        signInByPhone(shadowOf(settings).nextStartedActivity)
        tap(settings, ResourceHelper.getString(R.string.add_a_place))
        val addIntent = shadowOf(settings).nextStartedActivity
        assertEquals(AddPlaceActivity::class.java.name, addIntent.component!!.className)
        val add = Robolectric.buildActivity(AddPlaceActivity::class.java, addIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Destructuring takes the first two EditTexts as name and address, in tree order; any
        // further fields are ignored.
        val (name, address) = views(add.window.decorView).filterIsInstance<EditText>()
        // A blank name is marked on its field and nothing goes out.
        tap(add, ResourceHelper.getString(R.string.add_place_submit))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ResourceHelper.getString(R.string.name_cant_blank), views(add.window.decorView).filterIsInstance<EditText>()[0].error?.toString())
        // No add_place request within 300 ms counts as nothing sent.
        assertNull(sent.poll(300, TimeUnit.MILLISECONDS))

        name.setText("Masala Corner")
        address.setText("12 Hill Road")
        tap(add, ResourceHelper.getString(R.string.add_place_submit))
        // Waits up to ten seconds for the request, and !! fails the test if none came. The body is
        // form-encoded.
        val form = sent.poll(10, TimeUnit.SECONDS)!!.body.readUtf8()
        // Name comes before address, and spaces are encoded as %20.
        assertEquals("name=Masala%20Corner&address=12%20Hill%20Road", form)
        // The page closes only after the server has answered, so the toast below is checked after
        // that.
        await { add.isFinishing }
        assertEquals(ResourceHelper.getString(R.string.add_place_sent), ShadowToast.getTextOfLatestToast())

        tap(settings, ResourceHelper.getString(R.string.added_places_title))
        val placesIntent = shadowOf(settings).nextStartedActivity
        assertEquals(AddedPlacesActivity::class.java.name, placesIntent.component!!.className)
        val places = Robolectric.buildActivity(AddedPlacesActivity::class.java, placesIntent).setup().get()
        await { texts(places).contains("Dosa Hut") }
        assertTrue(texts(places).containsAll(listOf("Cafe Mondo", "Bandra West", "Dosa Hut", "Indiranagar")))
        // Two places give three adapter items, so the list holds one item besides the places.
        assertEquals(3, views(places.window.decorView).filterIsInstance<RecyclerView>().first().adapter!!.itemCount)
    }

    @Test
    fun theAddressBookShowsTheAddressesThatCameWhileTheUserWasAway() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(Robolectric.buildActivity(Splash::class.java).setup().get())).setup().get()
        // Set before the book opens, so its address request stalls on the server until countDown.
        addressGate = java.util.concurrent.CountDownLatch(1)
        resolveActionItem(home, ActionItemData("open_address_book"), null)
        val book = Robolectric.buildActivity(UserAddressesActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        // The user leaves the page for a moment (the notification shade pulled down) and the addresses come meanwhile.
        book.pause()
        addressGate!!.countDown()
        // Waits until the rows are bound even though the page is paused.
        await { texts(book.get()).contains("Indiranagar") }
        book.resume()
        shadowOf(Looper.getMainLooper()).idle()
        // After resume the loading view must stay hidden and the list shown, and not be reset by
        // the resume.
        assertEquals(View.GONE, book.get().findViewById<View>(R.id.progress_container).visibility)
        assertEquals(View.VISIBLE, book.get().findViewById<View>(R.id.recycleView).visibility)
        assertTrue(texts(book.get()).containsAll(listOf("Home", "Koramangala", "Work", "Indiranagar")))
    }

    @Test
    fun deletingAnAddressTakesTheRowsUnderItAlong() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(Robolectric.buildActivity(Splash::class.java).setup().get())).setup().get()
        resolveActionItem(home, ActionItemData("open_address_book"), null)
        val book = Robolectric.buildActivity(UserAddressesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        await { texts(book).contains("Indiranagar") }
        // Home's options, then delete: its row and the separator under it go, Work stays.
        tap(book, ResourceHelper.getString(R.string.icon_font_3_dot_horizontal))
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the delete item, as a tap on that item
        // would do.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_delete))
        // Polls until fewer than five items remain, since the delete is answered by the server.
        await { book.addressAdapter.getDataCount() < 5 }
        assertEquals(listOf("HeaderItem", "FooterItem", "UserAddressItem"), book.addressAdapter.data.map { it.javaClass.simpleName })
    }
}
