package com.application.zomato.user.profile.views

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.user.EditProfileActivity
import com.zomato.commons.helpers.SharedPrefsHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A user's profile from its link: the header and the profile's rows; only one's own header opens editing. */
@RunWith(RobolectricTestRunner::class)
class UserProfileJobTest {

    private val server = MockWebServer()
    private val sent = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.requestUrl!!.encodedPath != "/user/42/profile") return MockResponse().setResponseCode(404)
                sent.add(request)
                return MockResponse().setBody("{\"id\":42,\"name\":\"Asha Rao\",\"subtitle\":\"12 reviews\",\"results\":[" +
                    row("a", "Reviews") + "," + row("b", "Photos") + "]}")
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

    private fun row(id: String, title: String) =
        "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"id\":\"$id\",\"title\":{\"text\":\"$title\"}}}"

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun openProfileLink(): UserProfileActivity {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/u/42"))).setup().get()
        val intent = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == UserProfileActivity::class.java.name }
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        sent.poll(10, TimeUnit.SECONDS)!!
        return profile
    }

    private fun text(profile: UserProfileActivity, value: String) =
        views(profile.window.decorView).first { (it as? TextView)?.text?.toString() == value }

    @Test
    fun anotherUsersProfileShowsItsHeaderAndRows() {
        SharedPrefsHelper.putInt(7, "uid")
        val profile = openProfileLink()
        val list = views(profile.window.decorView).filterIsInstance<RecyclerView>().first()
        await { (list.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, list.adapter!!.itemCount)
        text(profile, "12 reviews")
        // Someone else's header does not open profile editing.
        (text(profile, "Asha Rao").parent as View).performClick()
        assertTrue(generateSequence { shadowOf(profile).nextStartedActivity }.none { it.component?.className == EditProfileActivity::class.java.name })
    }

    @Test
    fun onesOwnHeaderOpensProfileEditing() {
        SharedPrefsHelper.putInt(42, "uid")
        val profile = openProfileLink()
        await { views(profile.window.decorView).any { (it as? TextView)?.text?.toString() == "Asha Rao" } }
        (text(profile, "Asha Rao").parent as View).performClick()
        assertTrue(generateSequence { shadowOf(profile).nextStartedActivity }.any { it.component?.className == EditProfileActivity::class.java.name })
    }
}
