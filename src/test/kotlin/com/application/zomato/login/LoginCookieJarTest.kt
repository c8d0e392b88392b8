/*
 * After the OAuth state is cleared and a code verifier is stored, the login cookie jar builds its
 * cookies for a request: three cookies in the order zxcv, rurl, cid, with the stored verifier as
 * the zxcv value and cid scoped to the request's host.
 */
package com.application.zomato.login

import com.zomato.android.zmediakit.utils.NetworkSessionHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginCookieJarTest {

    @Test
    fun aRequestAfterTheLoginStateIsClearedSendsTheRebuiltLoginCookies() {
        NetworkSessionHelper.instance.clearOauthState()
        SharedPrefsHelper.putString("code_verifier", "ver-1")
        val cookies = LoginCookieJar().loadForRequest("https://api.example.test/oauth/auth".toHttpUrl())
        assertEquals(listOf("zxcv", "rurl", "cid"), cookies.map { it.name })
        assertEquals("ver-1", cookies.first { it.name == "zxcv" }.value)
        assertEquals("api.example.test", cookies.first { it.name == "cid" }.domain)
        // The default is true, so reading false means the jar wrote the flag as false.
        assertFalse(SharedPrefsHelper.getBoolean("refresh cookie_store", true))
    }
}
