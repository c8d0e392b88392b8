/*
 * Opens quick-delivery pages through ActionManager deeplink, search and gallery actions, the way a
 * server action would. The pages are driven under Robolectric against a MockWebServer whose base
 * URL goes in a system property. Most tests enqueue responses in the order the pages ask for them;
 * the gifting tests instead set a dispatcher that answers each request by its path. Each page is
 * built from the intent its launcher started, and waits poll the main looper until a condition
 * holds or ten seconds pass. Views are found by walking the tree; onWindow and tap take the window
 * to be 320x470.
 */
package com.daldelia.quickdelivery.ui.screens.feed

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.Splash
import com.application.zomato.testutil.answerAppStartApart
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.testutil.takeApiRequest
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedActivity
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoSearchActionData
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.daldelia.quickdelivery.ui.screens.cart.views.CartActivity
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ProductCardSnippet
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingActivity
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.commons.helpers.SharedPrefsHelper
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderBottomSheet
import com.daldelia.quickdelivery.ui.screens.orderdetails.OrderDetailsActivity
import com.daldelia.quickdelivery.ui.screens.orderhistory.CalvizoOrderHistoryActivity
import com.daldelia.quickdelivery.ui.screens.pdpGallery.PdpGalleryActivity
import com.daldelia.quickdelivery.base.action.blinkitaction.PdpGalleryData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Quick-delivery pages opened by the deeplink actions the server sends, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
class QuickDeliveryJobTest {

    /**
     * JUnit makes a new test instance for each test, so every test has its own server and queued
     * answers do not carry over.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // Set before any page is built, so every API call in the test reaches this server.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Collects the text of every TextView under v, depth first in child order; other leaf views
     * add nothing. Hidden and off-screen views are included, so checks that need a view on screen
     * use onWindow as well.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * JSON of one type 102 widget for a product with the given id and name, a price of 40.0, an
     * mrp of 45.0 and 5 in stock; the tests find its card by the name.
     */
    private fun product(id: Int, name: String) =
        "{\"type\":102,\"data\":{\"product\":{\"product_id\":$id,\"name\":\"$name\",\"unit\":\"1 kg\",\"price\":40.0,\"mrp\":45.0,\"inventory\":5}}}"

