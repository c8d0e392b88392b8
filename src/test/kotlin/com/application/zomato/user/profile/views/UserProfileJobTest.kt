/*
 * Runs user profile flows against a MockWebServer. Its dispatcher serves the profile of user 42,
 * login paths through loginAnswer, and fixed answers for the been-here, cover photo and foodies
 * pages, recording requests in separate queues. Two atomic flags each make a profile or foodies
 * request fail once with 500 so Retry can be exercised, and `rows` sets the profile's rows per
 * test. openProfile goes through ShortlinkRouter with an https link, takes the UserProfileActivity
 * intent it started, and waits for the first profile request. Tests about one's own profile call
 * signInFromHome first.
 */
package com.application.zomato.user.profile.views

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.user.FoodiesFollowActivity
import com.application.zomato.user.cover.view.CoverPhotoActivity
import com.application.zomato.user.cover.view.CoverPhotoFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.application.zomato.user.EditProfileActivity
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.signInFromHome
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A user's profile from its link (Retry after a failed answer): the header and the profile's rows; only one's own header opens editing.
 * From the profile: the user's been-here list, and on one's own the cover photo picker and the foodies to follow.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileJobTest {

    private val server = MockWebServer()
    /**
     * Holds only requests for /user/42/profile, failed ones included.
     */
    private val sent = LinkedBlockingQueue<RecordedRequest>()
    /** The been-here, cover photo and foodies pages' answers by path, and their requests. */
    private val answers = mapOf(
        "/user/42/been_here" to "[{\"id\":11,\"name\":\"Cafe Mondo\",\"locality_verbose\":\"Bandra West\"},{\"id\":12,\"name\":\"Dosa Hut\",\"locality_verbose\":\"Indiranagar\"}]",
        "/user/cover_photos" to "{\"photos\":[{\"photo_id\":\"p1\",\"photo_url\":\"http://img/1.jpg\",\"position\":1},{\"photo_id\":\"p2\",\"photo_url\":\"http://img/2.jpg\",\"position\":2}]}",
        "/user/cover_photo" to "{}",
        "/user/foodies_to_follow" to "{\"results\":[" + row("f1", "Meera K") + "," + row("f2", "Rahul S") + "]}")
    /**
     * Holds only requests answered from `answers`.
     */
    private val other = LinkedBlockingQueue<RecordedRequest>()
    /**
     * Starts true, so the first foodies request fails; getAndSet makes this happen only once.
     */
    private val foodiesFail = java.util.concurrent.atomic.AtomicBoolean(true)
    /**
     * Off by default; a test sets it to fail the next profile load once.
     */
    private val profileFail = java.util.concurrent.atomic.AtomicBoolean(false)
    /**
     * Read on the server thread when the profile is answered, so tests assign it before opening
     * the profile; by default a plain row and a deeplink row.
     */
    @Volatile private var rows = row("a", "Reviews") + "," + row("b", "Photos", ",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://photos/42\"}}")

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // Checked before anything else; getAndSet(false) returns true only for the first
                // foodies request.
                if (path == "/user/foodies_to_follow" && foodiesFail.getAndSet(false)) return MockResponse().setResponseCode(500)
                // loginAnswer is tried first, then `answers` (recording the request in `other`),
                // then 404; a path that loginAnswer handles never reaches `answers`.
                if (path != "/user/42/profile") return loginAnswer(path) ?: answers[path]?.let { MockResponse().setBody(it).also { other.add(request) } } ?: MockResponse().setResponseCode(404)
                // Queued before the fail check, so a failed load still counts as sent.
                sent.add(request)
                if (profileFail.getAndSet(false)) return MockResponse().setResponseCode(500)
                // `rows` is read here, at answer time.
                return MockResponse().setBody("{\"id\":42,\"name\":\"Asha Rao\",\"subtitle\":\"12 reviews\",\"results\":[" + rows + "]}")
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun row(id: String, title: String, action: String = "") =
        "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"id\":\"$id\",\"title\":{\"text\":\"$title\"}$action}}"

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * Pre-order list of the view and all its descendants, the root included.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun openProfileLink(): UserProfileActivity = openProfile().get()

    private fun openProfile(): org.robolectric.android.controller.ActivityController<UserProfileActivity> {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/u/42"))).setup().get()
        // Drains the router's started activities until the profile one; `first` throws if the
        // router started none.
        val intent = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == UserProfileActivity::class.java.name }
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        // Blocks until the first profile request; `!!` fails the test if none comes within ten
        // seconds.
        sent.poll(10, TimeUnit.SECONDS)!!
        return profile
    }

    /** A finger's tap (down, up) at the centre of [v] through [activity]'s window. */
    private fun tap(activity: android.app.Activity, v: View) {
        // Centre as floats, e.g. a 300x80 view at (40, 200) is touched at (190, 240).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * First view with exactly this text; `first` throws if there is none, so a bare call serves as
     * an assertion.
     */
    private fun text(profile: android.app.Activity, value: String) =
        views(profile.window.decorView).first { (it as? TextView)?.text?.toString() == value }

    @Test
    fun anotherUsersProfileShowsItsHeaderAndRows() {
        // The first profile answer is a 500.
        profileFail.set(true)
        val profile = openProfileLink()
        // The first answer fails: its message and Retry show with room, and a finger on Retry loads the profile.
        await { views(profile.window.decorView).any { (it as? TextView)?.text?.toString() == "Retry" && it.isShown && it.height > 0 } }
        tap(profile, text(profile, "Retry"))
        // Retry sends a second profile request.
        sent.poll(10, TimeUnit.SECONDS)!!
        val list = views(profile.window.decorView).filterIsInstance<RecyclerView>().first()
        await { (list.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, list.adapter!!.itemCount)
        // The subtitle from the answer is on screen.
        text(profile, "12 reviews")
        // A finger on a row runs the row's action.
        tap(profile, text(profile, "Photos"))
        assertTrue(generateSequence { shadowOf(profile).nextStartedActivity }.any { it.dataString == "zomato://photos/42" })
        // Someone else's header does not open profile editing.
        tap(profile, text(profile, "Asha Rao").parent as View)
        // Drains started activities; none may be the edit screen.
        assertTrue(generateSequence { shadowOf(profile).nextStartedActivity }.none { it.component?.className == EditProfileActivity::class.java.name })
    }

    @Test
    fun aRowsCallActionOpensTheDialerWithItsNumber() {
        // The first row carries a call action with a number.
        rows = row("c", "Call Asha", ",\"click_action\":{\"type\":\"call\",\"call\":{\"number\":\"9876543210\"}}") + "," + row("a", "Reviews")
        val profile = openProfileLink()
        await { views(profile.window.decorView).any { (it as? TextView)?.text?.toString() == "Call Asha" } }
        tap(profile, text(profile, "Call Asha"))
        // A call action opens the dialer with a tel: uri instead of placing the call.
        val dial = generateSequence { shadowOf(profile).nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:9876543210", dial.dataString)
    }

    @Test
    fun theProfileShowsAgainAfterTheScreenTurns() {
        // The controller is kept so the activity can be recreated.
        val profile = openProfile()
        await { views(profile.get().window.decorView).any { (it as? TextView)?.text?.toString() == "12 reviews" } }
        // recreate destroys and rebuilds the activity as a configuration change does;
        // `profile.get()` then returns the new instance.
        profile.recreate()
        await { views(profile.get().window.decorView).any { (it as? TextView)?.text?.toString() == "12 reviews" && it.isShown } }
        assertTrue(text(profile.get(), "12 reviews").isShown)
    }

    @Test
    fun onesOwnHeaderOpensProfileEditing() {
        signInFromHome() // as user 42
        val profile = openProfileLink()
        await { views(profile.window.decorView).any { (it as? TextView)?.text?.toString() == "Asha Rao" } }
        tap(profile, text(profile, "Asha Rao").parent as View)
        assertTrue(generateSequence { shadowOf(profile).nextStartedActivity }.any { it.component?.className == EditProfileActivity::class.java.name })
    }

    @Test
    fun theBeenHereListShowsTheRestaurantsAndOpensOne() {
        val profile = openProfileLink()
        // The been-here entry is found by its string resource.
        tap(profile, text(profile, ResourceHelper.getString(R.string.profile_been_here)))
        await { views(profile.window.decorView).any { (it as? TextView)?.text?.toString() == "Dosa Hut" } }
        // The list's first page is asked for with start=0 and count=20.
        assertEquals("start=0&count=20", other.poll(1, TimeUnit.SECONDS)!!.requestUrl!!.encodedQuery)
        // Someone else's profile offers no cover photo change or foodies to follow.
        assertTrue(views(profile.window.decorView).none { (it as? TextView)?.text?.toString() == ResourceHelper.getString(R.string.profile_change_cover) })
        tap(profile, text(profile, "Cafe Mondo").parent as View)
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(ResMenuCartActivity::class.java.name, next.component!!.className)
        // res_id 11 is the id of the first been-here entry, passed in the "Init" bundle.
        assertEquals(11, next.getBundleExtra("Init")!!.getInt("res_id"))
    }

    @Test
    fun aPickedCoverPhotoIsSetFromOnesOwnProfile() {
        signInFromHome() // as user 42
        val profile = openProfileLink()
        await { views(profile.window.decorView).any { (it as? TextView)?.text?.toString() == "Asha Rao" } }
        tap(profile, text(profile, ResourceHelper.getString(R.string.profile_change_cover)))
        // The picker is built from the intent the profile started.
        val cover = Robolectric.buildActivity(CoverPhotoActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val grid = views(cover.window.decorView).filterIsInstance<RecyclerView>().first()
        // Both photos from /user/cover_photos are in the grid.
        await { (grid.adapter?.itemCount ?: 0) == 2 }
        assertEquals("/user/cover_photos", other.poll(1, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        val save = views(cover.window.decorView).filterIsInstance<ZButton>().first()
        // Nothing picked yet: saving is off and sends nothing.
        assertFalse(save.isEnabled)
        tap(cover, save)
        // A 300 ms poll returning null shows that nothing was sent.
        assertNull(other.poll(300, TimeUnit.MILLISECONDS))
        // Position 1 is the second photo, p2.
        tap(cover, grid.findViewHolderForAdapterPosition(1)!!.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
        tap(cover, save)
        // Saving posts the picked photo's id as a form body.
        assertEquals("photo_id=p2", other.poll(10, TimeUnit.SECONDS)!!.body.readUtf8())
        await { cover.isFinishing }
        // The finished picker returns the picked id in its result.
        assertEquals("p2", shadowOf(cover).resultIntent.getStringExtra(CoverPhotoFragment.EXTRA_PHOTO_ID))
    }

    @Test
    fun foodiesToFollowAreListedFromOnesOwnProfile() {
        signInFromHome() // as user 42
        val profile = openProfileLink()
        // The foodies flag is still set, so this page's first load fails.
        tap(profile, text(profile, ResourceHelper.getString(R.string.profile_foodies_to_follow)))
        val foodies = Robolectric.buildActivity(FoodiesFollowActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        // The first answer fails: its message and Retry show, and a finger on Retry loads the page again.
        await { views(foodies.window.decorView).any { (it as? TextView)?.text?.toString() == "Retry" && it.isShown && it.height > 0 } }
        tap(foodies, text(foodies, "Retry"))
        await { views(foodies.window.decorView).any { (it as? TextView)?.text?.toString() == "Rahul S" } }
        assertEquals("/user/foodies_to_follow", other.poll(1, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        text(foodies, "Meera K")
        // The cross closes the page.
        tap(foodies, text(foodies, ResourceHelper.getString(R.string.icon_font_cross)))
        assertTrue(foodies.isFinishing)
    }
}
