package com.application.zomato.login.v2

import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.GoogleApiAvailabilityLight
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The login screen asks the server for its login config: the heading and the login buttons it offers. */
@RunWith(RobolectricTestRunner::class)
class LoginConfigFetchTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // The login service is built once a run, so the server keeps one loopback port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("app.api.base_url", server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        info.metaData = (info.metaData ?: Bundle()).apply {
            putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        }
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** Fetches the config as the login fragment does and waits until the view model has it. */
    private fun fetch(viewModel: LoginViewModel, answer: String) {
        server.enqueue(MockResponse().setBody(answer))
        viewModel.events.value = null
        viewModel.fetchLoginDetails()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.events.value != LoginAction2.ResendAction && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.path!!.startsWith("/get_login_configs.json?device_id="))
    }

    @Test
    fun theServersConfigReplacesTheHeadingAndButtonsOnlyWhereItGivesThem() {
        val viewModel = LoginViewModel(LoginRepository(LoginDataFetcher()))
        assertEquals(listOf("phone_number", "google", "facebook", "email"), viewModel.loginOptions.map { it.type })

        fetch(viewModel, "{\"login_page_text\":{\"heading_text\":\"Hungry? Sign in\"}," +
            "\"login_buttons_v2\":[{\"type\":\"phone_number\"},{\"type\":\"google\"}]}")
        assertEquals("Hungry? Sign in", viewModel.headingData.value)
        assertEquals(listOf("phone_number", "google"), viewModel.loginOptions.map { it.type })

        // No button list keeps the buttons shown; an empty one takes them all away.
        fetch(viewModel, "{}")
        assertEquals(listOf("phone_number", "google"), viewModel.loginOptions.map { it.type })
        fetch(viewModel, "{\"login_buttons_v2\":[]}")
        assertEquals(emptyList<String>(), viewModel.loginOptions.map { it.type })
        assertEquals("Hungry? Sign in", viewModel.headingData.value)
    }
}
