/*
 * Checks that RetrofitHelper, once set up and pointed at a MockWebServer through the system
 * property app.api.base_url, builds Retrofit services that reach that server. Requests must carry
 * the access token and user agent given to setup plus a JSON Accept header, and a gzip-encoded
 * JSON reply must come back decoded into a Kotlin class. The test calls setup before
 * createService.
 */
package com.zomato.commons.network

import com.zomato.commons.network.retrofit.RetrofitHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

@RunWith(RobolectricTestRunner::class)
class RetrofitHelperTest {

    /**
     * The default null keeps a no-argument construction possible; message stays null if the key is
     * missing.
     */
    data class Greeting(val message: String? = null)

    interface GreetingService {
        @GET("v1/greeting")
        fun greeting(@Header("Accept-Encoding") encoding: String): Call<Greeting>
    }

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // Cleared in stop so no other test picks up this server's address.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    @Test
    fun servicesReachTheConfiguredServerWithHeadersAndDecodedBodies() {
        RetrofitHelper.setup("test", "token-1", null, "agent/1", null, null, null, null)
        // use closes the gzip sink, which writes the gzip trailer into the buffer before it is
        // queued as the body.
        val gzipped = Buffer().also { GzipSink(it).buffer().use { s -> s.writeUtf8("{\"message\":\"hello\"}") } }
        server.enqueue(MockResponse().setHeader("Content-Encoding", "gzip").setBody(gzipped))

        // When the caller sets Accept-Encoding itself, OkHttp does not decompress the reply on its
        // own, so the decoded body shows that the helper's client handles gzip.
        val response = RetrofitHelper.createService(GreetingService::class.java, "test").greeting("gzip").execute()

        assertEquals("hello", response.body()?.message)
        val request = server.takeRequest()
        assertEquals("/v1/greeting", request.path)
        // The second setup argument is sent as X-Access-Token.
        assertEquals("token-1", request.getHeader("X-Access-Token"))
        assertEquals("agent/1", request.getHeader("User-Agent"))
        assertEquals("application/json", request.getHeader("Accept"))
    }
}
