package com.application.zomato.settings.generic.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.application.zomato.R
import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.signInFromHome
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.NetworkClients
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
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
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

/** Account deletion: reasons and comment from the settings list, confirmation, the delayed request and its outcome. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    private val server = MockWebServer()
    private var savedClient: OkHttpClient? = null
    private var deletion = MockResponse().setBody("{}")

    /** The deletion's enqueued call, run on the main thread as on a device (Retrofit under Robolectric would not). */
    private val calls = ArrayList<Runnable>()
    private val onMain = object : AbstractExecutorService() {
        override fun execute(command: Runnable) { calls.add(command) }
        override fun shutdown() {}
        override fun shutdownNow(): MutableList<Runnable> = ArrayList()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
    }

    @Before
    fun start() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                return loginAnswer(path) ?: if (path == "/user/delete") deletion else MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        savedClient?.let { NetworkClients.clients["Zomato"] = it } ?: NetworkClients.clients.remove("Zomato")
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** Confirms the deletion with a reason and a comment; the request goes out once the delay has passed. */
    private fun deleteWithReason(): DeleteAccountActivity {
        savedClient = NetworkClients.clients["Zomato"]
        NetworkClients.clients["Zomato"] = OkHttpClient.Builder().dispatcher(Dispatcher(onMain)).build()
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The app-start request the activity's start made is not part of this page.
        calls.clear()
        activity.confirmDeletion(listOf("I have another account"), "too many mails")

        val dialog = activity.dialog
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.progressView.visibility)
        val buttons = dialog.buttonView as ViewGroup
        (buttons.getChildAt(1) as Button).performClick()
        assertEquals(View.VISIBLE, dialog.progressView.visibility)
        assertEquals(View.GONE, dialog.contentView.visibility)
        assertEquals(View.GONE, dialog.buttonView.visibility)
        assertTrue(calls.isEmpty())

        // The request waits for the 1 s delay, then is sent from the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (calls.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        while (calls.isNotEmpty()) calls.removeAt(0).run()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { it.requestUrl!!.encodedPath == "/user/delete" }
        val form = sent.body.readUtf8().split("&").associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals("I have another account", form["reasons"])
        assertEquals("too many mails", form["comments"])
        return activity
    }

    @Test
    fun aConfirmedDeletionSignsOutAndRestartsAtHome() {
        signInFromHome()
        assertEquals("tok-9", SharedPrefsHelper.getString("access_token", null as String?))
        val activity = deleteWithReason()
        assertNull(SharedPrefsHelper.getString("access_token", null as String?))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertFalse(activity.dialog.isShowing)
    }

    @Test
    fun aFailedDeletionKeepsTheScreenAndSaysSo() {
        deletion = MockResponse().setResponseCode(500)
        val activity = deleteWithReason()
        assertFalse(activity.isFinishing)
        assertFalse(activity.dialog.isShowing)
        assertEquals(activity.getString(R.string.something_went_wrong_generic), ShadowToast.getTextOfLatestToast())
    }
}
