/*
 * Sends a link-account call through Retrofit to a MockWebServer and checks what
 * LoginOtpVerificationCallback tells a LoginResultHandler. A successful answer gives a
 * LoginDetails built from its top-level fields. A refusal gives onError with the server's message
 * and no failure text. An HTTP error gives onError with no message and the status code as text.
 * The sent request's path and form body are checked as well.
 */
package com.application.zomato.login

import com.zomato.loginkit.model.LoginDetails
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginOtpVerificationCallbackTest {

    /**
     * Started when the instance is created; each test gets a new instance and therefore a new
     * server.
     */
    private val server = MockWebServer().apply { start() }
    private val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
        .build().create(LoginApi::class.java)

    @After
    fun stop() = server.shutdown()

    /** Links a social account to the login session as the login screen does, and returns what the screen is told. */
    private fun link(answer: MockResponse): Any {
        server.enqueue(answer)
        val told = LinkedBlockingQueue<Any>()
        // Records onLoginDetails as the details object and onError as a (message, failure) pair,
        // so the tests can tell the two apart by type.
        val screen = object : LoginResultHandler {
            override fun onStart() {}
            override fun onLoginDetails(loginDetails: LoginDetails) { told.add(loginDetails) }
            override fun onError(message: String?, failureMessage: String?) { told.add(message to failureMessage) }
        }
        api.linkAccount("h-1", "fb-token", "email", "", false, mapOf("client_id" to "app"))
            .enqueue(LoginOtpVerificationCallback(screen))
        // `!!` fails the test if no callback arrives within 10 seconds.
        return told.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun aLinkedAccountLogsTheUserIn() {
        // The "message" field in a successful answer does not affect the details that are read.
        val details = link(MockResponse().setBody("{\"status\":\"success\",\"access_token\":\"tok-5\",\"user_id\":42," +
            "\"email\":\"a@example.com\",\"name\":\"Asha\",\"thumb\":\"t.jpg\",\"message\":\"ignored\"}")) as LoginDetails
        assertEquals(listOf("tok-5", 42, "a@example.com", "Asha", "t.jpg"),
            listOf(details.accessToken, details.id, details.email, details.name, details.thumb))
        val request = server.takeRequest()
        // The extra map is sent as query parameters on the link path.
        assertEquals("/user_login/link?client_id=app", request.path)
        // The form body starts with the hash, token and permission in that order; `startsWith`
        // leaves any later fields unchecked.
        assertTrue(request.body.readUtf8().startsWith("hash=h-1&fb_token=fb-token&fb_permission=email"))
    }

    @Test
    fun refusalsGiveTheServersMessageAndBrokenAnswersTheirCode() {
        assertEquals("Account already linked" to null,
            link(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Account already linked\"}")))
        // A 503 with no body gives the code as a string, "503", and no message.
        assertEquals(null to "503", link(MockResponse().setResponseCode(503)))
    }
}
