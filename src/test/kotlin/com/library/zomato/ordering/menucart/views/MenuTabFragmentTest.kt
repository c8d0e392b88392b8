/*
 * Checks one menu tab page in two settings. The older tests add a MenuTabFragment to a MenuHost
 * with a fresh menuSession and set its rows by hand. They then drive its view model, sticky header
 * manager, the MenuTabFragmentObserver3 variants and MenuTabSnippetProvider. The last two tests
 * open the real MenuCartActivity with canned menu JSON and look at the pager's pages, the floating
 * category button and the tab strip, using fingers and frames. menuAnswer must be set before the
 * activity is built, and idle and allViews are the shared polling and tree-walk helpers.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.RefreshMenuShimmerData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** One tab page of the menu: in the menu opened as the app opens it, and (older checks) in a host that provides the menu session. */
@RunWith(RobolectricTestRunner::class)
class MenuTabFragmentTest {

    /** The loopback server on the menu tests' port: it fails the menu load unless [menuAnswer] is set. */
    private val server = MockWebServer()
    @Volatile private var menuAnswer: String? = null

    @Before
    fun start() {
        // Only a menu path gets the body, and only when menuAnswer is non-null. Every other
        // request, and the menu while the answer is null, gets a 500.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                menuAnswer?.takeIf { request.path.orEmpty().startsWith("/gw/menu/master") }?.let { MockResponse().setBody(it) }
                    ?: MockResponse().setResponseCode(500)
        }
        // A fixed port is used here, unlike the free port in MenuGoldJobTest.
        server.start(18793)
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * The host is resumed but not shown: laid out, the page throws, since its adapter (RendererUtils.create) has no
     * renderer for the menu's rows and UniversalAdapter.onViewAttachedToWindow looks one up for every row.
     */
    private fun page(vararg rows: UniversalRvData): MenuTabFragment {
        // Each call builds a new host and a new session, so two pages in one test share no state.
        val host = Robolectric.buildActivity(MenuHost::class.java).create().start().resume().get().also { it.provided = menuSession() }
        // The page's id "t1" is what selectTab compares against in the sticky-header test.
        val page = MenuTabFragment.newInstance(MenuTabFragment.InitModel("t1"))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Rows go straight into the view model. The looper is then drained so the adapter holds
        // them before the caller reads it.
        page.viewModel!!.rvItems.value = arrayListOf(*rows)
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /**
     * Title and id are the same string, so "a" is both the header's label and its key.
     */
    private fun header(id: String) = MenuHeaderData(title = id, id = id)

    @Test
    fun aTouchOnTheListClearsTheInteractionFlagAndLeavesTheTouchToTheList() {
        val page = page(header("a"))
        page.viewModel!!.isUserInteracting = true
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        // The down at (5, 5) falls inside the list's first row.
        page.recyclerView.dispatchTouchEvent(down)
        assertFalse(page.viewModel!!.isUserInteracting)
    }

    @Test
    fun onlyReselectingThisPageResetsItsPinnedHeader() {
        val page = page(header("a"))
        // The manager and the decoration count are taken before any select, for comparison
        // afterwards.
        val manager = page.stickyHeaderManager!!
        val decorations = page.recyclerView.itemDecorationCount
        val pinned = View(page.requireContext())
        val data = header("a")
        manager.stickyHeaderView = pinned
        manager.stickyHeaderData = data

        // "t2" is another tab's id, so this page must leave its pinned header alone.
        page.viewModel!!.selectTab("t2", true)
        assertSame(pinned, manager.stickyHeaderView)
        assertSame(data, manager.stickyHeaderData)

        // Reselecting "t1", this page's own id, clears both the pinned view and its data.
        page.viewModel!!.selectTab("t1", true)
        assertNull(manager.stickyHeaderView)
        assertNull(manager.stickyHeaderData)
        // Attached again, not twice.
        assertEquals(decorations, page.recyclerView.itemDecorationCount)
    }

    @Test
    fun theRowsBelowTheFilterStripTurnIntoShimmerOfTheSameCount() {
        val filter = MenuFilterSearchData()
        val top = header("top")
        val page = page(top, filter, header("b"), header("c"))
        // The observer takes its kind as the second argument, and kind 1 is the refresh that turns
        // rows into shimmer.
        MenuTabFragmentObserver3(page, 1).onChanged(null)
        val rows = page.adapter!!.items
        // The count stays 4: the header and the filter strip above it are kept, and "b" and "c"
        // become shimmer.
        assertEquals(4, rows.size)
        assertSame(top, rows[0])
        assertSame(filter, rows[1])
        assertTrue(rows[2] is RefreshMenuShimmerData)
        // Both shimmer rows are the same object.
        assertSame(rows[2], rows[3])

        // Without a filter strip every row turns into shimmer.
        val bare = page(header("x"), header("y"))
        MenuTabFragmentObserver3(bare, 1).onChanged(null)
        // Without a strip even the first header is replaced, and the count stays 2.
        assertTrue(bare.adapter!!.items.all { it is RefreshMenuShimmerData })
        assertEquals(2, bare.adapter!!.items.size)
    }

    @Test
    fun aNewQuickNavStripIsCopiedIntoTheStripRowAndANullOneIsIgnored() {
        val strip = V2QuickNavStripData(title = TextData("Old"), isEnabled = false)
        val page = page(header("a"), strip)
        // A null strip leaves the old row untouched, so its title stays "Old".
        MenuTabFragmentObserver3(page, 2).onChanged(null)
        assertEquals("Old", strip.title?.text)

        MenuTabFragmentObserver3(page, 2).onChanged(
            V2QuickNavStripData(title = TextData("New"), subtitle = TextData("2 items"), isEnabled = true))
        // The row at position 1 is still the original object. Only its title, subtitle and
        // isEnabled fields are overwritten.
        assertSame(strip, page.adapter!!.getItem(1))
        assertEquals("New", strip.title?.text)
        assertEquals("2 items", strip.subtitle?.text)
        assertTrue(strip.isEnabled)
    }

    @Test
    fun theListColoursOnlyRowsThatCarryHighlightOrBackgroundData() {
        val red = ColorData(type = "red", tint = "500")
        val blue = ColorData(type = "blue", tint = "500")
        val lit = MenuHeaderData(title = "lit", highlightData = SnippetHighlightData(red, "left"), bgColor = blue)
        val page = page(lit, header("plain"), MenuFilterSearchData())
        // The provider reads colours by adapter position from the page's list.
        val provider = MenuTabSnippetProvider(page, page.recyclerView)
        val context = page.requireContext()

        // Position 0 has both highlight data and a background, and each colour goes through
        // ViewUtils2.getColorFromData.
        assertEquals("left", provider.getHighlightAlignment(0))
        assertEquals(ViewUtils2.getColorFromData(context, red), provider.getHighlightColor(0))
        assertEquals(ViewUtils2.getColorFromData(context, blue), provider.getBgColor(0))
        assertNotEquals(provider.getHighlightColor(0), provider.getBgColor(0))
        // A header without colour data, a row that is neither kind, and a position past the end.
        for (pos in 1..3) {
            assertNull(provider.getHighlightAlignment(pos))
            assertNull(provider.getHighlightColor(pos))
            assertNull(provider.getBgColor(pos))
        }
    }

    @Test
    fun theMenusTabPagesHoldTheirTabsDishesAndTheCategoryButtonListsTheTabOnScreen() {
        // Builds one menu with one category holding one available dish priced 120.
        fun menu(id: String, name: String, dish: String) = "{\"id\":\"$id\",\"name\":\"$name\",\"item_count\":1,\"categories\":[{\"category\":{\"id\":\"c$id\"," +
            "\"name\":\"$name\",\"item_count\":1,\"items\":[{\"id\":\"i$id\",\"name\":\"$dish\",\"fb_slug\":\"i$id\",\"price\":120,\"min_price\":120," +
            "\"display_item_price\":120,\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}]}}]}"
        val (m1, m2) = menu("m1", "Starters", "Paneer Tikka") to menu("m2", "Soups", "Veg Soup")
        // Two menu tabs, "Food" and "Drinks", each with one menu. menu_data lists both menus.
        menuAnswer = "{\"tabs_metadata\":{\"tabs\":[{\"id\":\"t1\",\"type\":\"menu\",\"is_selected\":true,\"tab_data\":{\"currency\":\"Rs\",\"menu_tabs\":[" +
            "{\"id\":\"mt1\",\"name\":\"Food\",\"is_selected\":true,\"menus\":[$m1]},{\"id\":\"mt2\",\"name\":\"Drinks\",\"menus\":[$m2]}]}}]}," +
            "\"menu_data\":{\"menus\":[{\"menu\":$m1},{\"menu\":$m2}]}}"
        // A plain activity serves only as the context for building the intent.
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = MenuCartActivity.newIntent(context, Bundle().apply { putInt("res_id", 42) }, null)
        // setup drives the activity to resumed, and the menu then loads from menuAnswer.
        val menu = Robolectric.buildActivity(MenuCartActivity::class.java, intent).setup().get().getMenuFragment()!!
        // Only dish rows are counted, so headers and other rows are ignored.
        fun dishes(page: MenuTabFragment) = page.adapter?.items.orEmpty().filterIsInstance<MenuItemData>().map { it.name }
        fun pages() = menu.childFragmentManager.fragments.filterIsInstance<MenuTabFragment>()
        // Each tab's page (one a tab, in the menu's pager) holds its own tab's dishes.
        assertTrue(idle { pages().map { dishes(it) } == listOf(listOf("Paneer Tikka"), listOf("Veg Soup")) })
        // The floating category button lists the tab on screen, not the page curated last.
        fun texts(v: View): List<String> = if (v is TextView && v.isShown) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        // The text may sit inside a clickable parent, so it climbs ancestors until one has a click
        // listener. If none does, the cast at the root throws.
        fun tap(text: String) { var v: View = allViews(menu.menuFab).first { it is TextView && it.text.toString() == text }; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        // The first tap opens the floating button's list.
        tap("MENU")
        assertTrue(idle { texts(menu.menuFab).contains("Starters") })
        // Only the on-screen tab's categories are listed, so the second tab's "Soups" is absent.
        assertFalse(texts(menu.menuFab).contains("Soups"))
        // Closed, a swipe to the second tab's page, opened again: the floating button lists that tab's category.
        tap("MENU")
        // Setting currentItem switches the pager without a swipe.
        menu.binding.viewPager.currentItem = 1
        tap("MENU")
        assertTrue(idle { texts(menu.menuFab).contains("Soups") })
        assertFalse(texts(menu.menuFab).contains("Starters"))
    }


    @Test
    fun onTheMenuLinkAMenuWithTwoTabsShowsTheTabStripAndEachTabsDishesToAFinger() {
        fun dish(id: String, name: String, price: Int) = "{\"id\":\"$id\",\"name\":\"$name\",\"fb_slug\":\"$id\",\"price\":$price,\"min_price\":$price," +
            "\"display_item_price\":$price,\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}"
        // Both menus built here hold two dishes, matching the item_count of 2.
        fun menu(id: String, name: String, vararg dishes: String) = "{\"id\":\"$id\",\"name\":\"$name\",\"item_count\":2,\"categories\":[{\"category\":" +
            "{\"id\":\"c$id\",\"name\":\"$name\",\"item_count\":2,\"items\":[${dishes.joinToString(",")}]}}]}"
        val m1 = menu("m1", "Starters", dish("i1", "Paneer Tikka", 200), dish("i2", "Veg Soup", 150))
        val m2 = menu("m2", "Drinks", dish("i4", "Lassi", 60), dish("i5", "Cold Coffee", 120))
        // Two tabs, "Food" and "Beverages". The first starts selected.
        menuAnswer = "{\"tabs_metadata\":{\"tabs\":[{\"id\":\"t1\",\"type\":\"menu\",\"is_selected\":true,\"tab_data\":{\"currency\":\"Rs\",\"menu_tabs\":[" +
            "{\"id\":\"mt1\",\"name\":\"Food\",\"is_selected\":true,\"menus\":[$m1]},{\"id\":\"mt2\",\"name\":\"Beverages\",\"menus\":[$m2]}]}}]}," +
            "\"menu_data\":{\"menus\":[{\"menu\":$m1},{\"menu\":$m2}]}}"
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("zomato://menu/57")).setPackage(app.packageName)
        // The link goes through the router, and the intent it starts is popped and built below.
        Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java, link).setup()
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MenuCartActivity::class.java.name }
        val activity = Robolectric.buildActivity(MenuCartActivity::class.java, next).setup().get()
        val menu = activity.getMenuFragment()!!
        // Returns the view's x and y in its window.
        fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }
        // Keeps only views that are shown and have a height, so rows not laid out are skipped.
        fun shown(v: View) = allViews(v).filter { it.isShown && it.height > 0 }
        fun text(v: View, t: String) = shown(v).firstOrNull { it is TextView && it.text.toString() == t }
        // The actions 0 and 1 are ACTION_DOWN and ACTION_UP, 50 ms apart, at the view's centre,
        // sent through the activity. Ten rounds of idle plus 50 ms sleep follow.
        fun finger(v: View) = SystemClock.uptimeMillis().let { t -> listOf(0, 1).forEach {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + it * 50L, it, at(v)[0] + v.width / 2f, at(v)[1] + v.height / 2f, 0)) }; repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        // The tab strip shows both tabs, and below it the first tab's page lists its dishes on screen.
        assertTrue(idle { menu.tabsLayout?.let { text(it, "Food") != null && text(it, "Beverages") != null } == true && text(MenuCartJobTest.dishList(menu), "Paneer Tikka") != null })
        val strip = menu.tabsLayout!!
        val paneer = text(MenuCartJobTest.dishList(menu), "Paneer Tikka")!!
        // The strip must end at or above Paneer's top, and Paneer must end within the first 470 px
        // of the window.
        assertTrue(strip.height > 0 && at(strip)[1] + strip.height <= at(paneer)[1] && at(paneer)[1] + paneer.height <= 470)
        // A finger on the first dish's ADD puts it in the cart bar; a finger on the second tab shows that tab's dishes.
        finger(shown(MenuCartJobTest.dishList(menu)).first { it is TextView && it.text.toString() == "ADD" })
        finger(text(strip, "Beverages")!!)
        // The screen draws its frames meanwhile, in which the pager slides to that tab's page.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888))
        // Forty frames of 20 ms, 800 ms in all, each followed by a full draw of the window.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); activity.window.decorView.draw(frame) }
        assertTrue(idle { text(MenuCartJobTest.dishList(menu), "Lassi") != null })
        // The first tab's dish must no longer be shown once the pager has slid.
        assertTrue(text(MenuCartJobTest.dishList(menu), "Paneer Tikka") == null)
        // Its last dish is dragged clear of the cart bar and added by finger: 2 items, Rs320.
        MenuCartJobTest.addLastDishAfterDrag(activity)
    }

    /**
     * Depth-first, each parent before its children, including hidden views.
     */
    private fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } }.orEmpty())

    /**
     * Up to 150 rounds, each draining the looper and sleeping 100 ms, about 15 s. Like idleUntil
     * in the gold test, it returns false instead of throwing.
     */
    private fun idle(done: () -> Boolean): Boolean {
        repeat(150) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return true; Thread.sleep(100) }
        return done()
    }
}
