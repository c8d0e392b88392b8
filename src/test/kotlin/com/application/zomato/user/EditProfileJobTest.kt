/*
 * Drives a signed-in user from the order tracking page, through the Compose settings page and the
 * full settings list, into Edit profile, against a local mock server. Each test queues answers per
 * path with answer before the screens ask for them. The dispatcher hands out the oldest answer for
 * a path and records requests under /user/707 and /user/sfa/, so the test can check in order what
 * the app sent. The helpers find views by walking the window's tree, and touches go through the
 * activity's dispatchTouchEvent, so real hit-testing and click handling decide what is pressed.
 * start points the app.api.base_url property at the server, and stop clears it.
 */
package com.application.zomato.user

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.application.zomato.R
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.testutil.awaitMain
import com.application.zomato.testutil.signInFromHome
import com.application.zomato.testutil.tapTrackingRow
import com.application.zomato.testutil.trackingPageWithAction
import com.application.zomato.user.network.EditProfileData
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAFragment
import com.application.zomato.user.profile.views.profile2fa.view.Profile2FAActivity
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.profile.ComposeProfileActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.ArrayDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Settings' "Edit profile": the profile loads (a failure shows Retry), then a tap on the email opens its verification. */
@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest {

    private val server = MockWebServer()
    /**
     * Queued answers, keyed by encoded path. The dispatcher runs on the server's threads while the
     * test thread adds answers, so every read and write takes the map's lock.
     */
    private val answers = HashMap<String, ArrayDeque<MockResponse>>()
    /**
     * Requests to the user's profile and two-factor paths, in arrival order. poll with a timeout
     * blocks the test until the app has sent the next one.
     */
    private val sent = LinkedBlockingQueue<RecordedRequest>()

    /**
     * Queues the answer and returns that same MockResponse object. A caller's later change, such
     * as setHeadersDelay, therefore still applies to the answer the server will send.
     */
    private fun answer(path: String, body: String, code: Int = 200): MockResponse = MockResponse().setResponseCode(code).setBody(body)
        .also { synchronized(answers) { answers.getOrPut(path) { ArrayDeque() }.add(it) } }

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only the path picks the answer; a query string makes no difference.
                val path = request.requestUrl!!.encodedPath
                if (path.startsWith("/user/707") || path.startsWith("/user/sfa/")) sent.add(request)
                // poll takes the head, so two answers for one path are used first to last: for
                // /user/707/profile that is the 500, then the profile. A path with nothing left,
                // or never queued, gets a 404.
                return synchronized(answers) { answers[path]?.poll() } ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared before shutdown, so the next test starts without this server's url.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Depth-first list of v and all its descendants, with each parent before its children. Hidden
     * views are included; shown filters them out.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * isShown needs v and every ancestor to be visible, and the height check drops views that were
     * never laid out.
     */
    private fun shown(a: Activity) = views(a.window.decorView).filter { it.isShown && it.height > 0 }

    /** A finger's down and up at the centre of [v], which must stand with room on the window. */
    private fun touch(a: Activity, v: View) {
        val r = Rect()
        // getGlobalVisibleRect is false when no part of v is visible. The bottom check fails a
        // view pushed past the window's lower edge, so a tap never lands off screen.
        assertTrue(v.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= a.window.decorView.height)
        val time = android.os.SystemClock.uptimeMillis()
        a.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        a.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        // Runs the work the click posted, such as starting an activity or a fragment transaction,
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the first shown TextView whose text is exactly text, then walks up its parents to the
     * nearest view with a click listener, because a row may take the click on a container rather
     * than on its label. first throws if there is no such view.
     */
    private fun touchText(a: Activity, text: String) =
        touch(a, shown(a).first { it is TextView && it.text.toString() == text }.let { v -> generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() } })

    /** A finger on [field], then [text] typed as key events. */
    private fun type(a: Activity, field: View, text: String) {
        touch(a, field)
        // getEvents turns each character into down and up key events. These reach whichever view
        // holds focus, here the field just touched.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { a.dispatchKeyEvent(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theProfileLoadsAfterARetryAndItsEmailOpensVerification() {
        // Sign-in's two answers, then the tracking page, whose single row carries an open_settings
        // action with empty data.
        answer("/user_login/initiate", "{\"message_uuid\":\"m-1\"}")
        answer("/user_login/verify_otp", "{\"status\":\"success\",\"access_token\":\"tok-9\",\"user_id\":707,\"name\":\"Sita\",\"email\":\"sita@mail.test\"}")
        answer("/order/crystal", trackingPageWithAction("Your settings", "open_settings", "{}"))
        // The first answer, an error, comes slowly enough to see the loader.
        answer("/user/707/profile", "{}", 500).setHeadersDelay(1, TimeUnit.SECONDS)
        // Second profile answer, used by the Retry.
        answer("/user/707/profile", "{\"id\":707,\"name\":\"Sita Bar\"}")
        signInFromHome()

        // The tracking row's settings action, the Compose settings page, all settings, then "Edit profile".
        val composeIntent = tapTrackingRow()
        assertEquals(ComposeProfileActivity::class.java.name, composeIntent.component!!.className)
        val compose = Robolectric.buildActivity(ComposeProfileActivity::class.java, composeIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val all = ResourceHelper.getString(R.string.account_settings_title)
        // Compose draws no View per item, so the all-settings entry is found in the merged
        // semantics tree: the first clickable node whose text equals the string resource. Its
        // window bounds give the tap point.
        val bounds = views(compose.window.decorView).filterIsInstance<RootForTest>().first().semanticsOwner.getAllSemanticsNodes(true).first {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == all }
        }.boundsInWindow
        val time = android.os.SystemClock.uptimeMillis()
        compose.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, bounds.center.x, bounds.center.y, 0))
        compose.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, bounds.center.x, bounds.center.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The Compose tap starts SettingsActivity, which is read from the Compose activity's own
        // shadow.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(compose).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A finger drags the list up to bring the row clear.
        val t = android.os.SystemClock.uptimeMillis()
        // Ten moves of 30 px each carry the finger from y 440 up to 140 over 200 ms, and the up
        // lands there at 220 ms: a 300 px upward drag.
        settings.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160f, 440f, 0))
        (1..10).forEach { settings.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * it, MotionEvent.ACTION_MOVE, 160f, 440f - 30f * it, 0)) }
        settings.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 160f, 140f, 0))
        // A second of looper time lets the scroll settle before the row is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        touchText(settings, ResourceHelper.getString(R.string.edit_profile_title))
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()

        // The signed-in user's profile is asked for, under the loader; the server's error shows its message and Retry.
        val first = sent.poll(10, TimeUnit.SECONDS)!!
        assertEquals("GET /user/707/profile tok-9", "${first.method} ${first.requestUrl!!.encodedPath} ${first.getHeader("X-User-Access-Token")}")
        // Checked as soon as the request is seen: the 500's headers are held back for a second, so
        // the loader is still up.
        assertTrue(shown(page).any { it is ProgressBar })
        awaitMain { shown(page).any { it is Button } }
        assertTrue(shown(page).any { it is TextView && it.text.toString() == "HTTP 500 Server Error" })
        // single also asserts that the error screen shows exactly one Button.
        touch(page, shown(page).filterIsInstance<Button>().single())
        assertEquals("/user/707/profile", sent.poll(10, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)

        // Loaded: the overlay is gone; the name, the stored email and phone show with room.
        awaitMain { shown(page).any { it is TextView && it.text.toString() == "Sita Bar" } }
        assertFalse(page.binding.overlay.isShown)
        val texts = shown(page).mapNotNull { (it as? TextView)?.text?.toString() }
        // texts.toString() becomes the failure message, listing what did show. The phone number
        // appears in none of this test's answers.
        assertTrue(texts.toString(), texts.containsAll(listOf("Sita Bar", "sita@mail.test", "9876543210")))

        // A finger on the email opens its verification with the page's data; the update page keeps Submit off for the same email.
        touchText(page, "sita@mail.test")
        // The email row starts its page for a result, so it is read from
        // nextStartedActivityForResult.
        val verify = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Profile2FAActivity::class.java.name, verify.component!!.className)
        assertEquals("email", verify.getStringExtra("entity_type"))
        assertEquals("sita@mail.test", (verify.getSerializableExtra("user_data") as EditProfileData).email)
        // Queued before the 2FA activity is built, so they are ready whenever its screens ask.
        answer("/user/sfa/initiate", "{\"sfa_results\":{\"message_uuid\":\"m-2\",\"hash\":\"h-1\",\"auth_verification_type\":\"email\"}}")
        answer("/user/sfa/verify", "{\"results\":{\"entity\":\"email\",\"hash\":\"v-1\"},\"title\":{\"text\":\"Your new email\"},\"button\":{\"text\":\"Update\"}}")
        val twoFA = Robolectric.buildActivity(Profile2FAActivity::class.java, verify).setup().get()
        // A lambda, so each call reads whatever fragment sits in the container at that moment; it
        // changes from the OTP step to the update step.
        val top = { twoFA.supportFragmentManager.findFragmentById(R.id.frame_layout_container) }
        awaitMain { (top() as? Otp2FAFragment)?.binding != null }
        type(twoFA, (top() as Otp2FAFragment).binding!!.otpInput.editText, "4321")
        touch(twoFA, (top() as Otp2FAFragment).binding!!.submitButton)
        awaitMain { (top() as? UpdateContact2FAFragment)?.binding != null }
        val update = (top() as UpdateContact2FAFragment).binding!!
        // Typing the same email the page already holds leaves Submit off.
        type(twoFA, update.emailLayout.editText!!, "sita@mail.test")
        assertFalse(update.submitButton.isEnabled)
        // One more letter makes the email differ from the stored one, which turns Submit on.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("m".toCharArray()).forEach { twoFA.dispatchKeyEvent(it) }
        assertTrue(update.submitButton.isEnabled)
    }
}
