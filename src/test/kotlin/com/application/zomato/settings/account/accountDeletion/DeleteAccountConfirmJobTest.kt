package com.application.zomato.settings.account.accountDeletion

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity
import com.application.zomato.settings.account.activities.AccountSettingsActivity
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.signInFromHome
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.profile.ComposeProfileActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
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
import java.time.Duration

/** Settings -> account -> delete account: the confirm dialog shows its message above Cancel / Delete, and Cancel closes it by finger. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountConfirmJobTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                loginAnswer(request.requestUrl!!.encodedPath) ?: MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun shown(root: View, text: String) = views(root).first { it is TextView && it.isShown && it.text.toString() == text }

    /** A finger's down and up at the centre of [v]'s visible part, through [dispatch] (the window it is in). */
    private fun touch(v: View, dispatch: (MotionEvent) -> Boolean) {
        val r = Rect()
        assertTrue(v.getGlobalVisibleRect(r) && r.height() > 0)
        val time = android.os.SystemClock.uptimeMillis()
        dispatch(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        dispatch(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        idle()
    }

    /** The row showing [text] on [from]'s list, scrolled to, and the view in it that takes its tap. */
    private fun row(from: Activity, text: String): View {
        val list = views(from.window.decorView).filterIsInstance<RecyclerView>().first()
        repeat(10) { if (views(list).none { it is TextView && it.text.toString() == text }) { list.scrollBy(0, 150); idle() } }
        return views(list).filter { it is TextView && it.isShown && it.text.toString() == text }
            .firstNotNullOf { v -> generateSequence(v) { it.parent as? View }.takeWhile { it !== list }.firstOrNull { it.hasOnClickListeners() } }
    }

    /** Taps the row showing [text] and returns the page it starts, of class [page]. */
    private fun <T : Activity> open(from: Activity, text: String, page: Class<T>): T {
        touch(row(from, text), from::dispatchTouchEvent)
        val next = shadowOf(from).nextStartedActivity
        assertEquals(page.name, next.component!!.className)
        return Robolectric.buildActivity(page, next).setup().get().also { idle() }
    }

    @Test
    fun theConfirmDialogsMessageStandsAboveItsButtons() {
        val home = signInFromHome()
        resolveActionItem(home, ActionItemData("open_settings"), null)
        val compose = Robolectric.buildActivity(ComposeProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        val title = ResourceHelper.getString(R.string.account_settings_title)
        val root = views(compose.window.decorView).filterIsInstance<RootForTest>().first()
        val bounds = root.semanticsOwner.getAllSemanticsNodes(true).first {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == title }
        }.boundsInWindow
        val time = android.os.SystemClock.uptimeMillis()
        compose.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, bounds.center.x, bounds.center.y, 0))
        compose.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, bounds.center.x, bounds.center.y, 0))
        idle()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(compose).nextStartedActivity).setup().get()
        idle()
        val account = open(settings, title, AccountSettingsActivity::class.java)
        val delete = open(account, ResourceHelper.getString(R.string.delete_account_title), DeleteAccountActivity::class.java)

        touch(row(delete, ResourceHelper.getString(R.string.delete_account_button)), delete::dispatchTouchEvent)
        val dialog = delete.dialog
        assertTrue(dialog.isShowing)
        val window = dialog.window!!.decorView
        val message = Rect().also { shown(window, ResourceHelper.getString(R.string.delete_account_confirm_message)).getGlobalVisibleRect(it) }
        val buttons = Rect().also { dialog.buttonView.getGlobalVisibleRect(it) }
        assertTrue("message $message, buttons $buttons", message.height() > 0 && buttons.height() > 0 && message.bottom <= buttons.top)
        touch(shown(window, ResourceHelper.getString(R.string.cancel)), dialog::dispatchTouchEvent)
        assertFalse(dialog.isShowing)
    }
}
