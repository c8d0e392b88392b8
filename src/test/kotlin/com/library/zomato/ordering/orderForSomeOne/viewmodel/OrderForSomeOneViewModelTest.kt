/*
 * Robolectric tests for the order-for-someone view model, run against a MockWebServer. start()
 * points the base-url property at the server and swaps ArchTaskExecutor's delegate so LiveData
 * accepts values from any thread, and stop() restores both. model() builds the view model through
 * its factory and keeps its two lists observed. Each test then enqueues answers, calls a
 * view-model method, polls until a LiveData fills, and checks the recorded request.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OrderForSomeOneViewModelTest {

    /**
     * Fresh per test, because JUnit creates a new instance for each test method.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
        // Retrofit answers on OkHttp's thread off a phone; LiveData is told every thread is main.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            // postValue therefore delivers at once on whatever thread calls it, which here is
            // OkHttp's callback thread.
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun stop() {
        // Passing null puts ArchTaskExecutor back on its default executor, so later tests get
        // normal main-thread checks.
        ArchTaskExecutor.getInstance().setDelegate(null)
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** The model as OrderForSomeOneFragment gets it, its lists observed as the page does. */
    private fun model() = OrderForSomeOneViewModelImpl.OrderForSomeOneViewModelFactory("c1", "cart", "tab7", 0, null, null, null)
        .create(OrderForSomeOneViewModelImpl::class.java).also { vm ->
            vm.contactItemsLiveData.observeForever {}
            // observeForever keeps both lists active for the rest of the test; the factory's "c1"
            // and "cart" come back as the fetch's contact_id and source.
            vm.listItemLiveData.observeForever {}
        }

    /** A refused call whose answer carries no message. */
    private fun failure() = MockResponse().setStatus("HTTP/1.1 503 ")

    /**
     * Returns quietly after 10 seconds and leaves the next assertion to fail.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < deadline) {
            // Answers are handed to the main thread, as on a phone.
            Thread.sleep(20)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theContactListLoadsAndAnAddedContactBecomesThePick() {
        // Two contacts; c2 is marked selected, and the bottom button reads "Proceed".
        server.enqueue(MockResponse().setBody(
            "{\"results\":[{\"items\":[{\"id\":\"c1\",\"title\":{\"text\":\"Asha\"}}," +
                "{\"id\":\"c2\",\"title\":{\"text\":\"Ravi\"},\"is_selected\":true}]}]," +
                "\"bottom_button\":{\"text\":\"Proceed\"}}"
        ))
        val vm = model()

        vm.fetchContactList()
        waitFor { vm.contactItemsLiveData.value != null }
        // The fetch has already been answered by now, so the recorded request is read without
        // waiting.
        val fetch = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/gw/order/contacts", fetch.requestUrl!!.encodedPath)
        assertEquals("cart", fetch.requestUrl!!.queryParameter("source"))
        assertEquals("c1", fetch.requestUrl!!.queryParameter("contact_id"))
        assertEquals(listOf("c1", "c2"), vm.contactItemsLiveData.value!!.map { (it as ContactSectionItem).id })
        assertEquals("Proceed", vm.buttonLiveData.value?.text)
        assertEquals(true, vm.proceedEnabledLiveData.value)
        assertEquals(false, vm.showShimmerLiveData.value)

        server.enqueue(MockResponse().setBody("{\"id\":\"c3\",\"title\":{\"text\":\"Meera\"}}"))
        // extractMobileNumber turns "+91 98765-43210" into "9876543210", as the decoded body
        // checked below shows: the country code, the space and the hyphen are dropped.
        vm.addContact(AddContactRequestDTO("Meera", vm.extractMobileNumber("+91 98765-43210")))
        waitFor { vm.listItemLiveData.value != null }
        val add = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/gw/order/contacts/add", add.requestUrl!!.encodedPath)
        // The add request is form-encoded, and its one contacts field holds a JSON array with a
        // single name and phone entry.
        assertEquals("contacts=[{\"name\":\"Meera\",\"phone\":\"9876543210\"}]",
            URLDecoder.decode(add.body.readUtf8(), "UTF-8"))
        // listItemLiveData carries the contact the server returned, not the one that was sent.
        assertEquals("c3", (vm.listItemLiveData.value as ContactSectionItem).id)
        // The pick made by the list before is unmarked and handed back for redrawing.
        assertEquals("c2", (vm.footerLiveData.value as ContactSectionItem).id)
        assertEquals(false, (vm.footerLiveData.value as ContactSectionItem).isSelected)
    }

    @Test
    fun failedCallsOfferARetryThatRepeatsThem() {
        // The model is built before anything is enqueued. The later total of two requests shows
        // that building and observing it sent none.
        val vm = model()
        server.enqueue(failure())
        vm.fetchContactList()
        // Overlay type 1 is what a failed call leaves here, and the test waits for it.
        waitFor { vm.overlayLiveData.value?.overlayType == 1 }
        assertEquals(false, vm.showShimmerLiveData.value)

        server.enqueue(MockResponse().setBody("{\"results\":[{\"items\":[{\"id\":\"c1\"}]}]}"))
        // The retry listener is called with a null view and fetches the list again.
        vm.overlayLiveData.value!!.ncvRefreshClickListener.onClick(null)
        waitFor { vm.contactItemsLiveData.value != null }
        assertEquals(listOf("c1"), vm.contactItemsLiveData.value!!.map { (it as ContactSectionItem).id })
        // Two requests so far: the failed fetch and its retry.
        assertEquals(2, server.requestCount)

        // A failed add is sent again unchanged from the retry button.
        server.enqueue(failure())
        vm.addContact(AddContactRequestDTO("Meera", "9876543210"))
        waitFor { vm.overlayLiveData.value?.overlayType == 1 }
        // Takes the three requests already recorded (two fetches and the failed add), so the next
        // take returns the resent add.
        repeat(3) { server.takeRequest() }
        server.enqueue(MockResponse().setBody("{\"id\":\"c3\"}"))
        vm.overlayLiveData.value!!.ncvRefreshClickListener.onClick(null)
        waitFor { vm.titleLiveData.value != null }
        val resent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("contacts=[{\"name\":\"Meera\",\"phone\":\"9876543210\"}]",
            URLDecoder.decode(resent.body.readUtf8(), "UTF-8"))
        // This list has no proceed button, so the added contact's id is published at once.
        assertEquals("c3", vm.titleLiveData.value)
    }
}
