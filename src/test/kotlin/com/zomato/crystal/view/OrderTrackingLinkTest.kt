/*
 * Runs the whole order tracking flow under Robolectric. A tracking link goes through
 * ShortlinkRouter to CrystalActivityV2, whose page loads the order from a MockWebServer and is
 * then checked on screen. Responses for the order path are queued in pages and served one per
 * request, and each such request is recorded in loads, so tests know when the page loaded and what
 * it sent. Time is driven by idling the main looper, which also fires the page's polls, while
 * await gives background network work real time. A loopback MQTT broker nested in the class pushes
 * a message to check that a live update reloads the page.
 */
package com.zomato.crystal.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.routers.ShortlinkRouter
import com.zomato.crystal.util.mqtt.MqttClientProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Order tracking opened from a tracking link, as ShortlinkRouter opens it. */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingLinkTest {

    private val server = MockWebServer()
    /**
     * Responses for /order/crystal, used first in, first out; tests queue each one before the
     * request it answers.
     */
    private val pages = LinkedBlockingQueue<MockResponse>()
    /**
     * Every /order/crystal request, answered or not, in arrival order; tests take from it to check
     * that the tab id was sent.
     */
    private val loads = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            // Other paths get an empty JSON object. An order request takes the next queued page,
            // and also runs even when the queue is empty, so that request is still recorded before
            // being answered with a 500.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath != "/order/crystal") MockResponse().setBody("{}")
                else pages.poll().also { loads.add(request) } ?: MockResponse().setResponseCode(500)
        }
        server.start()
        // The base URL property points at the server root before any page opens, so the order
        // requests counted in loads reach this server.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // The MQTT client and the provider's singleton are cleared and both properties removed, so
        // the next test builds a new client against its own broker or none.
        MqttClientProvider.instance?.clearClient("test")
        MqttClientProvider.instance = null
        System.clearProperty("app.mqtt.broker_url")
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * A row of type action_snippet_type_1 that carries only a title; titles() reads rows back by
     * this title.
     */
    private fun text(title: String) = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"$title\"}}}"

    /**
     * Rows with a click action: deeplinks for help and for rating, and a call action with a number
     * for the rider row.
     */
    private val help = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"Help with this order\"}," +
        "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://restaurant/18\"}}}}"

    private val valet = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"Rate your valet\"}," +
        "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://nps/tab-1\"}}}}"

    private val callRider = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"Call Ravi\"}," +
        "\"click_action\":{\"type\":\"call\",\"call\":{\"number\":\"9876543210\"}}}}"

    /**
     * Builds one order response. mqtt is placed inside order_details and must start with a comma;
     * state goes after order_details and must end with one; sheetRow and lastRow are appended to
     * the items and the timeline and must start with one. With the defaults, the sheet gets the
     * rider row and "Paid online", and the timeline gets "Order placed", the status and the help
     * row.
     */
    private fun page(status: String, eta: String, rider: String, poll: Int, mqtt: String = "", sheetRow: String = "", state: String = "", lastRow: String = "") = MockResponse().setBody(
        "{\"order_details\":{\"tab_id\":\"tab-1\",\"polling_data\":{\"polling_time\":$poll}$mqtt},$state" +
            "\"header_data\":{\"title\":{\"text\":\"$status\"},\"subtitle1\":{\"text\":\"$eta\"}}," +
            "\"items\":[" + text(rider) + "," + text("Paid online") + sheetRow + "]," +
            "\"timeline_data\":{\"order_status_timeline_data\":[" + text("Order placed") + "," + text(status) + "," + help + lastRow + "]}}"
    )

    private fun await(done: () -> Boolean) {
        // Waits at most 10 s of wall time and returns without failing; the assertion after the
        // wait reports a timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // The real sleep gives the network and broker threads time to work. Each round then
            // moves the looper clock 200 ms, so a long wait also brings the page's next poll
            // closer.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /**
     * Every item is cast to ActionSnippetType1Data, so any other row type throws; a null adapter
     * gives an empty list.
     */
    private fun titles(adapter: UniversalRvAdapter?) = adapter?.items.orEmpty().map { (it as ActionSnippetType1Data).title?.text }

    /** Hands the tracking link of order tab-1 to the router and opens the page it starts. */
    private fun openTrackingLink(): CrystalFragmentV2 {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/t/tab-1"))
        // The link must resolve to ShortlinkRouter through the manifest's intent filters, as it
        // would when opened from outside the app.
        assertEquals(ShortlinkRouter::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        Robolectric.buildActivity(ShortlinkRouter::class.java, link).setup()
        var next = shadowOf(app).nextStartedActivity
        // The router may start other activities first, and these are skipped until the tracking
        // activity's intent appears; if none comes, next is null and the !! below fails.
        while (next != null && next.component?.className != CrystalActivityV2::class.java.name) next = shadowOf(app).nextStartedActivity
        assertEquals("tab-1", next!!.getStringExtra("tabId"))
        // The tracking activity is built from the router's own intent, so it gets the same extras.
        val activity = Robolectric.buildActivity(CrystalActivityV2::class.java, next).setup().get()
        return activity.supportFragmentManager.findFragmentByTag("CrystalFragmentV2") as CrystalFragmentV2
    }

    @Test
    fun aTrackingLinkShowsStatusRiderAndEtaAndAPollShowsTheNewStatus() {
        pages.add(page("Order picked up", "Arriving in 12 mins", "Ravi is your delivery partner", 30))
        // The second page's polling time of 300 s keeps a third load from starting within this
        // test.
        pages.add(page("Order delivered", "Delivered at 8:40 pm", "Ravi delivered your order", 300))
        val page = openTrackingLink()
        // The load request's body carries tab_id=tab-1, taken from the link.
        assertTrue(loads.poll(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("tab_id=tab-1"))
        await { page.headerTitle?.text?.toString() == "Order picked up" }
        assertEquals("Arriving in 12 mins", page.headerSubtitle?.text?.toString())
        // Timeline rows follow the response's order: "Order placed", the current status, then the
        // help row.
        assertEquals(listOf("Order placed", "Order picked up", "Help with this order"), titles(page.timelineAdapter))
        assertEquals(View.VISIBLE, page.timelineContainer?.visibility)
        // The sheet is a child fragment of the page, and single() asserts there is exactly one.
        val sheet = page.childFragmentManager.fragments.filterIsInstance<CrystalBottomSheetFragmentV2>().single()
        await { titles(sheet.rvAdapter).isNotEmpty() }
        // Sheet rows come from the response's items, not from its timeline.
        assertEquals(listOf("Ravi is your delivery partner", "Paid online"), titles(sheet.rvAdapter))

        // The page polls after the answer's polling time (30 s) and shows the changed status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(loads.poll(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("tab_id=tab-1"))
        await { page.headerTitle?.text?.toString() == "Order delivered" }
        assertEquals("Delivered at 8:40 pm", page.headerSubtitle?.text?.toString())
        // The sheet's rider row changes in the same adapter instance.
        assertEquals(listOf("Ravi delivered your order", "Paid online"), titles(sheet.rvAdapter))
    }

    /** A finger's tap at the centre of [view], as the page's window receives it. */
    private fun tap(view: View) {
        // Window coordinates are used because the events enter through the activity and are routed
        // down the whole view tree; whatever view lies on top at that point, such as the sheet,
        // receives them.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        val activity = view.context as android.app.Activity
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up 50 ms apart at one point form a tap; idling then runs the click
        // handling posted to the looper.
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Top edge of a view in window coordinates, used to compare rows with the sheet.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    @Test
    fun aTapOnATimelineRowOrASheetRowRunsItsAction() {
        // The state's picture (its aspect ratio) takes the top of the page; the sheet peeks below it.
        val state = "\"delivery_bg_data\":{\"image\":{\"url\":\"https://img.example/rider.png\",\"aspect_ratio\":0.9}},"
        // The sheet gets four rows here: the rider row, "Paid online", the rating row and the call
        // row, at positions 0 to 3.
        pages.add(page("Order picked up", "Arriving in 12 mins", "Ravi is your delivery partner", 300, sheetRow = ",$valet,$callRider", state = state))
        val page = openTrackingLink()
        val sheetView = page.bottomSheetFragmentContainer!!
        // Waits until timeline row 2 is laid out and the sheet has settled at its peek, where its
        // top equals its parent's height minus the peek height.
        await { page.timelineRecyclerView?.findViewHolderForAdapterPosition(2) != null && sheetView.top == (sheetView.parent as View).height - page.bottomSheetBehavior!!.peekHeight }
        val row = page.timelineRecyclerView!!.findViewHolderForAdapterPosition(2)!!.itemView
        // The collapsed sheet starts below the timeline's last row, and a finger on that row runs its action.
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED, page.bottomSheetBehavior!!.state)
        // This is checked before tapping so the tap lands on the row and not on the sheet; the
        // message shows the row's top and height against the sheet's top.
        assertTrue("${top(row)}+${row.height} / ${top(sheetView)}", top(row) + row.height <= top(sheetView) && row.height > 0)
        tap(row)
        // The row's link goes to the app's link router.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DeepLinkRouter::class.java.name, next?.component?.className)
        // The deeplink travels as the "uri" extra of the router's intent.
        assertEquals("zomato://restaurant/18", next?.getStringExtra("uri"))

        // The bottom sheet's row passes its link on the same way.
        val sheet = page.childFragmentManager.fragments.filterIsInstance<CrystalBottomSheetFragmentV2>().single()
        await { sheet.contentGroup?.findViewHolderForAdapterPosition(2) != null }
        assertEquals("Rate your valet", titles(sheet.rvAdapter)[2])
        // A finger drags the sheet up by its top; its rows then stand on screen.
        val activity = sheetView.context as android.app.Activity
        // The drag starts 10 px below the sheet's top edge, on the sheet itself.
        val (x, from) = sheetView.width / 2f to top(sheetView) + 10f
        val t = android.os.SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0))
        // Ten moves 20 ms apart carry the finger in a straight line from there to y = 10; with
        // from = 810, move 5 is at 810 - 800 * 5 / 10 = 410.
        for (i in 1..10) activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20L, android.view.MotionEvent.ACTION_MOVE, x, from - (from - 10f) * i / 10, 0))
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, 10f, 0))
        await { page.bottomSheetBehavior!!.state == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED }
        val sheetRow = { i: Int -> sheet.contentGroup!!.findViewHolderForAdapterPosition(i)!!.itemView }
        // Sheet position 2 is the rating row.
        tap(sheetRow(2))
        val rate = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DeepLinkRouter::class.java.name, rate?.component?.className)
        assertEquals("zomato://nps/tab-1", rate?.getStringExtra("uri"))
        // A call row dials its number.
        await { sheet.contentGroup?.findViewHolderForAdapterPosition(3) != null }
        tap(sheetRow(3))
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The call action opens the dialer with a tel: URI of the row's number instead of placing
        // the call.
        assertEquals(android.content.Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:9876543210", dial?.dataString)
    }

    @Test
    fun theLastTimelineRowIsDraggedAboveThePeekingSheetAndDials() {
        // Each ratio opens a new activity on the same server, and each run queues its own page
        // first, so the two runs do not share a response.
        dragLastRowAboveSheetAndTap(0.9)
        dragLastRowAboveSheetAndTap(1.6)
    }

    /** With the state's picture of [ratio] the sheet peeks over the timeline's fourth row: a finger drags the page's top part until the row clears the sheet, and a tap on it dials. */
    private fun dragLastRowAboveSheetAndTap(ratio: Double) {
        val state = "\"delivery_bg_data\":{\"image\":{\"url\":\"https://img.example/rider.png\",\"aspect_ratio\":$ratio}},"
        // Only the call row's title changes; its number stays the one the dial check expects.
        val call = callRider.replace("Ravi", "Meena")
        // lastRow adds the call row at timeline position 3, after the help row.
        pages.add(page("Order picked up", "Arriving in 12 mins", "Meena is your valet", 300, state = state, lastRow = ",$call"))
        val page = openTrackingLink()
        val sheet = page.bottomSheetFragmentContainer!!
        await { page.timelineRecyclerView?.findViewHolderForAdapterPosition(3) != null && sheet.top == (sheet.parent as View).height - page.bottomSheetBehavior!!.peekHeight }
        val row = page.timelineRecyclerView!!.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Call Meena", titles(page.timelineAdapter)[3])
        // Precondition: at the sheet's peek the row reaches at least partly under the sheet, so
        // the drag is needed.
        assertTrue("${top(row)} / ${top(sheet)}", top(row) + row.height > top(sheet))
        val activity = row.context as android.app.Activity
        // At most four drags are made. Once the row clears the sheet, each remaining pass returns
        // at once, since return@repeat ends only that pass.
        repeat(4) {
            if (top(row) + row.height <= top(sheet)) return@repeat
            // The finger goes down 10 px above the sheet, on the page's top part, so the drag
            // scrolls that part and not the sheet.
            val (x, from) = row.width / 2f to top(sheet) - 10f
            val t = android.os.SystemClock.uptimeMillis()
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0))
            // Moves 50 ms apart bring the finger to y = 10 over 500 ms and the up comes at 600 ms;
            // the 500 ms of idling then lets the scroll settle before the next check.
            for (i in 1..10) activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50L, android.view.MotionEvent.ACTION_MOVE, x, from - (from - 10f) * i / 10, 0))
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, x, 10f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // Dragging above the sheet must leave the sheet collapsed.
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED, page.bottomSheetBehavior!!.state)
        // The row must also stay inside the window, with its top at zero or below the top of the
        // window.
        assertTrue("${top(row)}+${row.height} / ${top(sheet)}", top(row) + row.height <= top(sheet) && top(row) >= 0)
        tap(row)
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:9876543210", dial?.dataString)
    }

    @Test
    fun theStatesPictureAndTheRidersPlaceFillTheTopAndAPollMovesTheRider() {
        val state = "\"delivery_bg_data\":{\"image\":{\"url\":\"https://img.example/rider.png\",\"aspect_ratio\":1.6}},"
        // The rider's position in map_data; both fragments end with a comma, so they can be joined
        // ahead of the header.
        val map = "\"map_data\":{\"rider_details\":{\"latitude\":28.61,\"longitude\":77.2}},"
        pages.add(page("Order picked up", "Arriving in 12 mins", "Ravi is your delivery partner", 30, state = state + map))
        pages.add(page("Order picked up", "Arriving in 9 mins", "Ravi is your delivery partner", 300, state = state + map.replace("28.61", "28.62")))
        val page = openTrackingLink()
        // The top fragment is a child of the page, found by its tag.
        val top = page.childFragmentManager.findFragmentByTag("CrystalTopFragment") as CrystalTopFragmentV2
        val sheet = page.bottomSheetFragmentContainer!!
        // Waits for the map marker and for the sheet to settle at its peek.
        await { top.mapView?.mapFragment?.mapMarkerData != null && sheet.top == (sheet.parent as View).height - page.bottomSheetBehavior!!.peekHeight }
        // The map behind the page gets the rider's place; the state's picture fills the room above the peeking sheet.
        val rider = top.mapView!!.mapFragment!!.mapMarkerData!!
        assertEquals(28.61 to 77.2, rider.latitude to rider.longitude)
        assertEquals(View.VISIBLE, top.mapView!!.visibility)
        // The picture is the top fragment's first child view.
        val picture = (top.view as android.view.ViewGroup).getChildAt(0)
        assertEquals(View.VISIBLE, picture.visibility)
        // The picture's bottom edge, less its bottom padding, sits exactly at the sheet's top, so
        // only the padding lies below the sheet's top.
        assertEquals(top(sheet), top(picture) + picture.height - picture.paddingBottom)
        assertTrue(top(sheet) > 0)
        // The camera is on the rider: no recenter button yet.
        assertEquals(View.GONE, top.mapView!!.actionButton.visibility)

        // The next poll moves the rider.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // The first answer's 30 s polling time brings the second load, which has the moved rider.
        await { top.mapView?.mapFragment?.mapMarkerData?.latitude == 28.62 }
        // A delta of 0.0 means the latitude must come through exactly.
        assertEquals(28.62, top.mapView!!.mapFragment!!.mapMarkerData!!.latitude!!, 0.0)
        assertEquals("Arriving in 9 mins", page.headerSubtitle?.text?.toString())
    }

    @Test
    fun aFailedLoadShowsItsMessageAndRetryAndAFingerOnRetryLoadsTheOrder() {
        // The first load is answered with a 500.
        pages.add(MockResponse().setResponseCode(500).setBody("{}"))
        val page = openTrackingLink()
        // The overlay shows once the failure has been handled.
        await { page.parentOverlay?.visibility == View.VISIBLE }
        assertTrue(loads.poll(10, TimeUnit.SECONDS) != null)
        // The failed load leaves the header text empty and the timeline hidden.
        assertEquals("", page.headerTitle?.text?.toString())
        assertEquals(View.GONE, page.timelineContainer?.visibility)
        val views = ArrayList<View>()
        // Walks the overlay's view tree depth first, collecting every view.
        fun collect(v: View) { views += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(page.parentOverlay!!)
        // Button is a TextView, so buttons are excluded here; single() requires exactly one other
        // TextView with text.
        val message = views.filterIsInstance<android.widget.TextView>().single { it.text.isNotEmpty() && it !is android.widget.Button }
        val retry = views.filterIsInstance<android.widget.Button>().single()
        assertEquals("Retry", retry.text.toString())
        // Both views must be shown, laid out with a height, and lie within the page view's height.
        for (v in listOf(message, retry)) assertTrue("${top(v)}+${v.height}", v.isShown && v.height > 0 && top(v) >= 0 && top(v) + v.height <= page.view!!.height)

        // The next page is queued before the tap, so the retry load takes it instead of getting a
        // 500.
        pages.add(page("Order picked up", "Arriving in 12 mins", "Ravi is your delivery partner", 300))
        tap(retry)
        assertTrue(loads.poll(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("tab_id=tab-1"))
        await { page.headerTitle?.text?.toString() == "Order picked up" }
        assertEquals(View.GONE, page.parentOverlay?.visibility)
        assertEquals(listOf("Order placed", "Order picked up", "Help with this order"), titles(page.timelineAdapter))
    }

    @Test
    fun aLiveUpdateOnTheOrdersChannelReloadsThePage() {
        // The broker listens on a free loopback port, and the property points the MQTT client at
        // it; the provider's singleton is cleared so a client is created afresh with that URL.
        val broker = LoopbackBroker()
        System.setProperty("app.mqtt.broker_url", "tcp://127.0.0.1:${broker.server.localPort}")
        MqttClientProvider.instance = null
        // mqtt_data goes inside order_details through page's mqtt argument and names the one
        // channel the client subscribes to.
        val mqtt = ",\"mqtt_data\":{\"subscriber_channel\":{\"name\":[\"order/tab-1\"],\"qos\":0,\"time\":0," +
            "\"client\":{\"username\":\"tracker\",\"password\":\"pw\",\"keepalive\":60}}}"
        pages.add(page("Order picked up", "Arriving in 12 mins", "Ravi is your delivery partner", 300, mqtt))
        // Both pages poll every 300 s, which await's 200 ms steps cannot reach within its 10 s of
        // wall time, so the reload can only come from the broker's message.
        pages.add(page("Order delivered", "Delivered at 8:40 pm", "Ravi delivered your order", 300, mqtt))
        val page = openTrackingLink()
        await { page.headerTitle?.text?.toString() == "Order picked up" }
        // Takes the first load out, so the next entry in loads is the reload.
        loads.poll(1, TimeUnit.SECONDS)
        await { broker.subscribers.isNotEmpty() }
        // single() also checks that the client subscribed only once.
        assertEquals("order/tab-1", broker.subscribers.single().first)

        // The test checks only that some reload follows the message, not what the message says.
        broker.publish("order/tab-1", "{\"status\":\"delivered\"}")
        await { loads.isNotEmpty() }
        val reload = loads.poll()!!.body.readUtf8()
        assertTrue(reload, reload.contains("tab_id=tab-1"))
        await { page.headerTitle?.text?.toString() == "Order delivered" }
        assertEquals("Delivered at 8:40 pm", page.headerSubtitle?.text?.toString())
        // Closing the server socket ends the broker's accept loop.
        broker.server.close()
    }

    /** A tiny MQTT 3.1.1 broker on loopback: accepts CONNECT and SUBSCRIBE, and publishes to subscribers. */
    private class LoopbackBroker {
        /**
         * Port 0 picks a free port; the backlog is 5, and the socket binds to loopback only.
         */
        val server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        /**
         * Topic and connection stream for each subscription. Connection threads write the list and
         * the test thread reads it, hence a copy-on-write list.
         */
        val subscribers = CopyOnWriteArrayList<Pair<String, OutputStream>>()

        init {
            // Daemon threads, so an open broker never keeps the test JVM alive.
            thread(isDaemon = true) {
                while (!server.isClosed) {
                    // accept throws once the socket is closed, which ends the loop.
                    val socket = try { server.accept() } catch (e: Exception) { break }
                    thread(isDaemon = true) {
                        try {
                            val input = DataInputStream(socket.getInputStream())
                            val out = socket.getOutputStream()
                            while (true) {
                                // The fixed header byte, whose high four bits give the packet
                                // type.
                                val header = input.readUnsignedByte()
                                var length = 0
                                var shift = 0
                                // Remaining length uses seven bits per byte, lowest first, and
                                // continues while the top bit is set; the bytes 0x96 0x01 give
                                // 0x16 + (1 shl 7) = 150.
                                do {
                                    val b = input.readUnsignedByte()
                                    length = length or ((b and 0x7f) shl shift)
                                    shift += 7
                                } while (b and 0x80 != 0)
                                val body = ByteArray(length).also { input.readFully(it) }
                                // Per MQTT 3.1.1, type 1 CONNECT gets a CONNACK, 8 SUBSCRIBE gets
                                // a SUBACK, 12 PINGREQ gets a PINGRESP, and 14 DISCONNECT ends the
                                // loop; any other type gets no reply.
                                val reply = when (header shr 4) {
                                    1 -> byteArrayOf(0x20, 2, 0, 0)
                                    8 -> {
                                        // A SUBSCRIBE body holds two bytes of packet id, then two
                                        // bytes of the first topic's length, then the topic; only
                                        // that first topic is recorded.
                                        val n = ((body[2].toInt() and 0xff) shl 8) or (body[3].toInt() and 0xff)
                                        subscribers += String(body, 4, n) to out
                                        // The SUBACK echoes the packet id and grants one QoS.
                                        byteArrayOf(0x90.toByte(), 3, body[0], body[1], 0)
                                    }
                                    12 -> byteArrayOf(0xd0.toByte(), 0)
                                    14 -> break
                                    else -> null
                                }
                                // Writes take the stream's lock, as publish does, so a reply and a
                                // published packet never interleave.
                                reply?.let { synchronized(out) { out.write(it); out.flush() } }
                            }
                            socket.close()
                        } catch (e: Exception) {
                            // Reading past the end of the stream throws, so a client that drops
                            // the connection ends up here.
                            socket.close()
                        }
                    }
                }
            }
        }

        fun publish(topic: String, message: String) {
            val t = topic.toByteArray()
            val m = message.toByteArray()
            // A PUBLISH at QoS 0: the fixed header, a single length byte, a two-byte topic length,
            // the topic and the payload, with no packet id. One length byte holds lengths up to
            // 127 only; the test's 11-byte topic and 22-byte message give 2 + 11 + 22 = 35.
            val packet = byteArrayOf(0x30, (2 + t.size + m.size).toByte(), 0, t.size.toByte()) + t + m
            // Topics must match exactly, with no wildcards, and each subscriber's stream lock
            // keeps every packet whole.
            subscribers.filter { it.first == topic }.forEach { (_, out) -> synchronized(out) { out.write(packet); out.flush() } }
        }
    }
}
