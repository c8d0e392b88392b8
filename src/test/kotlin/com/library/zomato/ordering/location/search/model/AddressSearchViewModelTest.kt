/*
 * Tests the address search view model against a local MockWebServer, with Robolectric supplying
 * the Android classes. Before each test the server starts, its root URL is set as the
 * app.api.base_url system property, and LiveData's executor is swapped for one that runs
 * everything inline; after each test all three are undone. Each test subscribes with
 * observeForever, triggers a fetch or a search, then polls with waitFor until the expected
 * emissions arrive. Responses are enqueued before each search because the server answers requests
 * strictly in order.
 */
package com.library.zomato.ordering.location.search.model

import android.location.Location
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.google.gson.Gson
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.model.CountryModel
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.location.search.api.LocationSearchApiFetcher
import com.library.zomato.ordering.location.useraddress.UserAddressFetcher
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The location search's list: saved addresses (cached, then fetched) and place search over the network. */
@RunWith(RobolectricTestRunner::class)
class AddressSearchViewModelTest {

    /**
     * JUnit builds a fresh test instance for every test method, so each test gets its own server
     * and its own request queue.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
        // On a phone Retrofit hands callbacks to the main thread; on the JVM they come on OkHttp's
        // thread, so LiveData is told every thread may set values.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun stop() {
        // Passing null restores the default executor, so later tests in the same JVM do not
        // inherit the inline one.
        ArchTaskExecutor.getInstance().setDelegate(null)
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls the condition for up to 10 seconds, sleeping 20 ms and then draining the main looper
     * on each round. On timeout it returns quietly, and the assertion that follows is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Answers are handed to the main thread, as on a phone.
            Thread.sleep(20)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    /** The search page's view model, built as LocationSearchActivity builds it, opened from order home. */
    private fun viewModel() = AddressSearchViewModel(
        UserAddressFetcher(true),
        LocationSearchApiFetcher(),
        LocationSearchActivityStarterConfig(SearchType.DEFAULT, LocationSearchSource.ORDER_HOME, false)
    )

    /**
     * Builds one saved-address JSON object, always with distance "3 km". Title and subtitle are
     * inserted without escaping, so they must not contain quotes.
     */
    private fun address(id: Int, title: String, subtitle: String, lat: Double, lon: Double) =
        "{\"id\":$id,\"display_title\":\"$title\",\"display_subtitle\":\"$subtitle\",\"latitude\":$lat,\"longitude\":$lon,\"distance\":\"3 km\"}"

    @Test
    fun cachedAddressesShowNearestFirstFromTheDeviceLocation() = runBlocking {
        // The device is placed near 59.0, 10.0, so address 1 at 59.9, 10.7 is far closer than
        // address 2 at 5.6, -0.2.
        LocationFacade.getInstance().locationStore.deviceLocation = Location("gps").apply { latitude = 59.0; longitude = 10.0 }
        // The cache deliberately stores address 2 before address 1, so the expected order [1, 2]
        // can only come from sorting by distance.
        SharedPrefsHelper.putString("CACHED_USER_ADDRESSES",
            "[${address(2, "Near the equator", "Accra", 5.6, -0.2)},${address(1, "Near the device", "Oslo", 59.9, 10.7)}]")
        val vm = viewModel()
        val seen = mutableListOf<List<UserAddress>?>()
        vm.getAddressesLiveData().observeForever { seen.add(it) }

        vm.fetchAddresses()
        waitFor { seen.isNotEmpty() }

        // Only the first emission is checked, which is the list built from the cache.
        assertEquals(listOf(1, 2), seen[0]!!.map { it.id })
    }

    @Test
    fun searchPutsMatchingSavedAddressesBeforeTheServersPlacesAndReportsFailures() {
        val vm = viewModel()
        // Seeds the saved addresses directly instead of fetching them. Only address 3's subtitle
        // contains "kora" when case is ignored, and address 4's does not.
        vm.getAddressesLiveData().value = Gson().fromJson("[${address(3, "Home", "Koramangala 5th Block", 12.9, 77.6)}," +
            "${address(4, "Work", "Indiranagar", 12.97, 77.64)}]", Array<UserAddress>::class.java).toList()
        val results = mutableListOf<SearchResult>()
        vm.getSearchResults().observeForever { results.add(it) }
        val countries = mutableListOf<Resource<List<CountryModel>>?>()
        vm.getResultObserver().observeForever { countries.add(it) }

        // Two server suggestions are returned; the second has no subtitle.
        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"countries\":[{\"location_suggestions\":[" +
            "{\"entity_title\":\"Koramangala\",\"entity_subtitle\":\"Bengaluru\"},{\"entity_title\":\"Kormangala Club\"}]}]}"))
        vm.setSearchText("KORA")
        // LOADING is already present as soon as setSearchText returns, before any response has
        // arrived.
        assertEquals(Resource.Status.LOADING, countries.last()!!.status)
        waitFor { results.isNotEmpty() }
        // The request shows the query is sent with its case unchanged and carries type=default.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/tabbed/location_search.json", request.requestUrl!!.encodedPath)
        assertEquals("KORA", request.requestUrl!!.queryParameter("q"))
        assertEquals("default", request.requestUrl!!.queryParameter("type"))
        val found = countries.last()!!
        assertEquals(Resource.Status.SUCCESS, found.status)
        // Saved address 3 comes first, carrying its own subtitle, followed by the two server
        // places with addressId 0. That gives 3 rows, matching resultCount.
        assertEquals(listOf(3, 0, 0), found.data!![0].locationSuggestions!!.map { it.addressId })
        assertEquals("Koramangala 5th Block", found.data!![0].locationSuggestions!![0].displaySubtitle)
        assertEquals(true, results[0].success)
        assertEquals(3, results[0].resultCount)

        // The server's refusal: an error state and its message.
        server.enqueue(MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Search is down\",\"total_count\":0}"))
        // The reply is HTTP 200, yet status "failed" still yields ERROR, and the message is taken
        // from the body.
        vm.setSearchText("xyz")
        waitFor { results.size >= 2 }
        assertEquals(Resource.Status.ERROR, countries.last()!!.status)
        assertEquals(false, results[1].success)
        assertEquals("Search is down", results[1].message)

        // Nothing anywhere with the empty message asked for: no list, and the footer as a snackbar.
        val snackbars = mutableListOf<String?>()
        vm.getSnackbarEvent().observeForever { snackbars.add(it) }
        // Empty countries with show_empty_message set yields SUCCESS with null data. The
        // footer_text is sent as a snackbar event, and resultCount is 0.
        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"countries\":[],\"show_empty_message\":true,\"footer_text\":\"Try a landmark\"}"))
        vm.setSearchText("qqq")
        waitFor { results.size >= 3 }
        assertEquals(Resource.Status.SUCCESS, countries.last()!!.status)
        assertNull(countries.last()!!.data)
        assertEquals(listOf("Try a landmark"), snackbars)
        assertEquals(0, results[2].resultCount)
    }
}
