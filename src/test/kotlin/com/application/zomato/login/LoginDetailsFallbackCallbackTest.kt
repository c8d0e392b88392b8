/*
 * Sends a sign-up call through Retrofit to a MockWebServer, with the response going to a
 * LoginDetailsFallbackCallback that wraps a WeakLoginCallback around a recording activity. The
 * test checks what that screen is told: the login details on success, or otherwise a login prompt
 * with NETWORK_CALL_FAILURE, a shown message and a default message. Each signUp call enqueues one
 * response just before its request, so the responses are used in call order.
 */
package com.application.zomato.login

import com.application.zomato.R
import com.zomato.loginkit.BaseLoginActivity
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.LoginPrompt
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginDetailsFallbackCallbackTest {

    /** A login screen that records what the sign-up flow tells it. */
    class SignUpScreen : BaseLoginActivity<LoginOTPVerificationResponse>() {
        /**
         * Blocking, so the test can wait with a timeout for the one callback each sign-up
         * triggers; each entry is a list, so a whole callback is compared at once.
         */
        val told = LinkedBlockingQueue<Any>()
        override fun startLoginFlow(loginSource: LoginSource) {}
        override fun resumeLoginFlow(loginSource: LoginSource) {}
        override fun showLoginPrompt(source: LoginSource, prompt: LoginPrompt?) {
            told.add(listOf(source, prompt?.errorType, prompt?.errorMessage, prompt?.defaultMessage))
        }
        override fun handleLoginDetails(source: LoginSource, loginDetails: LoginDetails) {
            told.add(listOf(source, loginDetails.accessToken))
        }
    }

    /**
     * Started as soon as the instance is created, since JUnit creates a new instance for each test
     * and `api` needs its URL.
     */
    private val server = MockWebServer().apply { start() }
    private val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
        .build().create(LoginApi::class.java)

    @After
    fun stop() = server.shutdown()

    private fun signUp(answer: MockResponse): Any {
        server.enqueue(answer)
        // Built without setup, so its lifecycle does not run; it only has to receive the
        // callbacks.
        val screen = Robolectric.buildActivity(SignUpScreen::class.java).get()
        api.signUp("a@example.com", "Asha", mapOf("client_id" to "app"))
            .enqueue(LoginDetailsFallbackCallback(WeakLoginCallback(LoginSource.EMAIL_SIGN_UP, screen)))
        // `!!` fails the test if the screen is told nothing within 10 seconds.
        return screen.told.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun signUpLogsInOrShowsTheGenericPromptWithTheReason() {
        assertEquals(listOf(LoginSource.EMAIL_SIGN_UP, "tok-9"),
            signUp(MockResponse().setBody("{\"user\":{\"status\":\"success\",\"access_token\":\"tok-9\"}}")))

        // A refusal without any text shows the generic text and names the status-zero reason.
        val generic = RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong_generic)
        // With no message in the refusal, the prompt shows the generic resource string and carries
        // the status-zero message as its default.
        assertEquals(listOf(LoginSource.EMAIL_SIGN_UP, FailureReason.NETWORK_CALL_FAILURE, generic, LoginApiClient.loginDetailsStatusZeroMessage),
            signUp(MockResponse().setBody("{\"user\":{\"status\":\"failed\"}}")))

        // The server's display message is shown when it gives one.
        assertEquals(listOf(LoginSource.EMAIL_SIGN_UP, FailureReason.NETWORK_CALL_FAILURE, "Email taken", "Email taken"),
            signUp(MockResponse().setBody("{\"user\":{\"status\":\"failed\",\"display_message\":\"Email taken\"}}")))
    }
}
