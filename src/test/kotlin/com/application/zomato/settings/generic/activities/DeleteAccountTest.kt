/*
 * The single test signs in and follows the settings action on a tracking row through the Compose
 * profile page, settings and account settings to DeleteAccountActivity. Every tap there is a
 * dispatched touch event, not performClick. The server puts each /user/delete request on deletions
 * and answers it with the current deletion response, which starts as a 500 and is swapped for a
 * success partway through. /order/crystal returns a tracking page carrying open_settings, and the
 * other paths go to loginAnswer or get a 404. The helpers scroll a RecyclerView to find a view,
 * touch the centre of its visible rect and build the next page from the started intent.
 */
package com.application.zomato.settings.generic.activities

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity
import com.application.zomato.settings.account.activities.AccountSettingsActivity
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.awaitMain
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.signInFromHome
import com.application.zomato.testutil.tapTrackingRow
import com.application.zomato.testutil.trackingPageWithAction
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.profile.ComposeProfileActivity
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

/** Account deletion, reached by finger from settings: the confirm dialog (message above Cancel / Delete), the ticked reason and the comment go with the confirmed request; a failure says so, a success signs out and restarts at home. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    private val server = MockWebServer()
    private val deletions = LinkedBlockingQueue<RecordedRequest>()
    @Volatile private var deletion = MockResponse().setResponseCode(500)

    @Before
    fun start() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // Recorded before the answer is chosen, so every deletion attempt is queued
                // whatever the reply.
                if (path == "/user/delete") deletions.add(request)
                if (path == "/order/crystal") return MockResponse().setBody(trackingPageWithAction("Your settings", "open_settings", "{}"))
                // When loginAnswer gives null for a path, the ?: falls through to the deletion
                // answer or a 404.
                return loginAnswer(path) ?: if (path == "/user/delete") deletion else MockResponse().setResponseCode(404)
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

    /**
     * Advances the main looper's clock by 200 ms, running delayed work due in that time, not only
     * work already due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** A finger's down and up at the centre of [v]'s visible part, through [dispatch] (the window it is in). */
    private fun touch(v: View, dispatch: (MotionEvent) -> Boolean) {
        val r = Rect()
        // A false result or zero height means the view is off screen or clipped away, and the
        // touch would miss it, so the test fails here.
        assertTrue(v.getGlobalVisibleRect(r) && r.height() > 0)
        val time = android.os.SystemClock.uptimeMillis()
        dispatch(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        // UP comes 50 ms after DOWN, shorter than the platform's long-press timeout, so it counts
        // as a tap.
        dispatch(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        idle()
    }

    /** The shown view on [from]'s list that [match] picks, scrolled to. */
    private fun onList(from: Activity, match: (View) -> Boolean): View {
        val list = views(from.window.decorView).filterIsInstance<RecyclerView>().first()
        // Tries up to ten scrolls of 150 px, idling after each so new rows bind; the first call
        // below throws if the view is still not shown.
        repeat(10) { if (views(list).none { it.isShown && match(it) }) { list.scrollBy(0, 150); idle() } }
        return views(list).first { it.isShown && match(it) }
    }

    /**
     * The matcher compares the exact text with the resource string, so a view showing extra text
     * does not match.
     */
    private fun text(id: Int): (View) -> Boolean = { it is TextView && it.text.toString() == ResourceHelper.getString(id) }

    /** Taps the row showing [id]'s text and returns the page it starts, of class [page]. */
    private fun <T : Activity> open(from: Activity, id: Int, page: Class<T>): T {
        val shown = onList(from, text(id))
        // Touches the nearest clickable ancestor through the activity's window, so any view above
        // the row that catches the touch would show up here.
        touch(generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }, from::dispatchTouchEvent)
        return opened(from, page)
    }

    private fun <T : Activity> opened(from: Activity, page: Class<T>): T {
        // Takes the next queued start and fails if it is not of class page.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(page.name, next.component!!.className)
        return Robolectric.buildActivity(page, next).setup().get().also { idle() }
    }

    /** Taps the delete button and confirms in the dialog; returns the request sent once the dialog has closed. */
    private fun deleteAndConfirm(delete: DeleteAccountActivity): Map<String, String> {
        // The page's button opens the dialog; the dialog's own button with the same text confirms.
        touch(onList(delete) { it is Button && text(R.string.delete_account_button)(it) }, delete::dispatchTouchEvent)
        val dialog = delete.dialog
        assertTrue(dialog.isShowing)
        touch(views(dialog.window!!.decorView).first { it is Button && text(R.string.delete_account_button)(it) }, dialog::dispatchTouchEvent)
        // The progress view must show straight after the confirm touch, before the request is
        // answered.
        assertEquals(View.VISIBLE, dialog.progressView.visibility)
        awaitMain { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        // poll() does not wait, so the request must already be queued when the dialog closes. Each
        // pair splits at its first "=" and the value is URL-decoded, so "too many mails" comes
        // back with its spaces.
        return deletions.poll()!!.body.readUtf8().split("&")
            .associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
    }

    @Test
    fun aFailedDeletionSaysSoAndAConfirmedOneSignsOutAndRestartsAtHome() {
        signInFromHome()
        // The sign-in must have stored the token, so that its removal can be checked at the end.
        assertEquals("tok-9", SharedPrefsHelper.getString("access_token", null as String?))
        // The server's settings action on a tracking row, tapped.
        val composeIntent = tapTrackingRow()
        assertEquals(ComposeProfileActivity::class.java.name, composeIntent.component!!.className)
        val compose = Robolectric.buildActivity(ComposeProfileActivity::class.java, composeIntent).setup().get().also { idle() }
        val title = ResourceHelper.getString(R.string.account_settings_title)
        val root = views(compose.window.decorView).filterIsInstance<RootForTest>().first()
        val bounds = root.semanticsOwner.getAllSemanticsNodes(true).first {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == title }
        }.boundsInWindow
        val time = android.os.SystemClock.uptimeMillis()
        // A Compose node is not a View, so the touch goes to the activity at the centre of the
        // node's window bounds.
        compose.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, bounds.center.x, bounds.center.y, 0))
        compose.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, bounds.center.x, bounds.center.y, 0))
        idle()
        val settings = opened(compose, SettingsActivity::class.java)
        val account = open(settings, R.string.account_settings_title, AccountSettingsActivity::class.java)
        val delete = open(account, R.string.delete_account_title, DeleteAccountActivity::class.java)

        // The "why" prompt spans the list, and its laid-out lines hold its whole text.
        val prompt = onList(delete, text(R.string.delete_account_reason_prompt)) as TextView
        // Matching its parent's width shows that the prompt spans the list rather than wrapping to
        // its text.
        assertEquals((prompt.parent as View).width, prompt.width)
        // The last line ending at the text's length means nothing is cut off, and a layout no
        // taller than the view means no line is clipped.
        assertTrue(prompt.layout.getLineEnd(prompt.layout.lineCount - 1) == prompt.text.length && prompt.layout.height <= prompt.height)

        // The confirm dialog's message stands above Cancel / Delete; Cancel closes it by finger.
        touch(onList(delete) { it is Button && text(R.string.delete_account_button)(it) }, delete::dispatchTouchEvent)
        val dialog = delete.dialog
        val message = Rect().also { views(dialog.window!!.decorView).first { it.isShown && text(R.string.delete_account_confirm_message)(it) }.getGlobalVisibleRect(it) }
        val buttons = Rect().also { dialog.buttonView.getGlobalVisibleRect(it) }
        // The rects are printed if the check fails; the message's bottom must not go below the top
        // of the buttons.
        assertTrue("message $message, buttons $buttons", message.height() > 0 && buttons.height() > 0 && message.bottom <= buttons.top)
        touch(views(dialog.window!!.decorView).first { it is Button && text(R.string.cancel)(it) }, dialog::dispatchTouchEvent)
        assertFalse(dialog.isShowing)

        // A reason ticked and a comment typed go with the confirmed request; the server's failure keeps the page and says so.
        touch(onList(delete, text(R.string.delete_account_reason_other_account)), delete::dispatchTouchEvent)
        touch(onList(delete) { it is EditText }, delete::dispatchTouchEvent)
        // The virtual keyboard map turns the characters into key events, so the text reaches the
        // focused field the way typed keys would.
        android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("too many mails".toCharArray()).forEach { delete.dispatchKeyEvent(it) }
        val form = deleteAndConfirm(delete)
        assertEquals(ResourceHelper.getString(R.string.delete_account_reason_other_account), form["reasons"])
        assertEquals("too many mails", form["comments"])
        // The failed deletion leaves the page open and shows a toast instead.
        assertFalse(delete.isFinishing)
        assertEquals(delete.getString(R.string.something_went_wrong_generic), ShadowToast.getTextOfLatestToast())

        // Confirmed again and deleted, the user is signed out and the app starts again at home.
        deletion = MockResponse().setBody("{}")
        deleteAndConfirm(delete)
        // The success cleared the stored token.
        assertNull(SharedPrefsHelper.getString("access_token", null as String?))
        assertEquals(HomeActivity::class.java.name, shadowOf(delete).nextStartedActivity.component!!.className)
        assertTrue(delete.isFinishing)
    }
}
