/*
 * Sends chat API calls to a local MockWebServer through ApiConfig.pathPrefix and checks
 * ShareLocationVM.getLocationData against a real ShareLocationRepo. The helper builds the view
 * model with an optional conversation id and asks for a map at 12.5, 77.25. It then polls
 * locationData, idling the main looper, until the status leaves LOADING or ten seconds pass. The
 * tests cover a success that returns the map url with the coordinates, and replies treated as
 * errors: an empty url, or success false. They also cover a null conversation id, which sends no
 * request and returns the retry toast text as its error.
 */
package com.zomato.chatsdk.viewmodels

import android.os.Looper
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.repositories.ShareLocationRepo
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.ApiConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareLocationVMTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // The chat's path prefix names the chat server; its paths are joined to it.
        ApiConfig.pathPrefix = server.url("/").toString().removeSuffix("/")
    }

    @After
    fun stop() {
        // Reset so later tests do not send chat calls to this server after it is shut down.
        ApiConfig.pathPrefix = ""
        server.shutdown()
    }

    /** Builds the view model as ChatSdkShareLocationActivity does and asks for a map of one place. */
    private fun locate(conversationId: String?): ChatCoreBaseResponse<SendLocationData> {
        // The conversation id is fixed when the view model is built, not passed per call, so each
        // case builds its own view model.
        val viewModel = ShareLocationVM(conversationId,
            ShareLocationRepo(RetrofitHelper.createService(ChatApiService::class.java, "CHAT")))
        // These coordinates appear both in the request query and in the resulting
        // SendLocationData.
        viewModel.getLocationData(12.5, 77.25)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.locationData.value?.status in setOf(null, ChatCoreApiStatus.LOADING) &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The !! fails the test if no value was ever published within the deadline.
        return viewModel.locationData.value!!
    }

    @Test
    fun aSharedPlaceGetsItsMapImage() {
        server.enqueue(MockResponse().setBody("{\"success\":true,\"url\":\"https://maps.example/p.png\"}"))

        val result = locate("conv-1")

        assertEquals(ChatCoreApiStatus.SUCCESS, result.status)
        // The reply holds only the url; lat 12.5 and long 77.25 come from the request, not from
        // the server.
        assertEquals(SendLocationData("https://maps.example/p.png", 12.5, 77.25), result.data)
        // Longitude is sent under the query name long.
        assertEquals("/user/users/location?lat=12.5&long=77.25&conversationId=conv-1", server.takeRequest().path)
    }

    @Test
    fun noMapOrNoConversationGivesAnError() {
        // A reply without a url is a failure, though the call itself succeeded.
        server.enqueue(MockResponse().setBody("{\"success\":true,\"url\":\"\"}"))
        // An empty url is an error even though success is true.
        assertEquals(ChatCoreApiStatus.ERROR, locate("conv-1").status)
        server.enqueue(MockResponse().setBody("{\"success\":false,\"url\":\"https://maps.example/p.png\"}"))
        // success false is an error even though a url is present.
        assertEquals(ChatCoreApiStatus.ERROR, locate("conv-1").status)
        // Both error cases reached the server, so they are judged on the reply rather than
        // rejected beforehand.
        assertEquals(2, server.requestCount)

        // Without a conversation nothing is asked, and the user is told to retry.
        val noConversation = locate(null)
        assertEquals(ChatCoreApiStatus.ERROR, noConversation.status)
        // The error message is the app's chat_sdk_retry_toast string, resolved from the
        // Robolectric application.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_sdk_retry_toast), noConversation.error?.message)
        // The count is still 2, which shows the null-conversation case made no request.
        assertEquals(2, server.requestCount)
    }
}
