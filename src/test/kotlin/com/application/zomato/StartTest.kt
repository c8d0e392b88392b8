/*
 * Robolectric end-to-end tests of the app's launch path against a local MockWebServer: Splash,
 * HomeActivity, the location pick, the tabbed home feed, deeplink taps and aerobars. The @Before
 * dispatcher records each request as "METHOD path" in paths and answers by path prefix, first from
 * any per-endpoint queue a test filled and otherwise with the canned JSON in the companion. Tests
 * drive the UI with dispatched MotionEvents and poll with waitFor, which idles the main looper
 * between checks. pickPlace and startHomeAtPickedLocation give each test the same picked address,
 * id 12.
 */
package com.application.zomato

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.Splash
import com.application.zomato.app.ZomatoApp
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.testutil.tap
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.user.profile.views.UserProfileActivity
import com.library.zomato.ordering.home.HomeListFragment
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardDataType1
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
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * JUnit makes a new instance for each test method, so the server, paths and answer queues start
 * empty every time; only the port stays the same.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val server = MockWebServer()
    /**
     * Thread-safe collections, because the dispatcher adds to them on MockWebServer's threads
     * while the test thread reads them in waitFor checks and assertion messages.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * One-shot overrides: each matching request polls one answer and falls back to the default
     * body once the queue is empty, so a queued 500 affects only the next call to that endpoint.
     */
    private val homeAnswers = java.util.concurrent.ConcurrentLinkedQueue<MockResponse>()
    private val aerobarAnswers = java.util.concurrent.ConcurrentLinkedQueue<MockResponse>()
    private val feedAnswers = java.util.concurrent.ConcurrentLinkedQueue<MockResponse>()

    @Before
    fun start() {
        // Prefixes are matched against the path including its query string, so "/tabbed/home?..."
        // still matches; any path not listed gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                // Recorded before the answer is chosen, so even a 404 shows up in a waitFor
                // timeout message.
                paths += "${request.method} $path"
                return when {
                    path.startsWith("/appstart") -> MockResponse().setBody("{}")
                    path.startsWith("/tabbed/home") -> homeAnswers.poll() ?: MockResponse().setBody(HOME)
                    path.startsWith("/gw/search") -> feedAnswers.poll() ?: MockResponse().setBody(FEED)
                    path.startsWith("/aerobar") -> aerobarAnswers.poll() ?: MockResponse().setBody(AEROBAR)
                    path.startsWith("/user/address/get") -> MockResponse().setBody(ADDRESSES)
                    path.startsWith("/v1/layout/feed") -> MockResponse().setBody(PRODUCTS)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // Services are built once a run, so the server keeps one loopback port.
        server.start(InetAddress.getByName("127.0.0.1"), PORT)
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Undoes both steps of start(), in reverse order.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls check for at most about 10 s. Each miss fails the test once the deadline has passed,
     * with every recorded request in the message. Otherwise it runs the main looper's pending
     * tasks and sleeps 20 ms so server threads can answer. A check that is already true returns at
     * once, without idling.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what; requests: $paths", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun splashLeadsToHome() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        println("started: ${splash.javaClass.name}")
        // The intent Splash started is reused below to build HomeActivity, so the home receives
        // the same extras Splash put into it.
        val next = nextAfterSplash(splash)
        println("Splash leads to: ${next.component?.className}")
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        assertTrue(ZomatoApp.getInstance() === splash.application)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertTrue(home.findViewById<View>(R.id.container) != null)
        println("shown: ${home.javaClass.name}")

        // The app-start call went out as the first screen started.
        waitFor("app start call") { paths.any { it.startsWith("GET /appstart") } }

        // Without a location fix the user picks a location; the pick loads the home.
        pickPlace(home)

        // Two tabs are expected because HOME lists two: Delivery with PAGE_ORDER and Dining with
        // PAGE_DINE_OUT.
        waitFor("tabs") { home.binding.bottomNavigation.childCount == 2 }
        // The home call carries the picked address's location text, URL-encoded: "Connaught Place"
        // of address 12 in ADDRESSES becomes Connaught%20Place.
        assertTrue(paths.toString(), paths.any { it.startsWith("GET /tabbed/home") && "entity_name=Connaught%20Place" in it && "source=app_launch" in it })
        // With two tabs the tab bar shows; the failed-home test checks that one tab hides it.
        assertEquals(View.VISIBLE, home.binding.tabsContainer.visibility)
        println("tabs: ${(0 until 2).map { (home.binding.bottomNavigation.getChildAt(it) as com.application.zomato.tabbed.bottomnavigationbar.BottomNavigationBar.TabItemView).titleView.text }}")

        // The first tab's page holds its sub-tab's home list, which shows the feed.
        waitFor("tab page") { home.pagerAdapter?.getFragment(0) is TabsFragment }
        val page = home.pagerAdapter?.getFragment(0) as TabsFragment
        var rows: RecyclerView? = null
        waitFor("feed rows") {
            val list = page.childFragmentManager.fragments.filterIsInstance<HomeListFragment>().firstOrNull()
            rows = list?.view?.findViewById(R.id.homeRecyclerView)
            rows?.let { "Top picks" in texts(it) } == true
        }
        // The feed is asked for the picked place and the sub-tab's page.
        assertTrue(paths.toString(), paths.any { it.startsWith("POST /gw/search") && "address_id=12" in it && "page_type=PAGE_ORDER" in it })
        // Only FEED's three action rows are ActionSnippetType1Data, kept in answer order.
        // Restaurant cards and text rows are other types and are filtered out.
        val items = (rows!!.adapter as UniversalAdapter).items.filterIsInstance<ActionSnippetType1Data>()
        assertEquals(listOf("Top picks", "Near you", "Groceries"), items.map { it.title?.text })
        // Restaurant cards and text rows show the answer's texts.
        // The header shows the picked place.
        assertTrue(texts(page.requireView().findViewById(R.id.location_container)).contains("Work"))
        // Rows that scroll off screen drop out of texts, so the texts from each of eight views, 80
        // px apart, are merged to cover the whole list.
        val seen = LinkedHashSet<String>()
        repeat(8) { seen += texts(rows!!); dragUp(home, rows!!) }
        assertTrue(seen.toString(), seen.containsAll(listOf("Spice Route", "North Indian", "Lake Cafe", "Open late", "Free delivery")))

        // A tap on the second bottom tab shows its page, whose sub-tab lists its feed.
        tap(home, home.binding.bottomNavigation.getChildAt(1))
        waitFor("second tab") { home.binding.viewPager.currentItem == 1 }
        assertEquals(1, home.binding.bottomNavigation.selectedIndex)
        val dining = home.pagerAdapter?.getFragment(1) as com.application.zomato.tabbed.fragment.DiningTabsFragment
        // Dining shows "Spice Route" too, because every /gw/search without a queued answer gets
        // the same FEED.
        waitFor("dining feed") { dining.view?.findViewById<View>(R.id.sub_tab_container)?.let { "Spice Route" in texts(it) } == true }
        assertTrue(paths.any { it.startsWith("POST /gw/search") && "page_type=PAGE_DINE_OUT" in it })
    }

    /** Drags [list] up by finger until its row at [position] stands clear of the bars at the window's foot, then taps it. */
    private fun tapClear(home: HomeActivity, list: RecyclerView, position: Int) {
        // top() is a view's y in window coordinates. A row counts as clear once it lies wholly
        // between the list's top and the bars' top. After 12 drags without that, the test fails
        // with both positions.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // The bars are the parent of the aerobar container; the !! makes the test fail if the home
        // has no container.
        val bars = com.zomato.ui.android.aerobar.AeroBarConstants.findContainer(home)!!.parent as View
        fun row() = list.findViewHolderForAdapterPosition(position)?.itemView
        repeat(12) {
            val r = row()
            // tap returns Unit, so this both taps the row and leaves tapClear.
            if (r != null && top(r) >= top(list) && top(r) + r.height <= top(bars)) return tap(home, r)
            dragUp(home, list)
        }
        throw AssertionError("row $position stays under the bars: ${row()?.let { top(it) }} vs ${top(bars)}")
    }

    /** A finger drags [list] up by 80 px, slowly, just above the bars at the window's foot. */
    private fun dragUp(home: HomeActivity, list: RecyclerView) {
        // The finger starts 20 px above the bars' top, across the middle of the list's width. It
        // moves up 10 px every 16 ms for 8 steps, then rests at 80 px until 600 ms, so the release
        // is slow. For example, a bar top at 1520 gives a drag from 1500 to 1420.
        val x = list.width / 2f
        val y = IntArray(2).also { (com.zomato.ui.android.aerobar.AeroBarConstants.findContainer(home)!!.parent as View).getLocationInWindow(it) }[1] - 20f
        val t = android.os.SystemClock.uptimeMillis()
        home.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..8) home.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 16, android.view.MotionEvent.ACTION_MOVE, x, y - step * 10, 0))
        home.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_MOVE, x, y - 80, 0))
        home.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 620, android.view.MotionEvent.ACTION_UP, x, y - 80, 0))
        waitFor("the list settles") { true }
    }

    /**
     * Depth-first, in child order, it collects the text of every shown TextView under v. A Button
     * is a TextView, so button labels such as "Retry" count too.
     */
    private fun texts(v: View): List<String> =
        listOfNotNull((v as? android.widget.TextView)?.takeIf { it.isShown }?.text?.toString()) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the second saved address on the location search the home opened; its result goes back to the home. */
    private fun pickPlace(home: HomeActivity) {
        // The home must have started the location search for a result; the test builds that
        // activity from the same intent.
        val search = shadowOf(home).nextStartedActivityForResult
        assertEquals(ConsumerLocationSearchActivity::class.java.name, search.intent.component?.className)
        val page = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, search.intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // ADDRESSES holds two rows; child 1 is "Work", address id 12.
        waitFor("saved addresses") { list.childCount == 2 }
        list.getChildAt(1).performClick()
        waitFor("the page closes") { page.isFinishing }
        // Hands the search page's result code and intent back to the home as the activity result
        // for that same intent.
        shadowOf(home).receiveResult(search.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    /** Starts the app from Splash and picks a location on the location search it opens. */
    private fun startHomeAtPickedLocation(): HomeActivity {
        // Does what splashLeadsToHome does, without its checks and prints.
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        pickPlace(home)
        return home
    }

    @Test
    fun aFailedHomeCallLeavesTheHomeEmptyAndOneTabHidesTheTabBar() {
        // Only the first home call gets a 500; later calls fall back to HOME.
        homeAnswers += MockResponse().setResponseCode(500)
        val failed = startHomeAtPickedLocation()
        waitFor("home call") { paths.any { it.startsWith("GET /tabbed/home") } }
        // The failure leaves nothing to wait for, so ten idle passes give it time to land before
        // the empty state is checked.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(0, failed.binding.bottomNavigation.childCount)
        assertEquals(0, failed.pagerAdapter?.count)

        // The second start gets a one-tab answer. The queued feed 500 hits only the first feed
        // call, so Retry's call gets FEED.
        homeAnswers += MockResponse().setBody(
            """{"tabs": [{"id": "home", "title": {"text": "Delivery"}, "subtabs": [{"page_type": "PAGE_ORDER"}]}]}"""
        )
        feedAnswers += MockResponse().setResponseCode(500)
        val home = startHomeAtPickedLocation()
        waitFor("one tab") { home.pagerAdapter?.count == 1 }
        assertEquals(View.GONE, home.binding.tabsContainer.visibility)

        // The failed feed shows its error over the page, its Retry laid out with room; Retry loads the feed.
        var list: HomeListFragment? = null
        waitFor("feed error") {
            list = (home.pagerAdapter?.getFragment(0) as? TabsFragment)?.childFragmentManager?.fragments?.filterIsInstance<HomeListFragment>()?.firstOrNull()
            // height > 0 requires the overlay to be laid out, not only to hold the text.
            list?.nitroOverlay?.let { "Retry" in texts(it) && it.height > 0 } == true
        }
        // Collects every Button under v, depth-first, the same way texts collects TextViews.
        fun buttons(v: View): List<View> = listOf(v).filterIsInstance<android.widget.Button>() +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList())
        // single fails the test unless exactly one Button in the overlay is shown.
        val retry = buttons(list!!.homeNitroOverlay).single { it.isShown }
        assertTrue(retry.height > 0)
        tap(home, retry)
        waitFor("feed rows") { list!!.view?.findViewById<View>(R.id.homeRecyclerView)?.let { "Top picks" in texts(it) } == true }
    }

    @Test
    fun aTapOnAFeedRowOpensTheScreenItsDeeplinkNames() {
        val home = startHomeAtPickedLocation()
        var rows: RecyclerView? = null
        waitFor("feed rows") {
            val page = home.pagerAdapter?.getFragment(0) as? TabsFragment
            val list = page?.childFragmentManager?.fragments?.filterIsInstance<HomeListFragment>()?.firstOrNull()
            rows = list?.view?.findViewById(R.id.homeRecyclerView)
            // A view holder at position 1 means the adapter has bound rows on screen.
            rows?.findViewHolderForAdapterPosition(1) != null
        }
        val items = (rows!!.adapter as UniversalAdapter).items
        // Drains intents that were already started, so the next nextStartedActivity is the one the
        // tap starts.
        while (shadowOf(home).nextStartedActivity != null) Unit
        tapClear(home, rows!!, items.indexOfFirst { it is ActionSnippetType1Data })
        val link = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link?.action)
        assertEquals("zomato://u/3", link.dataString)

        // The app's router takes the link and opens the user's profile.
        val resolved = home.packageManager.resolveActivity(link, 0)?.activityInfo?.name
        // resolveActivity checks that the app's manifest routes this link to ShortlinkRouter,
        // before the router is built by hand.
        assertEquals(ShortlinkRouter::class.java.name, resolved)
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every activity the router started and requires exactly one of them to be the
        // profile.
        val profile = generateSequence { shadowOf(router).nextStartedActivity }.toList()
            .single { it.component?.className == UserProfileActivity::class.java.name }
        assertEquals(3, profile.getIntExtra("USERID", 0))

        // A restaurant card's tap opens the restaurant through the router.
        tapClear(home, rows!!, items.indexOfFirst { it is V2RestaurantCardDataType1 })
        val restaurant = shadowOf(home).nextStartedActivity
        assertEquals("zomato://r/61", restaurant.dataString)
        val opened = Robolectric.buildActivity(ShortlinkRouter::class.java, restaurant).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(61, generateSequence { shadowOf(opened).nextStartedActivity }.toList()
            .single { it.component?.className == com.application.zomato.newRestaurant.view.ResMenuCartActivity::class.java.name }.getIntExtra("res_id", 0))

        // The second row's link is a web page.
        tapClear(home, rows!!, items.indexOfFirst { (it as? ActionSnippetType1Data)?.title?.text == "Near you" })
        // "Near you" links to a webview URL that carries the encoded page address.
        assertTrue(shadowOf(home).nextStartedActivity.dataString!!.startsWith("zomato://webview?url="))

        // A quick-delivery link goes through the router to the kit's feed, which lists the answer's products.
        val last = items.indexOfLast { it is ActionSnippetType1Data }
        // The last row is dragged clear of the aerobar and tab bar.
        tapClear(home, rows!!, last)
        val groceries = shadowOf(home).nextStartedActivity
        assertEquals(ShortlinkRouter::class.java.name, home.packageManager.resolveActivity(groceries, 0)?.activityInfo?.name)
        val kit = Robolectric.buildActivity(ShortlinkRouter::class.java, groceries).setup().get()
        // The router's started activities are searched for the first whose class name ends in
        // ".FeedActivity", and that intent builds the kit's FeedActivity.
        val feed = Robolectric.buildActivity(com.daldelia.quickdelivery.ui.screens.feed.views.FeedActivity::class.java,
            generateSequence { shadowOf(kit).nextStartedActivity }.first { it.component?.className?.endsWith(".FeedActivity") == true }).setup().get()
        // Finds the first RecyclerView under this view, depth-first.
        fun View.list(): RecyclerView? = this as? RecyclerView
            ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).list() } }
        waitFor("products") { feed.window.decorView.list()?.apply {
            // The list is measured and laid out at 1080×1920 by hand on each poll, so it has a
            // size and its rows can be read.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920) }?.let { texts(it).containsAll(listOf("Milk", "Bread")) } == true }
        // layout_id=7 is taken from the Groceries link.
        assertTrue(paths.toString(), paths.any { it.contains("/v1/layout/feed") && "layout_id=7" in it })
    }

    @Test
    fun aPullOnTheHomeListLoadsTheFeedAgainAndStopsTheSpinner() {
        val home = startHomeAtPickedLocation()
        var list: HomeListFragment? = null
        waitFor("feed rows") {
            val page = home.pagerAdapter?.getFragment(0) as? TabsFragment
            list = page?.childFragmentManager?.fragments?.filterIsInstance<HomeListFragment>()?.firstOrNull()
            (list?.view?.findViewById<RecyclerView>(R.id.homeRecyclerView)?.adapter as? UniversalAdapter)?.items?.count { it is ActionSnippetType1Data } == 3
        }
        // Baseline count, so the refresh must add exactly one feed call.
        val feedCalls = paths.count { it.startsWith("POST /gw/search") }
        // A finger pulls the list down from its top and lets go.
        val swipe = list!!.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        val rows = list!!.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        // The pull starts 10 px below the list's top and moves down 30 px on each of 10 steps, 300
        // px in all, then lets go at 310 px.
        val at = IntArray(2).also { rows.getLocationInWindow(it) }
        val x = at[0] + rows.width / 2f
        val t = android.os.SystemClock.uptimeMillis()
        home.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, at[1] + 10f, 0))
        for (step in 1..10) home.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 16, android.view.MotionEvent.ACTION_MOVE, x, at[1] + 10f + step * 30, 0))
        home.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, at[1] + 310f, 0))
        assertTrue(swipe.isRefreshing)
        // The spinner's settle runs on drawn frames, which Robolectric doesn't draw: the layout's listener hears the pull as at its end.
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Exactly one more feed call; a second refresh would overshoot the count and time out.
        waitFor("the feed asked again") { paths.count { it.startsWith("POST /gw/search") } == feedCalls + 1 }
        waitFor("the spinner stops") { !swipe.isRefreshing }
        // After the reload the list again holds the same three action rows.
        assertEquals(3, (list!!.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).adapter as UniversalAdapter).items.count { it is ActionSnippetType1Data })
    }

    @Test
    fun theHomeShowsTheAerobarsTheServerSends() {
        // Home screens of earlier tests were never paused: they would stay registered with the process-wide manager.
        com.zomato.ui.android.aerobar.AerobarManager.callbacks.clear()
        com.zomato.ui.android.aerobar.AerobarManager.isApiCalled = false
        // Nor their bars: only this test's server answer fills the stack.
        com.zomato.ui.android.aerobar.AerobarManager.aerobarStack.clear()
        val home = startHomeAtPickedLocation()
        val pager = home.findViewById<com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager>(R.id.viewpager_aerobar)
        // AEROBAR holds two items, so the pager should show two pages and have added at least one
        // child.
        waitFor("aerobar") { (pager.adapter?.count ?: 0) == 2 && pager.childCount > 0 }
        assertTrue(paths.toString(), paths.any { it.startsWith("GET /aerobar") })
        // The bars are shown, so the container is visible.
        assertEquals(View.VISIBLE, com.zomato.ui.android.aerobar.AeroBarConstants.findContainer(home)!!.visibility)
        val shown = (pager.getChildAt(0) as com.zomato.ui.android.aerobar.AeroBarView).titleView.text.toString()
        assertTrue(shown, shown in listOf("Your order is on the way", "Rate your last order"))
        // Two bars: the dots show which one is on screen.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.aerobar_bottom_indicator).visibility)

        // A tap on the bar opens its order link, which the router takes to the restaurant's menu.
        val app = shadowOf(home.application)
        // The finger lands on the bar the pager shows (it turns on its own).
        var bar: View? = null
        // The bar on screen is the child whose left edge equals the pager's scroll offset. The
        // pager turns by itself, so this is found right before the tap.
        waitFor("aerobar on screen") { bar = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == pager.scrollX && it.height > 0 }; bar != null }
        while (app.nextStartedActivity != null) Unit
        tap(home, bar!!)
        // The push-permission prompt may start first; the bar's link is the page it opens.
        val link = generateSequence { app.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertTrue(link.dataString!!.startsWith("zomato://order/7"))
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = generateSequence { shadowOf(router).nextStartedActivity }.toList()
            .single { it.component?.className == com.application.zomato.newRestaurant.view.ResMenuCartActivity::class.java.name }
        // The restaurant id is the link's last segment: 71 or 70, depending on the bar tapped.
        assertEquals(link.data!!.lastPathSegment!!.toInt(), menu.getIntExtra("res_id", 0))
        assertTrue(router.isFinishing)

        // A refresh that fails takes the server's bars away, and the aerobar hides.
        val asked = paths.count { it.startsWith("GET /aerobar") }
        aerobarAnswers += MockResponse().setResponseCode(500)
        // The queued 500 answers this refresh only.
        com.zomato.ui.android.aerobar.AeroBarConstants.refresh("aerobar_api_refresh_source_test")
        waitFor("aerobar hidden") { com.zomato.ui.android.aerobar.AeroBarConstants.findContainer(home)!!.visibility == View.GONE }
        assertEquals(asked + 1, paths.count { it.startsWith("GET /aerobar") })
    }

    private companion object {
        /**
         * A fixed port, as the comment in start() requires.
         */
        const val PORT = 18791

        /**
         * Two tabs, each with one subtab: PAGE_ORDER for Delivery and PAGE_DINE_OUT for Dining.
         */
        val HOME = """
            {"tabs": [
              {"id": "home", "track_id": "home", "title": {"text": "Delivery"},
               "subtabs": [{"page_type": "PAGE_ORDER", "extra_data": {"track_id": "order"}}]},
              {"id": "goout", "track_id": "goout", "title": {"text": "Dining"},
               "subtabs": [{"page_type": "PAGE_DINE_OUT", "extra_data": {"track_id": "dineout"}}]}
            ]}
        """.trimIndent()

        /**
         * Two saved addresses; pickPlace taps the second, id 12 "Work" at Connaught Place.
         */
        val ADDRESSES = """
            {"user": {"addresses": [
              {"id": 11, "display_title": "Home", "display_subtitle": "Koramangala", "location": "Koramangala"},
              {"id": 12, "display_title": "Work", "display_subtitle": "Connaught Place", "location": "Connaught Place"}
            ]}}
        """.trimIndent()

        /**
         * Two items whose deeplinks end in 71 and 70.
         */
        val AEROBAR = """
            {"server_timestamp": 1700000000,
             "aerobars": [{"max_to_show": 2, "items": [
               {"id": "order_71", "title": "Your order is on the way", "subtitle": "Arriving in 12 mins", "deeplink": "zomato://order/71"},
               {"id": "rate_70", "title": "Rate your last order", "deeplink": "zomato://order/70"}
             ]}]}
        """.trimIndent()

        /**
         * The products the kit's feed must list: Milk and Bread.
         */
        val PRODUCTS = """{"objects": [
            {"type": 102, "data": {"product": {"product_id": 11, "name": "Milk", "unit": "1 l", "price": 40.0, "mrp": 45.0, "inventory": 5}}},
            {"type": 102, "data": {"product": {"product_id": 12, "name": "Bread", "unit": "400 g", "price": 30.0, "mrp": 35.0, "inventory": 5}}}]}"""

        /**
         * Seven rows in order: the action rows "Top picks" and "Near you", two restaurant cards,
         * two text rows, then the action row "Groceries", so the last action row is also the last
         * row.
         */
        val FEED = """
            {"results": [
              {"layout_config": {"snippet_type": "action_snippet_type_1"},
               "action_snippet_type_1": {"title": {"text": "Top picks"},
                 "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://u/3"}}}},
              {"layout_config": {"snippet_type": "action_snippet_type_1"},
               "action_snippet_type_1": {"title": {"text": "Near you"},
                 "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://webview?url=https%3A%2F%2Fwww.app.example%2Fterms_mobile.html"}}}},
              {"layout_config": {"snippet_type": "v2_res_snippet_type_1"},
               "v2_res_snippet_type_1": {"title": {"text": "Spice Route"}, "subtitle": {"text": "North Indian"},
                 "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://r/61"}}}},
              {"layout_config": {"snippet_type": "v2_res_snippet_type_1"},
               "v2_res_snippet_type_1": {"title": {"text": "Lake Cafe"}, "subtitle": {"text": "Cafe"},
                 "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://r/62"}}}},
              {"layout_config": {"snippet_type": "text_snippet_type_1"}, "text_snippet_type_1": {"title": {"text": "Open late"}}},
              {"layout_config": {"snippet_type": "text_snippet_type_1"}, "text_snippet_type_1": {"title": {"text": "Free delivery"}}},
              {"layout_config": {"snippet_type": "action_snippet_type_1"},
               "action_snippet_type_1": {"title": {"text": "Groceries"},
                 "click_action": {"type": "deeplink", "deeplink": {"url": "daldelia://feed?layout_id=7"}}}}
            ]}
        """.trimIndent()
    }
}
