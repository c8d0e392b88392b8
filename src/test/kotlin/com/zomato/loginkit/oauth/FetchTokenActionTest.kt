/*
 * Runs FetchTokenAction to completion with runBlocking against a MockWebServer whose queued
 * responses are handed out strictly in request order. fetch builds a login helper whose listener
 * is a no-op proxy and whose runAction does nothing, then starts the action at the server's
 * authorize URL. The success test queues the six steps: consent redirect, consent page, consent
 * post, code redirect, callback, token. It checks the returned Resource, the communicator's events
 * and the recorded requests. The refusal test stops after the consent post.
 */
package com.zomato.loginkit.oauth

import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.loginkit.LoginKitConfig
import com.zomato.loginkit.LoginListener
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The OAuth token flow: consent challenge, consent, authorize code, token, against the (local) server. */
@RunWith(RobolectricTestRunner::class)
class FetchTokenActionTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        // The communicator is cleared so a later test does not report into this test's event list.
        LoginKitConfig.communicator = null
        server.shutdown()
    }

    private fun fetch(): Resource<*> {
        // Every LoginListener method answers null, which suits only void or object-returning
        // methods; one returning a primitive would throw NullPointerException.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginListener::class.java)) { _, _, _ -> null } as LoginListener
        val helper = object : OauthBaseLoginHelperImpl<LoginOTPVerificationResponse>(listener, object : LoginKitConfig.OauthNetworkUtil {}) {
            override fun runAction(request: LoginActionRequest) = Unit
        }
        // The action is called through its invoke operator, starting from an authorize URL with a
        // client query parameter.
        return runBlocking { FetchTokenAction(helper, server.url("/oauth2/auth?client=app").toString(), OauthLoginType.OTP)() }
    }

    /**
     * Relative Location values are resolved against the server, so each redirect stays on the
     * local server.
     */
    private fun redirect(to: String) = MockResponse().setResponseCode(302).setHeader("Location", to)

    @Test
    fun theFlowTradesTheConsentChallengeAndCodeForTheUsersTokenAndReportsIt() {
        // Stored before the flow starts; the token request must send it back as code_verifier.
        SharedPrefsHelper.putString("code_verifier", "ver-1")
        val events = mutableListOf<String>()
        LoginKitConfig.communicator = object : LoginKitConfig.LoginKitCommunicator {
            override fun updateOauthEnabled(oauthEnabled: Boolean) { events += "oauth_enabled=$oauthEnabled" }
            override fun onTokenFetched() { events += "token" }
        }
        // Queue order matters: the request at index 2 is the consent post, index 3 follows its
        // redirect_to, and index 5 is the token exchange.
        server.enqueue(redirect("/consent?consent_challenge=cc-7"))
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setBody("{\"status\":true,\"redirect_to\":\"${server.url("/oauth2/auth?consent=1")}\"}"))
        server.enqueue(redirect("/callback?code=code-9"))
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setBody("{\"status\":true,\"access_token\":\"tok-1\",\"user_id\":5}"))

        val result = fetch()

        assertEquals(Resource.Status.SUCCESS, result.status)
        assertEquals("tok-1", (result.data as LoginOTPVerificationResponse).accessToken)
        // Only the token event is reported; updateOauthEnabled is not called on success.
        assertEquals(listOf("token"), events)
        // takeRequest waits up to 1 s for each request, and !! fails if fewer than six arrived.
        val paths = (1..6).map { server.takeRequest(1, TimeUnit.SECONDS)!! }
        val consent = paths[2]
        assertEquals("POST", consent.method)
        assertEquals("/oauth/consent", consent.requestUrl!!.encodedPath)
        // The challenge from the first redirect is posted form-encoded.
        assertEquals("consent_challenge=cc-7", consent.body.readUtf8())
        assertEquals("/oauth2/auth?consent=1", paths[3].path)
        val token = paths[5]
        assertEquals("/oauth/token", token.requestUrl!!.encodedPath)
        // The code from the callback redirect and the stored verifier are sent form-encoded, in
        // this exact field order.
        assertEquals("code=code-9&grant_type=authorization_code&code_verifier=ver-1", token.body.readUtf8())
    }

    @Test
    fun aRefusedConsentReturnsTheServersMessageStoresTheOauthFlagAndStops() {
        server.enqueue(redirect("/consent?consent_challenge=cc-7"))
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setBody("{\"status\":false,\"oauth_enabled\":false,\"message\":\"Login not allowed\"}"))

        val result = fetch()

        assertEquals(Resource.Status.ERROR, result.status)
        assertEquals("Login not allowed", result.message)
        // The default true lets the assertion tell a stored false apart from a missing value.
        assertFalse(SharedPrefsHelper.getBoolean("oauth_enabled", true))
        // Three requests mean the flow stopped at the refused consent and never asked for a code
        // or token.
        assertEquals(3, server.requestCount)
    }
}