    /** Runs the link as the server's deeplink action from the app's first screen (or [from]); the page it starts. */
    private fun open(link: String, page: Class<out Activity>, from: Activity = Robolectric.buildActivity(Splash::class.java).setup().get()): Activity {
        // The link is wrapped as a deeplink action's data, as in an action item from the server.
        ActionManager.performAction(from, ActionItemData(actionType = "deeplink", actionData = CalvizoDeeplinkActionData(link)))
        // Skips any other activity the launch starts and takes the first intent aimed at page. If
        // there is none, the sequence ends at the first null and first throws
        // NoSuchElementException.
        val intent: Intent = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == page.name }
        // The page is built from that intent and taken through Robolectric's setup, up to resumed
        // and visible.
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    /**
     * Polls every 20 ms, running main-looper work each time, until the list has count rows or ten
     * seconds pass. A timeout does not fail here; the caller's asserts do that. list is called on
     * every pass, since the RecyclerView may only exist once the data has arrived.
     */
    private fun waitForRows(list: () -> RecyclerView?, count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while ((list()?.adapter?.itemCount ?: 0) < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Measures and lays the list out at 1080x1920, so it creates views for its rows; a list never
     * laid out has no children for texts to read.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun theFeedLinkOpensTheFeedListingItsWidgets() {
        // The start-up answers go first, so the feed's own answer enqueued next is the one its
        // request gets.
        server.answerAppStartApart()
        // Two product widgets and one of type 999; only two rows are expected.
        server.enqueue(MockResponse().setBody("{\"objects\":[${product(11, "Milk")},${product(12, "Bread")},{\"type\":999,\"data\":{}}]}"))
        val activity = open("daldelia://feed?layout_id=7", FeedActivity::class.java)
        var list: RecyclerView? = null
        // The lambda keeps the first RecyclerView it finds in list, so later passes and the
        // asserts below use that same view.
        waitForRows({ list ?: activity.window.decorView.findRecycler()?.also { list = it } }, 2)
        val request = server.takeApiRequest()
        // The path is passed as the message, so a failure prints the path that was actually asked
        // for.
        assertTrue(request.path, request.path!!.startsWith("/v1/layout/feed") && request.path!!.contains("layout_id=7"))
        // A widget of a type with no transformer gives no row.
        assertEquals(2, list!!.adapter!!.itemCount)
        // The list is laid out in the message argument, which is evaluated first, so its rows
        // exist as views when the second texts call reads them.
        assertTrue(texts(list!!.laidOut()).toString(), texts(list!!).containsAll(listOf("Milk", "Bread")))
    }

    @Test
    fun addOnAFeedProductFillsTheCartWhoseStripOnTheFeedAndTheListingOpensTheCart() {
        server.answerAppStartApart()
        server.enqueue(MockResponse().setBody("{\"objects\":[${product(51, "Butter")},${product(52, "Ghee")}]}"))
        server.enqueue(MockResponse().setBody("{\"page\":{\"right_section\":{\"objects\":[${product(53, "Cheese")},${product(54, "Cream")}]}}}"))
        val feed = open("daldelia://feed?layout_id=19", FeedActivity::class.java)
        // A lambda rather than a value: each call lays the list out again and finds the card
        // currently bound to Butter.
        val card = { feed.window.decorView.findRecycler()?.laidOut()?.findAll<ProductCardSnippet>()?.firstOrNull { texts(it).contains("Butter") } }
        com.application.zomato.testutil.awaitMain { card() != null }
        // The feed request is taken only after the card shows, so it has surely been sent.
        assertTrue(server.takeApiRequest().path!!.contains("layout_id=19"))
        // "ADD" on a feed card puts the product in the cart; the card's stepper shows the count.
        val before = QuickDeliveryLib.getCartManager().getItemsInCart()
        card()!!.findAll<TextView>().first { it.text == "ADD" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // One tap on ADD gives one unit of product 51.
        assertEquals(1, QuickDeliveryLib.getCartManager().getItemQuantity(51))
        assertTrue(texts(card()!!).toString(), texts(card()!!).containsAll(listOf("-", "1", "+")))
        // The feed's cart strip shows the cart's count, and its tap opens the cart.
        val count = before + 1
        // The singular string is used for a count of 1, and the count string otherwise; for
        // example, a count of 3 gives "3 " followed by qd_count_items.
        val title = if (count == 1) "1 ${feed.getString(R.string.qd_single_item)}" else "$count ${feed.getString(R.string.qd_count_items)}"
        val feedStrip = feed.findViewById<GenericCartButton>(R.id.cart_button)
        assertEquals(View.VISIBLE, feedStrip.visibility)
        assertTrue(texts(feedStrip).toString(), texts(feedStrip).containsAll(listOf(title, feed.getString(R.string.qd_view_cart))))
        feedStrip.checkout()
        // The cart page is only started, not built, and the test checks the intent's target class.
        assertEquals(CartActivity::class.java.name, shadowOf(feed).nextStartedActivity.component?.className)
        // The listing shows the same strip, opening the cart too.
        val listing = open("daldelia://listing?l0_cat=4", ProductListingActivity::class.java)
        val listingStrip = listing.findViewById<GenericCartButton>(R.id.cart_button)
        // Waits for the listing's strip to show before reading its text.
        com.application.zomato.testutil.awaitMain { listingStrip.visibility == View.VISIBLE }
        assertTrue(texts(listingStrip).toString(), texts(listingStrip).contains(title))
        listingStrip.checkout()
        assertEquals(CartActivity::class.java.name, shadowOf(listing).nextStartedActivity.component?.className)
    }

    /**
     * Clicks the private checkoutSection view of a GenericCartButton, taken by reflection; every
     * test that checks out depends on that field's name.
     */
    private fun GenericCartButton.checkout() = (GenericCartButton::class.java.getDeclaredField("checkoutSection").apply { isAccessible = true }.get(this) as View).performClick()

    @Test
    fun aListingLinkOpensTheListingWithItsProducts() {
        server.answerAppStartApart()
        // The left section holds two category widgets of type 166, one marked active, and the
        // right section holds two products.
        server.enqueue(MockResponse().setBody("{\"page\":{\"left_section\":{\"objects\":[" +
            "{\"type\":166,\"data\":{\"id\":\"21\",\"text\":\"Dairy\",\"active\":true}}," +
            "{\"type\":166,\"data\":{\"id\":\"22\",\"text\":\"Bakery\"}}]}," +
            "\"right_section\":{\"objects\":[${product(11, "Milk")},${product(12, "Bread")}]}}}"))
        val activity = open("daldelia://listing?l0_cat=4&l1_cat=21", ProductListingActivity::class.java)
        // Searches every RecyclerView in frame_container for the one showing Milk, since
        // categories and products can sit in separate lists.
        val products = { activity.findViewById<View>(R.id.frame_container).findRecyclers().firstOrNull { r -> texts(r.laidOut()).contains("Milk") } }
        val deadline = System.currentTimeMillis() + 10_000
        while (products() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val request = server.takeApiRequest()
        // Both category query parameters of the link must reach the listing request.
        assertTrue(request.path, request.path!!.startsWith("/v1/layout/listing") && request.path!!.contains("l0_cat=4") && request.path!!.contains("l1_cat=21"))
        assertTrue(texts(products()!!).containsAll(listOf("Milk", "Bread")))
        // A page with categories shows them in their card.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.card_view).visibility)
    }

    @Test
    fun aListingCardsAddButtonFillsTheCartAndItsTapOpensTheProductPage() {
        server.answerAppStartApart()
        // The first listing load gets a 500, so the page shows its error state.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        val activity = open("daldelia://listing?l0_cat=4", ProductListingActivity::class.java)
        // A failed load shows its message and Retry with room; a finger on Retry loads the listing.
        val shown = { text: String -> activity.window.decorView.findAll<TextView>().firstOrNull { it.text.toString() == text && it.onWindow() } }
        com.application.zomato.testutil.awaitMain { shown(activity.getString(R.string.retry_generic)) != null }
        assertTrue(shown(activity.getString(R.string.something_went_wrong)) != null)
        // Takes the failed request off the server's record, so the next takeApiRequest returns the
        // retry's request.
        server.takeApiRequest()
        // The retry's answer is enqueued before the tap, so it is there when the new request
        // arrives.
        server.enqueue(MockResponse().setBody("{\"page\":{\"right_section\":{\"objects\":[${product(31, "Curd")},${product(32, "Paneer")}]}}}"))
        // A touch through the activity's window rather than performClick, so Retry has to be on
        // screen and really receive the event.
        tap(activity, shown(activity.getString(R.string.retry_generic))!!)
        val card = { activity.findViewById<View>(R.id.frame_container).findAll<ProductCardSnippet>().firstOrNull { texts(it).contains("Curd") && it.onWindow() } }
        com.application.zomato.testutil.awaitMain { card() != null }
        assertTrue(server.takeApiRequest().path!!.contains("l0_cat=4"))
        // "ADD" puts one in the cart; the card's stepper then shows the count.
        tap(activity, card()!!.findAll<TextView>().first { it.text == "ADD" })
        // One tap gives one unit of product 31.
        assertEquals(1, QuickDeliveryLib.getCartManager().getItemQuantity(31))
        assertTrue(texts(card()!!).toString(), texts(card()!!).containsAll(listOf("-", "1", "+")))
        // A finger on the card's name opens the product's page; its failed load shows Retry, which loads the product and its variant.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        tap(activity, card()!!.findAll<TextView>().first { it.text == "Curd" })
        // single throws unless exactly one product sheet is attached.
        val sheet = activity.supportFragmentManager().fragments.filterIsInstance<PDPBottomSheetFragment>().single()
        // Inside the sheet, Retry is matched by its text, isShown and a non-zero height; onWindow
        // is not used here.
        val retry = { sheet.view?.findAll<TextView>()?.firstOrNull { it.text.toString() == activity.getString(R.string.retry_generic) && it.isShown && it.height > 0 } }
        com.application.zomato.testutil.awaitMain { retry() != null }
        assertTrue(server.takeApiRequest().path!!.contains("product_id=31"))
        server.enqueue(MockResponse().setBody("{\"data\":{\"product\":{\"product_id\":31,\"name\":\"Curd\",\"price\":30.0,\"inventory\":4," +
            "\"variant_info\":[{\"product_id\":33,\"name\":\"Curd 1 kg\",\"price\":90.0,\"inventory\":3}]}}}"))
        // The tap goes through the sheet's dialog window, because the sheet sits in its own window
        // over the page.
        tap(sheet.requireDialog(), retry()!!)
        val rows = { sheet.view?.findRecycler() }
        waitForRows(rows, 2)
        val request = server.takeApiRequest()
        // The product request goes to /v1/pdp with product_id=31.
        assertTrue(request.path, request.path!!.startsWith("/v1/pdp") && request.path!!.contains("product_id=31"))
        // The failure message lists the rows' texts, but the check reads every shown TextView of
        // the sheet, so views outside the list count as well.
        assertTrue(texts(rows()!!).toString(), sheet.requireView().findAll<TextView>().filter { it.isShown && it.height > 0 }.map { it.text.toString() }.containsAll(listOf("Curd", "Curd 1 kg", "1")))
    }

    @Test
    fun theTrackOrderLinkShowsTheOrderAndItsCancelButtonCancelsIt() {
        server.answerAppStartApart()
        // A type 213 order-total row, two products and a bottom button whose action opens the
        // cancel sheet for order 41.
        server.enqueue(MockResponse().setBody("{\"objects\":[{\"type\":213,\"data\":{\"title\":\"Order #41 total\",\"value\":\"70\"}}," +
            "${product(11, "Milk")},${product(12, "Bread")}],\"bottom_button\":{\"text\":\"Cancel order\",\"click_action\":" +
            "{\"type\":\"open_cancel_order_bottom_sheet\",\"open_cancel_order_bottom_sheet\":{\"order_id\":\"41\"}}}}"))
        // An empty object answers the cancel POST the sheet sends later.
        server.enqueue(MockResponse().setBody("{}"))
        val activity = open("daldelia://track-order?order_id=41", OrderDetailsActivity::class.java)
        val rows = { activity.window.decorView.findRecycler() }
        // Three rows are expected: the total and the two products.
        waitForRows(rows, 3)
        val request = server.takeApiRequest()
        assertTrue(request.path, request.path!!.startsWith("/v1/order/details") && request.path!!.contains("order_id=41"))
        assertTrue(texts(rows()!!.laidOut()).toString(), texts(rows()!!).containsAll(listOf("Order #41 total", "70", "Milk", "Bread")))
        // The page's bottom button shows and its tap opens the cancel sheet, whose button cancels the order.
        val button = activity.findViewById<TextView>(R.id.qd_sticky_bottom_snippet)
        // The button's container must be visible, not only the button.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sticky_bottom_container).visibility)
        assertEquals("Cancel order", button.text.toString())
        tap(activity, button)
        val sheets = { activity.supportFragmentManager().fragments.filterIsInstance<CancelOrderBottomSheet>() }
        // The sheet shows its close cross and its button's word; a finger on the button cancels.
        val sheet = sheets().single().requireView()
        com.application.zomato.testutil.awaitMain { sheet.height > 0 }
        assertTrue(sheet.findAll<TextView>().any { it.text.toString() == activity.getString(R.string.icon_font_cross) && it.isShown && it.height > 0 })
        val cancelButton = sheet.findViewById<TextView>(R.id.cancel_button)
        assertEquals(activity.getString(R.string.cancel), cancelButton.text.toString())
        // The tap goes through the sheet's dialog window, where the cancel button lives.
        tap(sheets().single().requireDialog(), cancelButton)
        // Waits up to ten seconds for the cancel POST; if none comes, takeRequest returns null and
        // the !! fails the test.
        val cancel = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("POST /v1/orders/41/cancel", "${cancel.method} ${cancel.path}")
        // Only the presence of the reason key is checked, not its value.
        assertTrue(cancel.body.readUtf8().contains("order_cancellation_reason_id"))
        // Once the server answers, the sheet closes.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until no CancelOrderBottomSheet is left in the fragment manager.
        while (sheets().isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(sheets().isEmpty())
    }

    @Test
    fun anOrderPagesButtonOpensTheServersGenericSheetWithItsRows() {
        server.answerAppStartApart()
        // Builds one row of type v2_image_text_snippet_type_30 with t as its title and v as its
        // subtitle1.
        val row = { t: String, v: String -> "{\"type\":\"v2_image_text_snippet_type_30\",\"v2_image_text_snippet_type_30\":{\"title\":{\"text\":\"$t\"},\"subtitle1\":{\"text\":\"$v\"}}}" }
        // The bottom button opens the generic sheet with a header, two rows and
        // should_show_overlay_cross set to true.
        server.enqueue(MockResponse().setBody("{\"objects\":[${product(11, "Milk")}],\"bottom_button\":{\"text\":\"Bill details\",\"click_action\":" +
            "{\"type\":\"open_qd_generic_bottom_sheet\",\"open_qd_generic_bottom_sheet\":{\"should_show_overlay_cross\":true,\"header\":{\"title\":{\"text\":\"Your bill\"}}," +
            "\"items\":[${row("Item total", "70")},${row("Delivery fee", "15")}]}}}}"))
        val activity = open("daldelia://track-order?order_id=43", OrderDetailsActivity::class.java)
        val button = activity.findViewById<TextView>(R.id.qd_sticky_bottom_snippet)
        // Waits for the button to take the server's text and lie fully on the window before
        // tapping it.
        com.application.zomato.testutil.awaitMain { button.text.toString() == "Bill details" && button.onWindow() }
        tap(activity, button)
        // singleOrNull lets the waits below run while the sheet is not yet added.
        val sheet = { activity.supportFragmentManager().fragments.filterIsInstance<com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet>().singleOrNull() }
        com.application.zomato.testutil.awaitMain { sheet()?.view?.let { texts(it).contains("Delivery fee") } == true }
        assertTrue(texts(sheet()!!.requireView()).toString(), texts(sheet()!!.requireView()).containsAll(listOf("Your bill", "Item total", "70", "Delivery fee", "15")))
        // Each row's words show with room on the sheet's window.
        com.application.zomato.testutil.awaitMain { sheet()!!.requireView().findAll<TextView>().count { it.text.toString() in listOf("Item total", "Delivery fee") && it.onWindow() } == 2 }
        // Both row titles must lie fully inside the window, not just be present in the tree.
        assertEquals(2, sheet()!!.requireView().findAll<TextView>().count { it.text.toString() in listOf("Item total", "Delivery fee") && it.onWindow() })
        // The server asks for the overlay cross: it is the sheet's one cross.
        val cross = activity.getString(R.string.icon_font_cross)
        // isShown and the height check keep hidden cross icons out of the count.
        assertEquals(1, sheet()!!.requireView().findAll<TextView>().count { it.text.toString() == cross && it.isShown && it.height > 0 })
    }

    /** The location page [intent] opens, where the user taps the saved address [title]; the page, once it has left. */
    private fun pickSavedAddress(intent: Intent, title: String): Activity {
        // Class.forName turns the intent's target name into the activity class; the cast to
        // Class<Activity> cannot be checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val search = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // The location page lists the saved addresses from the dispatcher in its recycler_view.
        val places = search.findViewById<RecyclerView>(R.id.recycler_view)
        com.application.zomato.testutil.awaitMain { texts(places).contains(title) }
        (0 until places.childCount).map { places.getChildAt(it) }.first { texts(it).contains(title) }.performClick()
        // The page finishing marks the pick as done; callers read its result code and intent from
        // the returned activity.
        com.application.zomato.testutil.awaitMain { search.isFinishing }
        return search
    }

    @Test
    fun aGiftCartReloadsAfterTheLoginAndTheGiftingPageHandsTheRecipientBackToIt() {
        // A cart with an address, gift details that point at the gifting page, and two products.
        val cart = "{\"cart_id\":\"c-9\",\"cart\":{\"address\":{\"name\":\"Home\",\"line1\":\"12 Road\"}," +
            "\"gift_details\":{\"page_url\":\"daldelia://gifting\",\"message\":\"Happy birthday\",\"sender_name\":\"Asha\"}}," +
            "\"objects\":[${product(12, "Bread")},${product(13, "Cake")}]}"
        // Counts cart requests, so the test can tell that the cart was fetched again after login.
        val cartRequests = java.util.concurrent.atomic.AtomicInteger()
        // The dispatcher takes the place of the queue. Each request is answered by its path: login
        // paths first through loginAnswer, and any unknown path with 404.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = request.requestUrl!!.encodedPath.let { path ->
                com.application.zomato.testutil.loginAnswer(path) ?: when {
                    // Every /v1/cart request gets the same cart and adds one to the counter.
                    path.startsWith("/v1/cart") -> MockResponse().setBody(cart).also { cartRequests.incrementAndGet() }
                    // Home gets one tab whose only subtab has page_type PAGE_ORDER.
                    path == "/tabbed/home" -> MockResponse().setBody("{\"tabs\":[{\"id\":\"home\",\"title\":{\"text\":\"Delivery\"},\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}")
                    // Two saved addresses for the location page to list.
                    path == "/user/address/get" -> MockResponse().setBody("{\"user\":{\"addresses\":[{\"id\":11,\"display_title\":\"Mom's place\",\"display_subtitle\":\"Koramangala\",\"latitude\":12.93,\"longitude\":77.62}," +
                        "{\"id\":12,\"display_title\":\"Work\",\"display_subtitle\":\"Indiranagar\",\"latitude\":12.97,\"longitude\":77.64}]}}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // The app's start: without a place the home opens the location page; the saved address picked there loads its tabs.
        val home = Robolectric.buildActivity(com.application.zomato.tabbed.home.HomeActivity::class.java,
            nextAfterSplash(Robolectric.buildActivity(Splash::class.java).setup().get())).setup().get()
        // With no place yet, home starts the location page for a result, and this is that intent.
        val placePage = shadowOf(home).nextStartedActivityForResult.intent
        val first = pickSavedAddress(placePage, "Mom's place")
        // The picked page's result is handed back to home as the activity result for that intent.
        shadowOf(home).receiveResult(placePage, shadowOf(first).resultCode, shadowOf(first).resultIntent)
        // Waits until home's pager has tabs from the /tabbed/home answer.
        com.application.zomato.testutil.awaitMain { (home.pagerAdapter?.count ?: 0) > 0 }
        // The cart link runs from home, so the cart intent is read from home's started activities.
        val activity = open("daldelia://cart", CartActivity::class.java, home)
        com.application.zomato.testutil.awaitMain { activity.window.decorView.findRecyclers().any { r -> texts(r.laidOut()).contains("Cake") } }
        val button = activity.findViewById<GenericCartButton>(R.id.cart_button)
        // Signed out, the footer asks for the login first.
        assertTrue(texts(button).toString(), texts(button).contains("Log in"))
        button.checkout()
        // Read after checkout and before sign-in, so a larger count later shows a fetch made after
        // the login.
        val fetched = cartRequests.get()
        // signInByPhone completes the login from the intent that checkout started.
        com.application.zomato.testutil.signInByPhone(shadowOf(activity).nextStartedActivity)
        // Signed in, the same cart fetches again and asks for the gift's details.
        val complete = activity.getString(R.string.qd_complete_gifting_details)
        com.application.zomato.testutil.awaitMain { texts(button).contains(complete) }
        assertTrue(texts(button).toString(), texts(button).contains(complete))
        // The cart must have been requested at least once more since sign-in began.
        assertTrue(cartRequests.get() > fetched)
        // Its tap opens the gifting page with what the cart holds.
        button.checkout()
        // The gifting intent carries the cart's page_url as its pageUrl extra.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GiftingActivity::class.java.name, intent.component?.className)
        assertEquals("daldelia://gifting", intent.getStringExtra("pageUrl"))
        val gifting = Robolectric.buildActivity(GiftingActivity::class.java, intent).setup().get()
        // Runs the queued main-looper work, so the page's rows are bound before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = gifting.window.decorView.findRecycler()!!
        // The gifting page's labels before anything is filled in, with the cart's gift message
        // among them.
        assertTrue(texts(rows.laidOut()).toString(), texts(rows).containsAll(listOf("Delivering to", "Select the recipient's address", "Recipient's phone number", "Gift message", "Happy birthday", "Proceed")))
        // The address row's Select opens the app's location page, where the user picks a saved address; the row shows it.
        rows.findAll<TextView>().first { it.text.toString() == "Select" }.performClick()
        // The gifting page starts the location page itself, where the second saved address is
        // picked.
        pickSavedAddress(shadowOf(gifting).nextStartedActivity, "Work")
        com.application.zomato.testutil.awaitMain { texts(rows.laidOut()).contains("Work") }
        assertTrue(texts(rows).toString(), texts(rows).containsAll(listOf("Delivering to", "Work", "Change")))
        // The recipient's number typed, Proceed hands the details back to the cart, which shows the recipient.
        val field = { rows.laidOut().findAll<com.zomato.ui.lib.organisms.snippets.textbox.FormFieldTextBox>().single().inputField.editText!! }
        "9811122233".forEach { field().append(it.toString()); shadowOf(Looper.getMainLooper()).idle() }
        // Proceed is looked up after a fresh layout, since typing may rebind the rows.
        rows.laidOut().findAll<TextView>().first { it.text.toString() == "Proceed" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest toast is the message, so if Proceed keeps the page open, the failure shows
        // the reason the page gave.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), gifting.isFinishing)
        // The gifting result goes back to the cart as the activity result for the intent the cart
        // started.
        shadowOf(activity).receiveResult(intent, shadowOf(gifting).resultCode, shadowOf(gifting).resultIntent)
        // The cart's address strip should then show the typed recipient number.
        com.application.zomato.testutil.awaitMain { texts(activity.findViewById(R.id.cart_address_strip_container)).contains("9811122233") }
        assertTrue(texts(activity.findViewById(R.id.cart_address_strip_container)).toString(), texts(activity.findViewById(R.id.cart_address_strip_container)).contains("9811122233"))
    }

    @Test
    fun fromTheHomeRowASearchResultsAddFillsTheCartWhoseGiftMessageTheSheetWritesAndProceedKeeps() {
        // Answers by path only: there are no login answers in this test, and any unknown path gets
        // 404.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = request.requestUrl!!.encodedPath.let { path ->
                when {
                    path == "/tabbed/home" -> MockResponse().setBody("{\"tabs\":[{\"id\":\"home\",\"title\":{\"text\":\"Delivery\"},\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}")
                    path == "/user/address/get" -> MockResponse().setBody("{\"user\":{\"addresses\":[{\"id\":11,\"display_title\":\"Mom's place\",\"display_subtitle\":\"Koramangala\",\"latitude\":12.93,\"longitude\":77.62}]}}")
                    // The /gw/search answer gives one action snippet titled Groceries, whose
                    // deeplink leads to the feed with layout_id=7.
                    path.startsWith("/gw/search") -> MockResponse().setBody("{\"results\":[{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"}," +
                        "\"action_snippet_type_1\":{\"title\":{\"text\":\"Groceries\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"daldelia://feed?layout_id=7\"}}}}]}")
                    path.startsWith("/v1/layout/feed") -> MockResponse().setBody("{\"objects\":[${product(11, "Milk")},${product(12, "Bread")}]}")
                    // Search results are served only for the query "oat"; other queries fall
                    // through to 404.
                    path.startsWith("/v1/layout/search") && request.requestUrl!!.queryParameter("q") == "oat" ->
                        MockResponse().setBody("{\"widgets\":[${product(61, "Oat cookies")},${product(62, "Oat milk")}]}")
                    // The cart holds the first oat product and an address widget of type 115,
                    // whose meta carries the gift details the gifting page shows.
                    path.startsWith("/v1/cart") -> MockResponse().setBody("{\"cart_id\":\"c-9\",\"objects\":[${product(61, "Oat cookies")}," +
                        "{\"type\":115,\"data\":{\"heading\":{\"text\":\"Gift\"},\"sub_heading\":{\"text\":\"12 Road\"},\"address_cta_text\":\"Change\"},\"meta\":{\"address\":{\"id\":5,\"address\":\"12 Road\"}," +
                        "\"gift_details\":{\"page_url\":\"daldelia://gifting\",\"recipient_mobile_number\":\"9811122233\",\"message\":\"Happy birthday\",\"sender_name\":\"Asha\"}}}]}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // Splash, home at a saved place, and the home feed's quick-delivery row, which the router takes to the kit's feed.
        val home = Robolectric.buildActivity(com.application.zomato.tabbed.home.HomeActivity::class.java,
            nextAfterSplash(Robolectric.buildActivity(Splash::class.java).setup().get())).setup().get()
        val placePage = shadowOf(home).nextStartedActivityForResult.intent
        val picked = pickSavedAddress(placePage, "Mom's place")
        shadowOf(home).receiveResult(placePage, shadowOf(picked).resultCode, shadowOf(picked).resultIntent)
        // homeRows is set again on each poll until the first tab's fragment has bound its first
        // row.
        var homeRows: RecyclerView? = null
        com.application.zomato.testutil.awaitMain {
            // The first pager fragment's homeRecyclerView, which stays null until the fragment has
            // a view.
            homeRows = (home.pagerAdapter?.getFragment(0) as? androidx.fragment.app.Fragment)?.view?.findViewById(R.id.homeRecyclerView)
            homeRows?.findViewHolderForAdapterPosition(0) != null
        }
        // The Groceries row's position is found in the adapter's items by its
        // ActionSnippetType1Data title.
        val groceries = (homeRows!!.adapter as com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter).items
            .indexOfFirst { (it as? com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data)?.title?.text == "Groceries" }
        // Clicking that row's view starts the ShortlinkRouter with the row's deeplink.
        homeRows!!.findViewHolderForAdapterPosition(groceries)!!.itemView.performClick()
        val router = Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java, shadowOf(home).nextStartedActivity).setup().get()
        var feedIntent: Intent? = null
        // Each poll drains the router's started intents; once the FeedActivity intent shows up, it
        // is kept in feedIntent.
        com.application.zomato.testutil.awaitMain { feedIntent = generateSequence { shadowOf(router).nextStartedActivity }.firstOrNull { it.component?.className == FeedActivity::class.java.name }; feedIntent != null }
        val feed = Robolectric.buildActivity(FeedActivity::class.java, feedIntent).setup().get()
        com.application.zomato.testutil.awaitMain { feed.window.decorView.findRecycler()?.let { texts(it.laidOut()).contains("Milk") } == true }
        // A finger on the feed's search bar opens the search page, where "oat" typed in its field lists what the server found.
        tap(feed, feed.findViewById<View>(R.id.qd_feed_search_bar).findAll<android.widget.EditText>().single())
        val search = Robolectric.buildActivity(SearchListingActivity::class.java, generateSequence { shadowOf(feed).nextStartedActivity }.first { it.component?.className == SearchListingActivity::class.java.name }).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // On the search page, the bar's first EditText is tapped to take focus before typing.
        tap(search, search.findViewById<View>(R.id.qd_search_bar).findAll<android.widget.EditText>().first())
        // Types "oat", which the dispatcher answers with two oat products.
        com.application.zomato.testutil.type(search, "oat")
        // Lays out rv_slp on each call and looks there for the card showing Oat cookies.
        val card = { search.findViewById<RecyclerView>(R.id.rv_slp).laidOut().findAll<ProductCardSnippet>().firstOrNull { texts(it).contains("Oat cookies") } }
        com.application.zomato.testutil.awaitMain { card() != null }
        assertTrue(texts(search.findViewById<RecyclerView>(R.id.rv_slp)).toString(), texts(search.findViewById<RecyclerView>(R.id.rv_slp)).contains("Oat milk"))
        // ADD puts it in the cart: the card shows its stepper and the page its cart strip.
        card()!!.findAll<TextView>().first { it.text == "ADD" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Product 61 now counts 1 in the cart.
        assertEquals(1, QuickDeliveryLib.getCartManager().getItemQuantity(61))
        assertTrue(texts(card()!!).toString(), texts(card()!!).containsAll(listOf("-", "1", "+")))
        val strip = search.findViewById<GenericCartButton>(R.id.cart_button)
        assertEquals(View.VISIBLE, strip.visibility)
        assertTrue(texts(strip).toString(), texts(strip).contains(search.getString(R.string.qd_view_cart)))
        // The strip opens the cart; its gift address row opens the gifting page with the cart's gift.
        strip.checkout()
        // The cart page is built from the intent the search page started, and its data comes from
        // the /v1/cart answer.
        val cart = Robolectric.buildActivity(CartActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val addressStrip = cart.findViewById<View>(R.id.cart_address_strip_container)
        // Waits for the address widget to fill the strip from the cart answer.
        com.application.zomato.testutil.awaitMain { texts(addressStrip).contains("12 Road") }
        // The strip's action_button opens the gifting page with the gift details from the widget's
        // meta.
        addressStrip.findViewById<View>(R.id.action_button).performClick()
        val giftingIntent = shadowOf(cart).nextStartedActivity
        // The controller is kept, so the page can be recreated later in the test.
        val giftingPage = Robolectric.buildActivity(GiftingActivity::class.java, giftingIntent).setup()
        var gifting = giftingPage.get()
        shadowOf(Looper.getMainLooper()).idle()
        var rows = gifting.window.decorView.findRecycler()!!
        // The cart's gift message and sender show, with Edit on the message row.
        assertTrue(texts(rows.laidOut()).toString(), texts(rows).containsAll(listOf("Gift message", "Happy birthday", "From Asha", "Edit")))
        // The message row's Edit opens the message sheet; the message and name typed there and its Done show on the page.
        rows.findAll<TextView>().first { it.text.toString() == "Edit" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A rotation while the sheet shows rebuilds the page with the sheet over it.
        gifting = giftingPage.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        rows = gifting.window.decorView.findRecycler()!!
        // The message sheet sits in the child fragment manager of the page's one fragment; single
        // fails if the rotation left none of them or more than one.
        val sheet = gifting.supportFragmentManager().fragments.single().childFragmentManager.fragments.filterIsInstance<com.daldelia.quickdelivery.ui.screens.gifting.GiftingMessageBottomSheet>().single()
        val form = sheet.requireView().findRecycler()!!
        // Finds a form field by the text of its title, laying out the sheet's list on each call.
        fun field(title: String) = form.laidOut().findAll<com.zomato.ui.lib.organisms.snippets.textbox.FormFieldTextBox>().first { texts(it).contains(title) }.inputField.editText!!
        // Clicks Done and runs the main looper, so the sheet's check and any toast happen before
        // the asserts.
        fun done() { form.laidOut().findAll<TextView>().first { it.text.toString() == "Done" }.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        field("Message").setText("Many happy returns")
        shadowOf(Looper.getMainLooper()).idle()
        // Without the sender's name, Done keeps the sheet open and says so.
        done()
        // With the From field empty, Done shows this toast and leaves the sheet in place.
        assertEquals("Please enter valid details!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isAdded && !sheet.isRemoving)
        field("From").setText("Ravi")
        shadowOf(Looper.getMainLooper()).idle()
        done()
        // After a valid Done, the sheet is either being removed or already gone.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
        com.application.zomato.testutil.awaitMain { texts(rows.laidOut()).contains("Many happy returns") }
        // The page shows the new message and sender, and the old sender no longer appears.
        assertTrue(texts(rows).toString(), texts(rows).containsAll(listOf("Many happy returns", "From Ravi")) && !texts(rows).contains("From Asha"))
        // The message row's footer line shows the sender.
        assertEquals(View.VISIBLE, rows.findAll<TextView>().single { it.text.toString() == "From Ravi" }.visibility)
        // Proceed hands the page's details, with the new message, back to the cart.
        rows.findAll<TextView>().first { it.text.toString() == "Proceed" }.performClick()
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), gifting.isFinishing)
        // The details that Proceed returns travel in the result intent under gifting_data_key, as
        // a serializable GiftingData.
        val gift = shadowOf(gifting).resultIntent.getSerializableExtra("gifting_data_key") as com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData
        assertEquals("Many happy returns" to "Ravi", gift.messageData?.message to gift.messageData?.senderName)
    }

    @Test
    fun theOrderHistoryLinkListsTheOrdersAndARowTapOpensItsDetails() {
        server.answerAppStartApart()
        // The track-order deeplink action for the given id, placed in each order row.
        val details = { id: Int -> "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"daldelia://track-order?order_id=$id\"}}" }
        // Two order rows of type 230 and a savings row of type 213.
        server.enqueue(MockResponse().setBody("{\"widgets\":[{\"type\":230,\"data\":{\"title\":\"Order #41\",\"subtitle\":\"Delivered\",${details(41)}}}," +
            "{\"type\":230,\"data\":{\"title\":\"Order #42\",\"subtitle\":\"Cancelled\",${details(42)}}},{\"type\":213,\"data\":{\"title\":\"Saved so far\",\"value\":\"50\"}}]}"))
        val activity = open("daldelia://order_history", CalvizoOrderHistoryActivity::class.java)
        val rows = { activity.window.decorView.findRecycler() }
        waitForRows(rows, 3)
        assertTrue(server.takeApiRequest().path!!.startsWith("/v1/orders/history"))
        // Reads the adapter's items rather than the views, keeping only
        // ZV2ImageTextSnippetDataType30 entries, so the savings row is left out.
        val orders = rows()!!.adapter.let { it as com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter }.items
            .filterIsInstance<ZV2ImageTextSnippetDataType30>().map { it.title?.text.toString() }
        assertEquals(listOf("Order #41", "Order #42"), orders)
        // Every row shows its texts: the orders and the savings.
        assertTrue(texts(rows()!!.laidOut()).toString(), texts(rows()!!).containsAll(listOf("Order #41", "Delivered", "Order #42", "Cancelled", "Saved so far", "50")))
        // The savings amount stands apart from its title.
        val (saved, amount) = listOf("Saved so far", "50").map { text -> rows()!!.findAll<TextView>().first { it.text.toString() == text }
            .let { v -> android.graphics.Rect(0, 0, v.width, v.height).also { rows()!!.offsetDescendantRectToMyCoords(v, it) } } }
        // Each text's rect is mapped into the list's coordinates; both must have size and must not
        // overlap.
        assertTrue("$saved $amount", !saved.isEmpty && !amount.isEmpty && !android.graphics.Rect.intersects(saved, amount))
        // A tap on an order opens, through the app's router, its details page, which asks for that order.
        rows()!!.findAll<View>().first { it.isClickable && texts(it).contains("Order #42") }.performClick()
        // The row's click starts an ACTION_VIEW intent; the ShortlinkRouter built from it then
        // starts OrderDetailsActivity.
        val router = Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java,
            generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }).setup().get()
        val intent = generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.className == OrderDetailsActivity::class.java.name }
        // The details answer is enqueued only now, after the history request has been taken.
        server.enqueue(MockResponse().setBody("{\"objects\":[${product(11, "Milk")},${product(12, "Bread")}]}"))
        // setup alone sends the details request; the page itself is not inspected.
        Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup()
        val request = server.takeApiRequest()
        assertTrue(request.path, request.path!!.startsWith("/v1/order/details") && request.path!!.contains("order_id=42"))
    }

    @Test
    fun theGalleryActionOpensTheGalleryAtItsImage() {
        server.answerAppStartApart()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // A gallery action with two image URLs and a start index of 1.
        ActionManager.performAction(splash, ActionItemData(actionData = PdpGalleryData(listOf("http://img/1.png", "http://img/2.png"), 1)))
        val intent = generateSequence { shadowOf(splash).nextStartedActivity }.first { it.component?.className == PdpGalleryActivity::class.java.name }
        val gallery = Robolectric.buildActivity(PdpGalleryActivity::class.java, intent).setup().get()
        val pager = gallery.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.itemCount)
        // The pager opens at the given index, 1.
        assertEquals(1, pager.currentItem)
        // The thumbnails show under the image; a finger on the first turns the pager to it.
        shadowOf(Looper.getMainLooper()).idle()
        // The first thumbnail must be bound and lie inside the window before it is tapped.
        val thumb = gallery.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(thumb.onWindow())
        tap(gallery, thumb)
        // Tapping thumbnail 0 turns the pager from 1 to 0.
        com.application.zomato.testutil.awaitMain { pager.currentItem == 0 }
        assertEquals(0, pager.currentItem)
    }

    /**
     * Casts to FragmentActivity, so it throws ClassCastException for any other activity.
     */
    private fun Activity.supportFragmentManager() = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager

    /**
     * Every view of type T in the subtree, this view included, in pre-order.
     */
    private inline fun <reified T : View> View.findAll(): List<T> = allViews().filterIsInstance<T>()

    /**
     * This view followed by all its descendants, depth first in child order.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()

    @Test
    fun theCartLinkOpensTheCartShowingTheRowsOfItsWidgets() {
        server.answerAppStartApart()
        // A cart answer with a savings row, one product and an address widget whose meta carries
        // gift details.
        server.enqueue(MockResponse().setBody("{\"cart_id\":\"c-9\",\"objects\":[" +
            "{\"type\":213,\"data\":{\"title\":\"Total savings\",\"value\":\"12\"}},${product(12, "Bread")}," +
            "{\"type\":115,\"data\":{\"heading\":{\"text\":\"Gift\"},\"sub_heading\":{\"text\":\"12 Road\"},\"address_cta_text\":\"Change\"}," +
            "\"meta\":{\"address\":{\"id\":5,\"address\":\"12 Road\"},\"gift_details\":{\"page_url\":\"daldelia://gifting\",\"sender_name\":\"Asha\"}}}]}"))
        val activity = open("daldelia://cart", CartActivity::class.java)
        // The cart can hold several lists; the one showing Bread is taken as the rows.
        val rows = { activity.window.decorView.findRecyclers().firstOrNull { r -> texts(r.laidOut()).contains("Bread") } }
        val deadline = System.currentTimeMillis() + 10_000
        while (rows() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(server.takeApiRequest().path!!.startsWith("/v1/cart"))
        assertTrue(texts(rows()!!).toString(), texts(rows()!!).containsAll(listOf("Total savings", "12", "Bread")))
        // The address widget shows in the strip; its meta's gift details make its button open the gifting page.
        val strip = activity.findViewById<View>(R.id.cart_address_strip_container)
        com.application.zomato.testutil.awaitMain { texts(strip).contains("12 Road") }
        assertTrue(texts(strip).toString(), texts(strip).containsAll(listOf("Gift", "12 Road", "Change")))
        // With gift details in the widget's meta, the strip's action_button starts
        // GiftingActivity.
        strip.findViewById<View>(R.id.action_button).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GiftingActivity::class.java.name, intent.component?.className)
        assertEquals("daldelia://gifting", intent.getStringExtra("pageUrl"))
    }

    @Test
    fun aSearchActionOpensTheSearchPageWithTheProductsFound() {
        server.answerAppStartApart()
        // The page searches its query as it opens and again when its list is set up (the first is dropped).
        repeat(2) { server.enqueue(MockResponse().setBody("{\"widgets\":[${product(11, "Milk")},${product(13, "Milk powder")}]}")) }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // A search action with the query "milk", run from the splash screen.
        ActionManager.performAction(splash, ActionItemData(actionType = "search", actionData = CalvizoSearchActionData("milk")))
        val intent = generateSequence { shadowOf(splash).nextStartedActivity }.first { it.component?.className == SearchListingActivity::class.java.name }
        val activity = Robolectric.buildActivity(SearchListingActivity::class.java, intent).setup().get()
        val rows = { activity.window.decorView.findRecyclers().firstOrNull { r -> texts(r.laidOut()).contains("Milk powder") } }
        val deadline = System.currentTimeMillis() + 10_000
        while (rows() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only the first request taken is checked for the search path and q=milk.
        val request = server.takeApiRequest()
        assertTrue(request.path, request.path!!.startsWith("/v1/layout/search") && request.path!!.contains("q=milk"))
        assertTrue(texts(rows()!!).containsAll(listOf("Milk", "Milk powder")))
    }

    @Test
    fun aFeedThatFailsShowsTheErrorWhoseRetryLoadsTheFeed() {
        server.answerAppStartApart()
        // The first feed load gets a 500.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        val activity = open("daldelia://feed", FeedActivity::class.java)
        val overlay = { activity.findViewById<LoadingErrorOverlay>(R.id.loading_error_overlay) }
        val retry = { overlay().findAll<TextView>().firstOrNull { it.text.toString() == activity.getString(R.string.retry_generic) && it.onWindow() } }
        com.application.zomato.testutil.awaitMain { retry() != null }
        // While the error shows, the feed list is absent or empty.
        assertEquals(0, activity.window.decorView.findRecycler()?.adapter?.itemCount ?: 0)
        assertTrue(overlay().findAll<TextView>().any { it.text.toString() == activity.getString(R.string.something_went_wrong) && it.onWindow() })
        // A finger on Retry asks for the feed again, whose products then show.
        server.enqueue(MockResponse().setBody("{\"objects\":[${product(31, "Paneer")},${product(32, "Curd")}]}"))
        tap(activity, retry()!!)
        com.application.zomato.testutil.awaitMain { activity.window.decorView.findAll<TextView>().any { it.text.toString() == "Curd" && it.onWindow() } }
        assertEquals(2, activity.window.decorView.findRecycler()!!.adapter!!.itemCount)
        // After the reload, the overlay is GONE, not merely invisible.
        assertEquals(View.GONE, overlay().visibility)
    }

    /** On the 320x470 window the search bar leaves the feed room: its products and ADD show, and a finger on ADD brings the cart strip on screen. */
    @Test
    fun theFeedsProductsAddAndCartStripShowUnderItsSearchBar() {
        server.answerAppStartApart()
        server.enqueue(MockResponse().setBody("{\"objects\":[${product(61, "Honey")},${product(62, "Jam")}]}"))
        val feed = open("daldelia://feed?layout_id=23", FeedActivity::class.java)
        val add = { feed.window.decorView.findAll<TextView>().firstOrNull { it.text.toString() == "ADD" && it.onWindow() } }
        com.application.zomato.testutil.awaitMain { add() != null }
        val bar = feed.findViewById<View>(R.id.qd_feed_search_bar)
        // The bar must be between 1 and 150 px high, so the feed's products still fit in the 470
        // px window.
        assertTrue("search bar ${bar.height} px", bar.height in 1..150)
        assertTrue(feed.window.decorView.findAll<TextView>().any { it.text.toString() == "Honey" && it.onWindow() })
        tap(feed, add()!!)
        // The tap is a real touch, so ADD must be on screen for it to count.
        assertEquals(1, QuickDeliveryLib.getCartManager().getItemQuantity(61))
        val viewCart = { feed.findViewById<View>(R.id.cart_button).findAll<TextView>().firstOrNull { it.text.toString() == feed.getString(R.string.qd_view_cart) && it.onWindow() } }
        // The View cart text has to come fully on screen after the add.
        com.application.zomato.testutil.awaitMain { viewCart() != null }
        assertTrue(viewCart() != null)
    }

    /** Shown, with room, inside the 320x470 window. */
    private fun View.onWindow(): Boolean {
        // The view's top-left corner in window coordinates.
        val at = IntArray(2).also { getLocationInWindow(it) }
        // Needs a shown view with size that ends inside the window; for example, a view at y 440
        // that is 40 high ends at 480, past 470, and does not count.
        return isShown && width > 0 && height > 0 && at[1] >= 0 && at[1] + height <= 470 && at[0] + width <= 320
    }

    /** A finger's tap (down, up) at the centre of [v] through [activity]'s window. */
    private fun tap(activity: Activity, v: View) = tap(activity::dispatchTouchEvent, v)

    /** The same, through the window of [dialog] (a sheet over the page). */
    private fun tap(dialog: android.app.Dialog, v: View) = tap(dialog::dispatchTouchEvent, v)

    /**
     * Sends a down and then an up at the view's centre, sharing one down time, and runs the main
     * looper so the click handlers run before the caller goes on.
     */
    private fun tap(window: (android.view.MotionEvent) -> Boolean, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // For example, a view at (20, 100) in the window that is 80 wide and 40 high is tapped at
        // (60, 120).
        val (x, y) = at[0] + v.width / 2f to at[1] + v.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        window(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // The up keeps the down time t as its gesture start and has an event time of t + 50.
        window(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * All RecyclerViews in the subtree in pre-order; a RecyclerView's own children are not
     * searched for nested lists.
     */
    private fun View.findRecyclers(): List<RecyclerView> = when (this) {
        is RecyclerView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findRecyclers() }
        else -> emptyList()
    }

    /**
     * The first RecyclerView found depth first, or null; like findRecyclers, it does not look
     * inside a list it has found.
     */
    private fun View.findRecycler(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findRecycler() }
        else -> null
    }
}
