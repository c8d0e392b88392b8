/*
 * Checks Profile2FAVM over a real Retrofit service with Gson, pointed at a MockWebServer. This
 * covers both the form bodies the view model sends and the Resource it posts back. Each call
 * returns a MutableLiveData that must already hold LOADING. await() idles the main looper until
 * that status changes, and the test then takes the request the server received. Answers are
 * enqueued before each call because the server hands them out in order.
 */
package com.application.zomato.user.profile.views.profile2fa.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.application.zomato.user.profile.views.profile2fa.network.Profile2FARepoImpl
import com.application.zomato.user.profile.views.profile2fa.network.Profile2FAService
import com.zomato.commons.network.Resource
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class Profile2FAVMTest {

    /**
     * Started as the field is created, so its url exists when vm is built just below; the two
     * fields must stay in this order.
     */
    private val server = MockWebServer().apply { start() }

    // The service over this machine's server, as Profile2FAVMFactory builds it over the app's base url.
    private val vm = Profile2FAVM(Profile2FARepoImpl(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(Profile2FAService::class.java)
    ))

    @After
    fun stop() = server.shutdown()

    /**
     * Fails at once unless the call has already set LOADING. It then idles the main looper every
     * 20 ms, for up to 10 s, while the status stays LOADING; after the deadline it returns
     * whatever is there.
     */
    private fun <T> await(live: MutableLiveData<Resource<T>>): Resource<T> {
        assertEquals(Resource.Status.LOADING, live.value?.status)
        val deadline = System.currentTimeMillis() + 10_000
        while (live.value?.status == Resource.Status.LOADING && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return live.value!!
    }

    @Test
    fun changingTheEmailSendsACodeAndTheCodeUnlocksTheChange() {
        server.enqueue(MockResponse().setBody("{\"sfa_results\":{\"hash\":\"h-9\",\"auth_verification_type\":\"email\"}}"))
        val started = await(vm.initiateEmail("new@example.com", "vt-1"))
        assertEquals(Resource.Status.SUCCESS, started.status)
        assertEquals("h-9", started.data?.sfaResults?.hash)
        val initiate = server.takeRequest()
        assertEquals("/user/sfa/initiate_update_email", initiate.path)
        // The @ arrives percent-encoded as %40, and the fields must come in exactly this order.
        assertEquals("email=new%40example.com&verification_token=vt-1", initiate.body.readUtf8())

        server.enqueue(MockResponse().setBody("{\"results\":{\"entity\":\"email\"},\"title\":{\"text\":\"Email updated\"}}"))
        val verified = await(vm.updateEmail("123456", "h-9", "vt-1"))
        assertEquals("email", verified.data?.results?.entity)
        assertEquals("Email updated", verified.data?.title?.text)
        val verify = server.takeRequest()
        assertEquals("/user/sfa/verify_update_email", verify.path)
        assertEquals("otp=123456&token=h-9&verification_token=vt-1", verify.body.readUtf8())
    }

    @Test
    fun aRejectedCodeBecomesAnErrorAndUnsetFieldsAreNotSent() {
        // A 400 with an empty object becomes ERROR with no data, and the message carries the HTTP
        // code and reason.
        server.enqueue(MockResponse().setResponseCode(400).setBody("{}"))
        val result = await(vm.verifySFA("000000", null))
        assertEquals(Resource.Status.ERROR, result.status)
        assertNull(result.data)
        assertEquals("HTTP 400 Client Error", result.message)
        // The null argument leaves its field out of the body entirely, so only otp is sent.
        assertEquals("otp=000000", server.takeRequest().body.readUtf8())

        // The account's own check: only the fields given go to the server.
        server.enqueue(MockResponse().setBody("{\"sfa_results\":{\"make_call\":true}}"))
        assertEquals(true, await(vm.initiateSFA(true, "phone", "vt-2")).data?.sfaResults?.makeCall)
        // The boolean is sent as the text true, alongside the type and the token, in this order.
        assertEquals("auth_verification_type=phone&is_phone=true&verification_token=vt-2", server.takeRequest().body.readUtf8())
    }
}
