/*
 * Points the chat API at a local MockWebServer by setting ApiConfig.pathPrefix, then builds
 * ReadReceiptsViewModel over a real ReadReceiptsRepo and Retrofit service. The repo publishes
 * LOADING at once, and the network result arrives from a background call. The helper polls the
 * view model's receipts LiveData until the status leaves LOADING or ten seconds pass, idling the
 * Robolectric main looper between polls. Each test queues one reply, then checks the status, which
 * message it belongs to, the decoded body or error code, and the request path with its query.
 */
package com.zomato.chatsdk.viewmodels

import android.os.Looper
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.curator.ChatCurator
import com.zomato.chatsdk.repositories.ReadReceiptsRepo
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadReceiptsViewModelTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // The chat's path prefix names the chat server; its paths are joined to it.
        ApiConfig.pathPrefix = server.url("/").toString().removeSuffix("/")
    }

    @After
    fun stop() {
        // Reset so chat calls in later tests are not sent to a server that has been shut down.
        ApiConfig.pathPrefix = ""
        server.shutdown()
    }

    /** Builds the view model as ReadReceiptsFragment does, asks for one message's readers and waits for the answer. */
    private fun receiptsOf(messageId: String): Pair<String, ChatCoreBaseResponse<ReadReceiptsResponse>> {
        // The repository is passed in and then read back through viewModel.repository, so the call
        // and the LOADING check go to this same repo.
        val viewModel = ReadReceiptsViewModel(
            ReadReceiptsRepo(RetrofitHelper.createService(ChatApiService::class.java, "CHAT")), ChatCurator())
        // The request goes through the repository, but the result is read from viewModel.receipts,
        // so the value must travel from the repo's LiveData to the view model.
        viewModel.repository.getReadListForMessage(messageId, "conv-7")
        // Loading is shown for the message at once.
        assertEquals(ChatCoreApiStatus.LOADING, viewModel.repository.readReceiptsLiveData.value?.second?.status)
        // Bounds the wait: if no reply arrives, the loop ends after ten seconds and the !! or the
        // status assertion fails instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.receipts.value?.second?.status in setOf(null, ChatCoreApiStatus.LOADING) &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Runs tasks posted to the main looper, which is where values set from the background
            // call are delivered.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.receipts.value!!
    }

    @Test
    fun readersOfAMessageLoadFromTheServer() {
        server.enqueue(MockResponse().setBody(
            "{\"success\":true,\"events\":{\"readEvents\":[{\"userName\":\"Asha\",\"timestamp\":\"1700000000000\"}]}}"))

        val (id, result) = receiptsOf("m-1")
        assertEquals("m-1" to ChatCoreApiStatus.SUCCESS, id to result.status)
        assertEquals(listOf("Asha"), result.data?.events?.readEvents?.map { it.userName })
        val request = server.takeRequest()
        // The message id goes out as internalMessageId and the conversation id from the call as
        // conversationId, on the receipts endpoint.
        assertEquals("/user/users/receipts?internalMessageId=m-1&conversationId=conv-7", request.path)
    }

    @Test
    fun aFailedReceiptsCallEndsInAnErrorForThatMessage() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("{\"message\":\"down\"}"))
        val (id, result) = receiptsOf("m-2")
        assertEquals("m-2" to ChatCoreApiStatus.ERROR, id to result.status)
        // The HTTP 500 status is carried into meta.code of the error result.
        assertEquals(500, result.meta?.code)
    }
}
