/*
 * Tests MenuInventoryDataSource's stock checks against a MockWebServer. A quick burst of quantity
 * changes for one item becomes a single request carrying the last quantity, and inventoryItems
 * changes only when an answer names stock. The service comes from ZomatoCrystalUtils, the cached
 * clients in RetrofitHelper are cleared by reflection around each test, and the base url is passed
 * through a system property. Checks run in a SupervisorJob scope that stop cancels, and settle
 * waits in real time and then runs the main looper.
 */
package com.library.zomato.ordering.menucart.repo.menuInventory

import android.os.Looper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MenuInventoryDataSourceTest {

    private val server = MockWebServer()
    /**
     * A SupervisorJob, so a failed check does not cancel the scope and stop later checks in the
     * same test.
     */
    private val scope = CoroutineScope(SupervisorJob())

    @Before
    fun start() {
        // The inventory api is a relative path and RetrofitHelper keeps one client a network tag,
        // built with the base url of its first use: forget it so it is built for this server.
        forgetClients()
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        scope.cancel()
        System.clearProperty("app.api.base_url")
        server.shutdown()
        forgetClients()
    }

    /**
     * Clears the static retrofits and services maps by reflection. If either field is renamed,
     * getDeclaredField throws and every test fails in setup.
     */
    private fun forgetClients() = listOf("retrofits", "services").forEach {
        (RetrofitHelper::class.java.getDeclaredField(it).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The stock check the instant cart makes when [itemId]'s quantity changes to [quantity]. */
    private fun request(itemId: String, quantity: Int) =
        MenuInventoryRequest(listOf(MenuInventoryRequestItemDTo(itemId, quantity)), 21, "instant")

    private fun settle() {
        // A real-time wait, long enough for a burst to settle and for the 300 ms delayed answer
        // below; the looper is then run for whatever the result posted to it.
        Thread.sleep(1_500)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBurstOfQuantityChangesChecksStockOncePerItemWithTheLatestQuantity() {
        val source = MenuInventoryDataSource(ZomatoCrystalUtils.createRetrofitService(MenuInventoryService::class.java))
        server.enqueue(MockResponse().setBody("{\"items\":[{\"item_id\":\"dosa\",\"max_quantity\":2}]}"))

        source.fetchInventoryDetails(scope, "dosa", request("dosa", 1))
        source.fetchInventoryDetails(scope, "dosa", request("dosa", 2))
        source.fetchInventoryDetails(scope, "dosa", request("dosa", 3))
        settle()

        assertEquals(listOf(InventoryItemDTO("dosa", 2)), source.inventoryItems.value)
        // Three calls made inside one wait produce one request, and its body carries quantity 3,
        // the last one asked for.
        assertEquals(1, server.requestCount)
        val sent = server.takeRequest()
        assertEquals("/order/menu/inventory", sent.path)
        assertEquals("{\"items\":[{\"item_id\":\"dosa\",\"quantity\":3}],\"res_id\":21,\"cart_type\":\"instant\"}", sent.body.readUtf8())
    }

    @Test
    fun answersWithoutStockOrFailedChecksKeepTheLastKnownStock() {
        server.dispatcher = object : Dispatcher() {
            // Matches on the body's items array, cut just before its closing bracket, so that each
            // item and quantity gets its own answer.
            override fun dispatch(request: RecordedRequest) = when (request.body.readUtf8().substringAfter("\"items\":").substringBefore("]")) {
                "[{\"item_id\":\"idli\",\"quantity\":1}" -> MockResponse().setBody("{\"items\":[]}")
                "[{\"item_id\":\"vada\",\"quantity\":1}" -> MockResponse().setBody("{\"items\":[{\"item_id\":\"vada\",\"max_quantity\":0}]}")
                "[{\"item_id\":\"idli\",\"quantity\":2}" -> MockResponse().setBody("{\"items\":[{\"item_id\":\"idli\",\"max_quantity\":4}]}").setBodyDelay(300, TimeUnit.MILLISECONDS)
                else -> MockResponse().setResponseCode(500)
            }
        }
        val source = MenuInventoryDataSource(ZomatoCrystalUtils.createRetrofitService(MenuInventoryService::class.java))
        source.fetchInventoryDetails(scope, "idli", request("idli", 1))
        settle()
        // An empty items list leaves inventoryItems unset.
        assertNull(source.inventoryItems.value)

        // Checks for different items do not replace each other.
        source.fetchInventoryDetails(scope, "vada", request("vada", 1))
        source.fetchInventoryDetails(scope, "idli", request("idli", 2))
        settle()
        // Both the vada check and the idli check were sent. idli's answer arrives 300 ms later and
        // is the one left in inventoryItems.
        assertEquals(3, server.requestCount)
        assertEquals(listOf(InventoryItemDTO("idli", 4)), source.inventoryItems.value)

        source.fetchInventoryDetails(scope, "idli", request("idli", 3))
        settle()
        // idli at quantity 3 falls to the 500 branch, and after that failed check idli's stock of
        // 4 is still shown.
        assertEquals(4, server.requestCount)
        assertEquals(listOf(InventoryItemDTO("idli", 4)), source.inventoryItems.value)
    }
}
