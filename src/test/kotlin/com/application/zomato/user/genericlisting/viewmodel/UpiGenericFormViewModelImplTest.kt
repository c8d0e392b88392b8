/*
 * Checks that the UPI form view model, made through its factory, publishes the form again each
 * time its repository loads, and that the factory turns down unrelated classes. The dispatcher
 * holds every request on the `answer` latch. This lets the test see the state before the reply
 * (one emission) and after releasing it (a second).
 */
package com.application.zomato.user.genericlisting.viewmodel

import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.application.zomato.user.genericlisting.repo.UpiGenericFormRepositoryImpl
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.upibind.flows.manage.network.ManageUpiApi
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The UPI form page's view model, made by its factory on the repository that loads the form's url. */
@RunWith(RobolectricTestRunner::class)
class UpiGenericFormViewModelImplTest {

    private val server = MockWebServer()
    /**
     * One count: once released, every request after that is answered at once.
     */
    private val answer = CountDownLatch(1)

    @Before
    fun start() {
        // The "upi_gateway" service is built once a run; ManageParentActivityTest uses the same port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("app.api.base_url", server.url("/").toString())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Holds the reply for up to ten seconds, until the test or stop releases the
                // latch.
                answer.await(10, TimeUnit.SECONDS)
                return MockResponse().setBody("{\"header\":{\"title\":{\"text\":\"Link UPI\"}},\"results\":[]}")
            }
        }
    }

    @After
    fun stop() {
        // Releases any dispatcher thread still waiting, for instance after a failed assertion, so
        // shutdown does not wait on it.
        answer.countDown()
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * A plain ViewModel that the factory is not made for.
     */
    class Unrelated : ViewModel()

    @Test
    fun theFormFollowsEachLoadOfItsUrlAndTheFactoryRefusesOtherModels() {
        /**
         * The post params are expected to show up as the query string of a GET, as checked below.
         */
        val repository = UpiGenericFormRepositoryImpl(
            ApiCallActionData(url = "/gw/upi/v1/form").apply { postParams = hashMapOf("flow" to "link") },
            RetrofitHelper.createService(ManageUpiApi::class.java, "upi_gateway"))
        val factory = UpiGenericFormViewModelImpl.UpiGenericFormViewModelFactory(repository)
        val viewModel: UpiGenericFormViewModel = factory.create(UpiGenericFormViewModelImpl::class.java)
        var forms = 0
        /**
         * observeForever needs no lifecycle owner and counts every value the form publishes.
         */
        viewModel.formLiveData.observeForever(Observer<Any?> { forms++ })

        viewModel.fetchData()
        shadowOf(Looper.getMainLooper()).idle()
        /**
         * One emission already, while the server still holds its answer.
         */
        assertEquals(1, forms)
        /**
         * Proves that the flow param was sent as a query on a GET to the form's url.
         */
        assertEquals("GET /gw/upi/v1/form?flow=link", server.takeRequest(10, TimeUnit.SECONDS)!!.let { "${it.method} ${it.path}" })
        answer.countDown()
        val deadline = System.currentTimeMillis() + 10_000
        /**
         * Polls while draining the main looper until the released answer has been published.
         */
        while (forms < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, forms)
        /**
         * The repository keeps the parsed response, header title included.
         */
        assertEquals("Link UPI", repository.getResponseLiveData().value!!.data!!.header!!.title!!.text)

        // The form leaves every action to the screen.
        assertFalse(viewModel.handleAction(ActionItemData()))
        /**
         * The factory throws IllegalArgumentException for any class it does not build.
         */
        assertThrows(IllegalArgumentException::class.java) { factory.create(Unrelated::class.java) }
    }
}
