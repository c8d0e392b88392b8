package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** A restaurant's menu opened as the app opens it (MenuCartActivity.newIntent), against a loopback server. */
@RunWith(RobolectricTestRunner::class)
class MenuCartJobTest {

    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<String>()
    @Volatile private var menuAnswer: MockResponse? = null
    @Volatile private var cartAnswer: String = CART
    @Volatile private var cartDown = false
    @Volatile private var offersDown = false

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                requests.add(request.method + " " + path + " " + request.body.clone().readUtf8())
                com.application.zomato.testutil.loginAnswer(request.requestUrl!!.encodedPath)?.let { return it }
                return when {
                    path.startsWith("/gw/menu/master") -> menuAnswer ?: MockResponse().setBody(MENU)
                    path.startsWith("/gw/promos/offer_wall") -> if (offersDown) MockResponse().setResponseCode(500).setBody("{}")
                        else MockResponse().setBody("{\"status\":\"success\",\"response\":{\"search_bar\":{\"placeholder\":\"Enter code\",\"button\":{\"text\":\"APPLY\"}}}}")
                    path.startsWith("/order/cart") -> if (cartDown) MockResponse().setResponseCode(500).setBody("{}") else MockResponse().setBody(cartAnswer)
                    path.startsWith("/dining/suborder_cart") -> MockResponse().setBody("{\"status\":\"success\"}")
                    path.startsWith("/order/scheduling/slots") -> MockResponse().setBody(SLOTS)
                    path.startsWith("/order/scheduling/set") -> MockResponse().setBody("{\"status\":\"success\"}")
                    path.startsWith("/order/make_order") -> MockResponse().setBody("{\"status\":\"success\"}")
                    path.startsWith("/order/calculate_cart") -> MockResponse().setBody("{\"cancel_order_time\":0}")
                    path.startsWith("/gold/plan_page") -> MockResponse().setBody("{\"results\":[" + listOf("Gold, 3 months", "Gold, 12 months").joinToString(",") {
                        "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"title\":{\"text\":\"$it\"}}}" } + "]}")
                    path.startsWith("/order/menu/interstitial") -> MockResponse().setBody("{\"title\":{\"text\":\"Goes well with\"}," +
                        "\"recommendations\":[{\"item_id\":\"i4\"},{\"item_id\":\"i5\"}]}")
                    else -> MockResponse().setResponseCode(404).setBody("{}")
                }
            }
        }
        // The menu fetcher keeps one service for all its instances, so the menu tests share one port.
        server.start(18793)
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return done()
    }

    private fun views(view: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /** A finger on [v]: a touch down and up at its centre, through [page]'s window. */
    private fun finger(page: android.app.Activity, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 50, it, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        }
        idleUntil(1) { false }
    }

    private fun tapAdds(root: View) = views(root).filter { it is TextView && it.text.toString() == "ADD" && it.isShown }.forEach { add ->
        var v: View? = add
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idleUntil(2) { false }
    }

    private fun openMenu(dish: String = "Paneer Tikka"): MenuCartActivity {
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = MenuCartActivity.newIntent(context, Bundle().apply { putInt("res_id", 42) }, null)
        val activity = Robolectric.buildActivity(MenuCartActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { texts(activity.window.decorView).contains(dish) })
        return activity
    }

    @Test
    fun theMenuListsItsItemsAndTheCartBarSumsTwoAddedItems() {
        val activity = openMenu()
        val root = activity.window.decorView
        assertTrue(texts(root).containsAll(listOf("Paneer Tikka", "Rs200", "Veg Soup", "Rs120")))
        // The user taps ADD on both dishes.
        views(root).filter { it is TextView && it.text.toString() == "ADD" && it.isShown }.forEach { add ->
            var v: View? = add
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            v!!.performClick()
            idleUntil(2) { false }
        }
        val bar = activity.getMenuFragment()!!.menuButton
        idleUntil { bar.isShown && texts(bar).any { it.contains("320") } }
        assertTrue(bar.isShown)
        assertTrue(texts(bar).any { it.contains("2") && it.contains("item", true) })
        assertTrue(texts(bar).any { it.contains("320") })
    }

    @Test
    fun theCheckoutTapOpensTheCartWithItsItemsAndSendsThemToTheCartCall() {
        val activity = openMenu()
        val root = activity.window.decorView
        views(root).filter { it is TextView && it.text.toString() == "ADD" && it.isShown }.forEach { add ->
            var v: View? = add
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            v!!.performClick()
            idleUntil(2) { false }
        }
        val bar = activity.getMenuFragment()!!.menuButton
        idleUntil { bar.isShown && texts(bar).any { it.contains("320") } }
        // The user taps the cart bar's checkout: the cart slides in over the menu.
        bar.binding.buttonView.performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("CartFragment")?.view?.let { texts(it).contains("Your cart") } == true })
        assertTrue(activity.isCartVisible())
        val cart = activity.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView()
        assertTrue(texts(cart).containsAll(listOf("Your cart", "1 x Paneer Tikka", "Rs200", "1 x Veg Soup", "Rs120")))
        // The cart's shimmer clears once the cart and its bill are in.
        val overlay = (activity.supportFragmentManager.findFragmentByTag("CartFragment") as BaseCartFragment).overlayView
        assertTrue(idleUntil { overlay.overlayType == 0 })
        // The cart call carries both dishes; the bill is calculated after it.
        val cartCall = requests.first { it.startsWith("POST /order/cart ") }
        assertTrue(cartCall.contains("%22item_id%22%3A%22i1%22") && cartCall.contains("%22item_id%22%3A%22i2%22"))
        assertTrue(requests.any { it.startsWith("POST /order/calculate_cart") })
        // Answering the cart does not load it again (one cart call).
        assertTrue(requests.count { it.startsWith("POST /order/cart ") } == 1)
    }

    @Test
    fun placingTheOrderFromTheCartSendsItsItems() {
        val activity = openMenu()
        views(activity.window.decorView).filter { it is TextView && it.text.toString() == "ADD" && it.isShown }.forEach { add ->
            var v: View? = add
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            v!!.performClick()
            idleUntil(2) { false }
        }
        val bar = activity.getMenuFragment()!!.menuButton
        idleUntil { bar.isShown && texts(bar).any { it.contains("320") } }
        bar.binding.buttonView.performClick()
        // The cart's checkout button shows the server's titles; a tap places the order.
        val button = { (activity.supportFragmentManager.findFragmentByTag("CartFragment") as? BaseCartFragment)?.cartButton }
        assertTrue(idleUntil { button()?.let { it.isShown && texts(it).contains("Place Order") } == true })
        assertTrue(texts(button()!!).containsAll(listOf("Rs320", "TOTAL")))
        button()!!.findViewById<View>(com.application.zomato.R.id.container_data).performClick()
        assertTrue(idleUntil { requests.any { it.startsWith("POST /order/make_order") } })
        val order = requests.first { it.startsWith("POST /order/make_order") }
        assertTrue(order.contains("%22item_id%22%3A%22i1%22") && order.contains("%22item_id%22%3A%22i2%22"))
    }

    @Test
    fun aDineInCheckoutOpensTheSuborderCartListingThePickedDishes() {
        val activity = openLink("zomato://dine/menu?res_id=61&table=12", com.application.zomato.newRestaurant.view.ResMenuCartActivity::class.java)
        assertTrue(idleUntil { texts(activity.window.decorView).contains("Paneer Tikka") })
        tapAdds(activity.window.decorView)
        val bar = activity.getMenuFragment()!!.menuButton
        idleUntil { bar.isShown && texts(bar).any { it.contains("320") } }
        finger(activity, bar.binding.buttonView)
        // A dine-in menu's checkout opens the sub-order cart, which asks for the cart of the picked dishes.
        assertTrue(idleUntil { requests.any { it.startsWith("POST /dining/suborder_cart") } })
        val call = requests.first { it.startsWith("POST /dining/suborder_cart") }
        assertTrue(call.contains("\"res_id\":61") && call.contains("\"item_id\":\"i1\"") && call.contains("\"item_id\":\"i2\""))
        assertFalse(requests.any { it.startsWith("POST /order/cart") })
        // The sheet's list shows a row for each picked dish.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("DineSuborderCartFragment") as? com.library.zomato.ordering.dine.suborderCart.view.DineSuborderCartFragment }
        assertTrue(idleUntil { sheet()?.view?.let { texts(sheet()!!.recyclerView).containsAll(listOf("Paneer Tikka", "Veg Soup")) } == true })
    }

    @Test
    fun aDishsCustomisationPicksAnOptionAndAddsItToTheCart() {
        menuAnswer = MockResponse().setBody(MENU.replace(ITEMS, "[$PIZZA]"))
        val activity = openMenu("Pizza")
        tapAdds(activity.window.decorView)
        // ADD on a customisable dish opens its customisation sheet with one row an option, priced in the menu's currency.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("MenuCustomizationFragment") as? BaseMenuCustomizationFragment }
        assertTrue(idleUntil { sheet()?.view?.let { texts(it).containsAll(listOf("Regular", "Large", "Rs100", "Stone-baked")) } == true })
        // The sheet lays out its close button, its add button and a full line of the header's subtitle (the dish's description).
        val close = sheet()!!.requireView().findViewById<View>(com.application.zomato.R.id.closeButton)
        assertTrue(idleUntil(3) { sheet()!!.addButton.height > 0 && close.height > 0 && sheet()!!.subtitle.let { it.height > 0 && it.height >= it.lineHeight } })
        assertTrue((close as TextView).text.isNotEmpty())
        // The dish's title heads the sheet on the window, above its options; no empty error rows.
        val sheetView = sheet()!!.requireView()
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val title = sheetView.findViewById<TextView>(com.application.zomato.R.id.title)
        val regular = views(sheetView).first { it is TextView && it.text.toString() == "Regular" }
        assertTrue(idleUntil(3) { title.isShown && title.text.toString() == "Pizza" && title.height > 0 })
        assertTrue(top(title) >= 0 && top(title) + title.height <= top(regular))
        assertFalse(listOf(com.application.zomato.R.id.error_msg, com.application.zomato.R.id.error_message).any { sheetView.findViewById<View>(it).isShown })
        // The sheet shows its options only, no error state over them.
        assertFalse(views(sheet()!!.requireView()).any { it is TextView && it.isShown && (it.text.toString() == "Retry" || it.text.contains("went wrong")) })
        // The user picks Large and taps the sheet's add button: the dish with its pick is in the cart.
        // Fingers on the sheet's window.
        fun onSheet(v: View) = android.os.SystemClock.uptimeMillis().let { t -> val at = IntArray(2).also { v.getLocationInWindow(it) }
            listOf(0, 1).forEach { sheet()!!.dialog!!.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + it * 50L, it, at[0] + v.width / 2f, at[1] + v.height / 2f, 0)) }
            idleUntil(1) { false } }
        val large = views(sheet()!!.requireView()).first { it is TextView && it.text.toString() == "Large" }.parent as ViewGroup
        onSheet(views(large).first { it is TextView && it.text.toString() == "ADD" && it.hasOnClickListeners() })
        // The add button reads the dish's total with the pick, priced as the menu's rows are.
        assertTrue(idleUntil(3) { sheet()!!.addButton.let { it.isShown && it.text.contains("Rs400") } })
        // The stepper's + makes it two: the stepper and the add button follow.
        val stepper = sheet()!!.dishStepper
        onSheet(views(stepper).first { it is TextView && it.text.toString() == "+" })
        assertTrue(idleUntil(3) { texts(stepper).contains("2") && sheet()!!.addButton.text.contains("Rs800") })
        onSheet(sheet()!!.addButton)
        // The cart bar counts the two dishes once: 2 items at Rs800, with no struck menu price beside it.
        val bar = activity.getMenuFragment()!!.menuButton
        assertTrue(idleUntil { bar.isShown && texts(bar).contains("Rs800") })
        assertFalse(texts(bar).contains("Rs600"))
        assertTrue(texts(bar).any { it.contains("2") && it.contains("item", true) })
    }

    @Test
    fun aMenuWhoseFooterHasAButtonButNoTextListsItsDishes() {
        menuAnswer = MockResponse().setBody(MENU.replace("{\"currency\":\"Rs\"", "{\"currency\":\"Rs\",\"restaurant\":{\"footer_button\":{\"text\":\"Know more\"}}"))
        val activity = openMenu()
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Paneer Tikka", "Veg Soup")))
    }

    @Test
    fun aMenuNamingTheUsersDeliverySubzoneListsItsDishes() {
        menuAnswer = MockResponse().setBody(MENU.replace("{\"currency\":\"Rs\"", "{\"currency\":\"Rs\",\"user_delivery_subzone\":{\"id\":7,\"name\":\"Indiranagar\"}"))
        val activity = openMenu()
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Paneer Tikka", "Veg Soup")))
    }

    @Test
    fun removingADishTakesItOutOfTheCartBar() {
        val activity = openMenu()
        tapAdds(activity.window.decorView)
        val bar = activity.getMenuFragment()!!.menuButton
        idleUntil { bar.isShown && texts(bar).any { it.contains("320") } }
        // The user taps "-" on the first dish: only the soup is left in the cart.
        val minus = views(activity.getMenuFragment()!!.requireView()).filter { it is TextView && it.text.toString() == "-" && it.isShown }
        minus.first().performClick()
        assertTrue(idleUntil { texts(bar).any { it.contains("120") } && texts(bar).none { it.contains("320") } })
        assertTrue(texts(bar).any { it.contains("1") && it.contains("item", true) })
    }

    @Test
    fun theSavedCartLinkOpensTheMenuWithItsCart() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("zomato://menu/42?open_cart=1"))
            .setPackage(app.packageName)
        Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java, link).setup()
        var next = shadowOf(app).nextStartedActivity
        while (next != null && next.component?.className != MenuCartActivity::class.java.name) next = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(MenuCartActivity::class.java, next!!).setup().get()
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("CartFragment") != null })
        assertTrue(requests.any { it.startsWith("POST /gw/menu/master?res_id=42") })
    }

    @Test
    fun theLeftCartIsSavedAndTheSavedCartLinkRestoresIt() {
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val menu = Robolectric.buildActivity(MenuCartActivity::class.java,
            MenuCartActivity.newIntent(context, Bundle().apply { putInt("res_id", 42) }, null)).setup()
        assertTrue(idleUntil { texts(menu.get().window.decorView).contains("Paneer Tikka") })
        tapAdds(menu.get().window.decorView)
        assertTrue(idleUntil { texts(menu.get().getMenuFragment()!!.menuButton).any { it.contains("320") } })
        // The user leaves the menu: the cart is stored in the saved-cart database the app start set up.
        menu.pause().stop().destroy()
        assertTrue(idleUntil { com.library.zomato.ordering.utils.ZUtilKT.getSavedCart(null)?.itemCount() == 2 })
        // The saved cart's link opens the restaurant's cart with the stored dishes.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("zomato://menu/42?open_cart=1&use_saved_cart=true")).setPackage(app.packageName)
        Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java, link).setup()
        var next = shadowOf(app).nextStartedActivity
        while (next != null && next.component?.className != MenuCartActivity::class.java.name) next = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(MenuCartActivity::class.java, next!!).setup().get()
        val cart = { activity.supportFragmentManager.findFragmentByTag("CartFragment")?.view?.let { texts(it) }.orEmpty() }
        assertTrue(idleUntil { cart().containsAll(listOf("1 x Paneer Tikka", "1 x Veg Soup")) })
        // The restored cart's first cart call carries its dishes.
        assertTrue(requests.first { it.startsWith("POST /order/cart ") }.let { it.contains("%22item_id%22%3A%22i1%22") && it.contains("%22item_id%22%3A%22i2%22") })
    }

    @Test
    fun aRestoredCartsUnavailableDishOpensTheClearCartSheetAndAFingerOnRemoveTakesItOut() {
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val left = Robolectric.buildActivity(MenuCartActivity::class.java,
            MenuCartActivity.newIntent(context, Bundle().apply { putInt("res_id", 42) }, null)).setup()
        assertTrue(idleUntil { texts(left.get().window.decorView).contains("Paneer Tikka") })
        tapAdds(left.get().window.decorView)
        assertTrue(idleUntil { texts(left.get().getMenuFragment()!!.menuButton).any { it.contains("320") } })
        left.pause().stop().destroy()
        assertTrue(idleUntil { com.library.zomato.ordering.utils.ZUtilKT.getSavedCart(null)?.itemCount() == 2 })
        // The saved cart's link opens the restored cart in front of a menu that fails to load.
        menuAnswer = MockResponse().setResponseCode(503).setBody("{}")
        val activity = openLink("zomato://menu/42?use_saved_cart=true")
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("CartFragment")?.view?.let { texts(it).contains("1 x Veg Soup") } == true })
        // The user goes back to the menu and taps its Retry; the menu now has the soup out of stock, with the sheet's words.
        menuAnswer = MockResponse().setBody(MENU.replace("\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}]",
            "\"item_state\":\"out_of_stock\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}]").replace("{\"currency\":\"Rs\"",
            "{\"currency\":\"Rs\",\"unavailable_items_bottom_sheet\":{\"header\":{\"title\":{\"text\":\"Some dishes ran out\"}}," +
            "\"top_button\":{\"text\":\"Remove them\"},\"bottom_button\":{\"text\":\"Keep\",\"click_action\":{\"type\":\"dismiss\"}}}"))
        listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(android.view.KeyEvent(it, android.view.KeyEvent.KEYCODE_BACK)) }
        assertTrue(idleUntil { !activity.isCartVisible() })
        val overlay = activity.getMenuFragment()!!.binding.overlay
        assertTrue(idleUntil { overlay.isShown && texts(overlay).contains("Retry") })
        finger(activity, views(overlay).first { it is TextView && it.text.toString() == "Retry" && it.isShown })
        // The loaded menu finds the soup unavailable: the sheet lists it with its buttons.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("ClearCartBottomSheet") as? com.library.zomato.ordering.views.ClearCartBottomSheet }
        assertTrue(idleUntil { sheet()?.view?.let { texts(it).containsAll(listOf("Some dishes ran out", "Veg Soup", "Remove them", "Keep")) } == true })
        assertFalse(texts(sheet()!!.requireView()).contains("Paneer Tikka"))
        // A finger on Remove takes the soup out: the sheet closes and the cart bar holds the tikka alone.
        val remove = views(sheet()!!.requireView()).first { it is TextView && it.text.toString() == "Remove them" }
        assertTrue(idleUntil(3) { remove.height > 0 })
        val at = IntArray(2).also { remove.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            sheet()!!.dialog!!.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 50, it, at[0] + remove.width / 2f, at[1] + remove.height / 2f, 0))
        }
        val bar = activity.getMenuFragment()!!.menuButton
        assertTrue(idleUntil { sheet() == null && texts(bar).any { it.contains("200") } && texts(bar).none { it.contains("320") } })
        assertTrue(texts(bar).any { it.contains("1") && it.contains("item", true) })
    }

    private fun openCart(activity: MenuCartActivity): androidx.fragment.app.Fragment {
        val tag = "CartFragment"
        tapAdds(activity.window.decorView)
        val bar = activity.getMenuFragment()!!.menuButton
        idleUntil { bar.isShown && texts(bar).any { it.contains("320") } }
        bar.binding.buttonView.performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view?.let { texts(it).contains("Your cart") } == true })
        return activity.supportFragmentManager.findFragmentByTag(tag)!!
    }

    @Test
    fun theCartsOffersButtonOpensTheOfferWall() {
        cartAnswer = CART.replace("\"message\"", "\"promo_code_offer_snippet\":{\"navigation_button\":{\"text\":\"View offers\"," +
            "\"click_action\":{\"type\":\"open_offer_wall\"}}},\"message\"")
        val cart = openCart(openMenu())
        val offers = views(cart.requireView()).first { it is TextView && it.text.toString() == "View offers" && it.isShown }
        var v: View? = offers
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        // The offer wall opens for a result; the user types a code and applies it.
        val activity = cart.requireActivity() as MenuCartActivity
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val wall = shadowOf(activity).nextStartedActivityForResult.intent
        assertTrue(wall.component?.className == com.library.zomato.ordering.newpromos.view.PromoActivity::class.java.name)
        val promo = Robolectric.buildActivity(com.library.zomato.ordering.newpromos.view.PromoActivity::class.java, wall).setup().get()
        promo.promoEditText.editText.setText("SAVE50")
        promo.promoEditText.binding.rightActionView.performClick()
        assertTrue(promo.isFinishing)
        // Back in the cart, the next cart call carries the code.
        val before = requests.count { it.startsWith("POST /order/cart ") }
        shadowOf(activity).receiveResult(wall, shadowOf(promo).resultCode, shadowOf(promo).resultIntent)
        assertTrue(idleUntil { requests.count { it.startsWith("POST /order/cart ") } > before })
        assertTrue(requests.last { it.startsWith("POST /order/cart ") }.contains("voucher_code=SAVE50"))
    }

    @Test
    fun aFailedOfferWallShowsItsErrorAndAFingerOnRetryLoadsTheOffers() {
        offersDown = true
        cartAnswer = CART.replace("\"message\"", "\"promo_code_offer_snippet\":{\"navigation_button\":{\"text\":\"View offers\"," +
            "\"click_action\":{\"type\":\"open_offer_wall\"}}},\"message\"")
        val cart = openCart(openMenu())
        val activity = cart.requireActivity() as MenuCartActivity
        finger(activity, views(cart.requireView()).first { it is TextView && it.text.toString() == "View offers" && it.isShown })
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val promo = Robolectric.buildActivity(com.library.zomato.ordering.newpromos.view.PromoActivity::class.java,
            shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        // The offers call fails: the page shows the error and a Retry on the window.
        val shown = { text: String -> views(promo.window.decorView).firstOrNull { it is TextView && it.text.toString() == text && it.isShown && it.height > 0 } }
        assertTrue(idleUntil { shown("Something went wrong") != null && shown("Retry") != null })
        assertTrue(shown("Retry")!!.let { IntArray(2).also { a -> it.getLocationInWindow(a) }[1] + it.height <= promo.window.decorView.height })
        // The server is back; a finger on Retry asks for the offers again, and the page shows them without the error.
        offersDown = false
        val calls = requests.count { it.startsWith("POST /gw/promos/offer_wall") }
        finger(promo, shown("Retry")!!)
        assertTrue(idleUntil { requests.count { it.startsWith("POST /gw/promos/offer_wall") } == calls + 1 && shown("APPLY") != null })
        assertTrue(shown("Retry") == null)
    }

    @Test
    fun signingInFromTheCartsLogInButtonReloadsTheCart() {
        // Before the login the cart's button asks the user to log in.
        cartAnswer = CART.replace("{\"left_title\":{\"text\":\"Place Order\"}", "{\"left_title\":{\"text\":\"Log in to order\"}")
            .replace("{\"type\":\"place_order\"}", "{\"type\":\"auth\",\"auth\":{}}")
        Robolectric.buildActivity(com.application.zomato.activities.Splash::class.java).setup()
        val activity = openLink("zomato://menu/57")
        assertTrue(idleUntil { texts(activity.window.decorView).contains("Paneer Tikka") })
        openCart(activity)
        val button = { (activity.supportFragmentManager.findFragmentByTag("CartFragment") as? BaseCartFragment)?.cartButton }
        assertTrue(idleUntil { button()?.let { it.isShown && texts(it).contains("Log in to order") } == true })
        // The tap opens the login; the user signs in there with the phone.
        button()!!.findViewById<View>(com.application.zomato.R.id.container_data).performClick()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        var login: android.content.Intent? = null
        assertTrue(idleUntil { login = generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == com.application.zomato.login.v2.LoginActivityV2::class.java.name }; login != null })
        val before = requests.count { it.startsWith("POST /order/cart ") }
        cartAnswer = CART
        com.application.zomato.testutil.signInByPhone(login!!)
        // Back on the cart: it is asked again, and its button moves on to placing the order.
        assertTrue(idleUntil { requests.count { it.startsWith("POST /order/cart ") } > before && texts(button()!!).contains("Place Order") })
        assertFalse(texts(button()!!).contains("Log in to order"))
    }

    @Test
    fun theCartsSchedulingButtonOpensTheSlotPickerAndSendsThePickedSlot() {
        cartAnswer = CART.replace("{\"title\":{\"text\":\"Your cart\"}}", "{\"title\":{\"text\":\"Your cart\"},\"right_buttons\":[{\"text\":\"Schedule\"," +
            "\"click_action\":{\"type\":\"open_time_slot_selector\",\"data\":{\"url\":\"order/scheduling/slots\",\"post_body\":\"{\\\"res_id\\\":42}\"}}}]}")
        val cart = openCart(openMenu())
        val schedule = views(cart.requireView()).first { it is TextView && it.text.toString() == "Schedule" && it.isShown }
        var v: View? = schedule
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        // The picker asks for the slots with the row's post body and lists them.
        val picker = { cart.requireActivity().supportFragmentManager.findFragmentByTag("OrderScheduleSelectorFragment") as? com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment }
        assertTrue(idleUntil { picker()?.view?.let { texts(it).containsAll(listOf("Pick a slot", "7 PM", "8 PM")) } == true })
        assertTrue(requests.first { it.startsWith("POST /order/scheduling/slots") }.contains("res_id"))
        // The user picks 8 PM and confirms: the slot goes out with the button's call.
        views(picker()!!.requireView()).first { it is TextView && it.text.toString() == "8 PM" }.let { slot ->
            var row: View? = slot
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
            row!!.performClick()
        }
        idleUntil(1) { false }
        views(picker()!!.requireView()).first { it is com.zomato.ui.atomiclib.atom.ZButton }.performClick()
        assertTrue(idleUntil { requests.any { it.startsWith("POST /order/scheduling/set") } })
        assertTrue(requests.first { it.startsWith("POST /order/scheduling/set") }.let { it.contains("slot_id") && it.contains("s2") })
    }

    @Test
    fun theCartHeadersPlanPageButtonOpensTheGoldPlanSheet() {
        cartAnswer = CART.replace("{\"title\":{\"text\":\"Your cart\"}}", "{\"title\":{\"text\":\"Your cart\"},\"right_buttons\":[{\"text\":\"See plans\"," +
            "\"click_action\":{\"type\":\"gold_plan_page\",\"gold_plan_page\":{\"title\":{\"text\":\"Gold plans\"},\"params\":{\"source\":\"cart\"}}}}]}")
        val cart = openCart(openMenu())
        // The header button's plan page action goes to the cart's gold action: the plan sheet opens and lists the server's plans.
        views(cart.requireView()).first { it is TextView && it.text.toString() == "See plans" && it.isShown }
            .let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        val sheet = { cart.requireActivity().supportFragmentManager.findFragmentByTag("GoldPlanBottomSheetFragment") as? com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment }
        assertTrue(idleUntil { sheet()?.view?.let { texts(it).containsAll(listOf("Gold, 3 months", "Gold, 12 months")) } == true })
        assertTrue(requests.any { it.startsWith("GET /gold/plan_page?") && it.contains("source=cart") })
    }

    @Test
    fun theCartsGoldCardFollowsTheGoldStateAndItsUnlockTapReloadsTheCart() {
        cartAnswer = CART.replace("\"message\"", "\"gold\":{\"states\":[{\"data\":{\"card\":{\"button\":{\"text\":\"Unlock Gold\"," +
            "\"click_action\":{\"type\":\"unlock_gold\"}}}}},{\"state\":\"unlock_completed\",\"data\":{\"card\":{\"button\":{\"text\":\"Gold unlocked\"}}}}]},\"message\"")
        val cart = openCart(openMenu())
        // The cart's answer offers gold for the shared (not yet set) gold state; the user taps the offer.
        assertTrue(idleUntil { texts(cart.requireView()).contains("Unlock Gold") })
        val before = requests.count { it.startsWith("POST /order/cart ") }
        views(cart.requireView()).first { it is TextView && it.text.toString() == "Unlock Gold" && it.isShown }.performClick()
        // The gold state moves to unlocked: the card shows it, and the cart is asked again for it.
        assertTrue(idleUntil { texts(cart.requireView()).contains("Gold unlocked") && requests.count { it.startsWith("POST /order/cart ") } > before })
        assertFalse(texts(cart.requireView()).contains("Unlock Gold"))
    }

    @Test
    fun theCartsInstructionsRowOpensTheSheetAndTheSavedInstructionGoesWithTheOrder() {
        val instructions = "\"special_instructions\":{\"placeholder_text\":\"Add cooking instructions\",\"popup_title\":\"Cooking requests\"," +
            "\"help_text\":\"The restaurant will try its best\",\"max_text_length\":140}"
        cartAnswer = CART.replace("\"message\"", "$instructions,\"message\"")
        // The calculated cart carries the instructions box's settings too.
        val base = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = base.dispatch(request).let {
                if (request.path.orEmpty().startsWith("/order/calculate_cart")) MockResponse().setBody("{$instructions}") else it }
        }
        val cart = openCart(openMenu())
        val button = (cart as BaseCartFragment).cartButton
        assertTrue(idleUntil { cart.overlayView.overlayType == 0 && texts(cart.requireView()).contains("Add cooking instructions") })
        // The sheet's settings come with the calculated cart, which answers after the cart.
        assertTrue(idleUntil { (cart as BaseCartFragment).viewModel?.getSpecialInstructionsBundle() != null })
        // The user taps the instructions row: the sheet opens with the answer's title and help text under the hint.
        views(cart.requireView()).first { it is TextView && it.text.toString() == "Add cooking instructions" && it.isShown }
            .let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        val sheet = { cart.requireActivity().supportFragmentManager.findFragmentByTag("SpecialInstructionsBottomSheet") as? com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet }
        assertTrue(idleUntil { sheet()?.view?.let { texts(it).containsAll(listOf("Cooking requests", "Start typing", "The restaurant will try its best")) } == true })
        // The sheet's input and Save are laid out with room.
        val save = views(sheet()!!.requireView()).first { it is TextView && it.text.toString() == "Save" && it.isShown }
        assertTrue(idleUntil(3) { sheet()!!.instructionsInput.height > 0 && save.height > 0 })
        // The user types an instruction and saves it: the cart's row shows it, and placing the order sends it.
        sheet()!!.instructionsInput.editText.setText("Less spicy")
        save.performClick()
        assertTrue(idleUntil { texts(cart.requireView()).contains("Less spicy") && sheet() == null })
        assertFalse(texts(cart.requireView()).contains("Add cooking instructions"))
        assertTrue(idleUntil { button.isShown && texts(button).contains("Place Order") })
        button.findViewById<View>(com.application.zomato.R.id.container_data).performClick()
        assertTrue(idleUntil { requests.any { it.startsWith("POST /order/make_order") } })
        assertTrue(java.net.URLDecoder.decode(requests.first { it.startsWith("POST /order/make_order") }, "UTF-8").contains("special_instructions=Less spicy"))
    }

    @Test
    fun theFullPageCartTheLoginConfigPicksOpensTheInstructionsSheetFromItsRow() {
        val instructions = "\"special_instructions\":{\"placeholder_text\":\"Add cooking instructions\",\"popup_title\":\"Cooking requests\"," +
            "\"help_text\":\"The restaurant will try its best\",\"max_text_length\":140}"
        cartAnswer = CART.replace("\"message\"", "$instructions,\"message\"")
        // The login page's config picks the full-page cart; the calculated cart carries the instructions box's settings.
        val base = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path.orEmpty().startsWith("/get_login_configs.json") ->
                    MockResponse().setBody("{\"page_config\":[{\"type\":\"o2_cart\",\"o2_cart\":{\"cart_mode\":\"full_page\"}}]}")
                request.path.orEmpty().startsWith("/order/calculate_cart") -> MockResponse().setBody("{$instructions}")
                else -> base.dispatch(request)
            }
        }
        com.application.zomato.testutil.signInFromHome()
        val activity = openLink("zomato://menu/57")
        assertTrue(idleUntil { texts(activity.window.decorView).contains("Paneer Tikka") })
        tapAdds(activity.window.decorView)
        val bar = activity.getMenuFragment()!!.menuButton
        idleUntil { bar.isShown && texts(bar).any { it.contains("320") } }
        bar.binding.buttonView.performClick()
        val cart = { activity.supportFragmentManager.findFragmentByTag("CartFullPageFragment") as? CartFullPageFragment }
        assertTrue(idleUntil { cart()?.view?.let { texts(it).contains("Add cooking instructions") } == true && cart()!!.viewModel?.getSpecialInstructionsBundle() != null })
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CartFragment") == null)
        // The user taps the full-page cart's instructions row: the sheet opens as from the sheet cart; Save puts the text in the row.
        views(cart()!!.requireView()).first { it is TextView && it.text.toString() == "Add cooking instructions" && it.isShown }
            .let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        val sheet = { activity.supportFragmentManager.findFragmentByTag("SpecialInstructionsBottomSheet") as? com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet }
        assertTrue(idleUntil { sheet()?.view?.let { texts(it).containsAll(listOf("Cooking requests", "The restaurant will try its best")) } == true })
        sheet()!!.instructionsInput.editText.setText("Less spicy")
        views(sheet()!!.requireView()).first { it is TextView && it.text.toString() == "Save" && it.isShown }.performClick()
        assertTrue(idleUntil { sheet() == null && texts(cart()!!.requireView()).contains("Less spicy") })
    }

    /** Opens [uri] through the app's link router and builds the menu page it starts. */
    private fun openLink(uri: String, page: Class<out MenuCartActivity> = MenuCartActivity::class.java): MenuCartActivity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri)).setPackage(app.packageName)
        Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java, link).setup()
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == page.name }
        return Robolectric.buildActivity(page, next).setup().get()
    }

    @Test
    fun theCartsGoldPlanActionOpensTheGoldPlanSheet() {
        cartAnswer = CART.replace("\"message\"", "\"gold\":{\"states\":[{\"data\":{\"card\":{\"button\":{\"text\":\"See Gold plans\"," +
            "\"click_action\":{\"type\":\"gold_plan_page\",\"gold_plan_page\":{\"title\":{\"text\":\"Gold plans\"},\"params\":{\"source\":\"cart\"}}}}}}}]},\"message\"")
        val activity = openLink("zomato://menu/57")
        assertTrue(idleUntil { texts(activity.window.decorView).contains("Paneer Tikka") })
        val cart = openCart(activity)
        // The cart's gold card carries the server's plan page action; the user taps it: the plan sheet opens for it.
        assertTrue(idleUntil { texts(cart.requireView()).contains("See Gold plans") })
        views(cart.requireView()).first { it is TextView && it.text.toString() == "See Gold plans" && it.isShown }.performClick()
        val sheet = { activity.supportFragmentManager.findFragmentByTag("GoldPlanBottomSheetFragment") as? com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment }
        assertTrue(idleUntil { sheet()?.isAdded == true })
        assertTrue(sheet()!!.initModel!!.getData().getTitle()?.text == "Gold plans")
        // The sheet holds the plan page, which asks the server for the action's plans and lists them.
        assertTrue(idleUntil { sheet()?.view?.let { texts(it).containsAll(listOf("Gold, 3 months", "Gold, 12 months")) } == true })
        assertTrue(requests.any { it.startsWith("GET /gold/plan_page?") && it.contains("source=cart") })
        // Loaded, the page gives the sheet's container its height.
        assertTrue(idleUntil { sheet()!!.containerView!!.let { it.layoutParams.height > 0 && it.layoutParams.height == it.getChildAt(0).height } })
    }

    @Test
    fun aFailedMenuLoadShowsTheErrorWithRetryAndRetryLoadsTheMenu() {
        menuAnswer = MockResponse().setResponseCode(503).setBody("{}")
        val activity = openLink("zomato://menu/57")
        // The failed load lists no dishes and shows the error overlay with its Retry.
        val overlay = activity.getMenuFragment()!!.binding.overlay
        assertTrue(idleUntil { overlay.isShown && texts(overlay).contains("Retry") })
        assertFalse(texts(activity.window.decorView).contains("Paneer Tikka"))
        assertFalse(activity.getMenuFragment()!!.menuButton.isShown)
        idleUntil(1) { false }
        // The server is back; the user taps Retry: the menu is asked again and lists its dishes.
        menuAnswer = null
        val calls = requests.count { it.startsWith("POST /gw/menu/master?res_id=57") }
        // The error's message and Retry stand on the window; a finger on Retry asks again.
        val error = views(overlay).filter { it is TextView && it.isShown && it.text.isNotEmpty() && it.height > 0 }
        assertTrue(error.size >= 2 && error.all { IntArray(2).also { a -> it.getLocationInWindow(a) }[1] + it.height <= 470 })
        finger(activity, error.first { (it as TextView).text.toString() == "Retry" })
        assertTrue(idleUntil { texts(activity.window.decorView).containsAll(listOf("Paneer Tikka", "Veg Soup")) })
        assertFalse(overlay.isShown)
        assertTrue(requests.count { it.startsWith("POST /gw/menu/master?res_id=57") } == calls + 1)
    }

    @Test
    fun aFailedCartShowsItsErrorWithRoomAndAFingerOnRetryLoadsTheCart() {
        cartDown = true
        val activity = openMenu()
        tapAdds(activity.window.decorView)
        val bar = activity.getMenuFragment()!!.menuButton
        idleUntil { bar.isShown && texts(bar).any { it.contains("320") } }
        finger(activity, bar.binding.buttonView)
        // The cart call fails: the cart's overlay shows the error and a Retry, both on the window.
        val cart = { activity.supportFragmentManager.findFragmentByTag("CartFragment")?.view }
        val shown = { text: String -> cart()?.let { views(it) }.orEmpty().firstOrNull { it is TextView && it.text.toString() == text && it.isShown && it.height > 0 } }
        assertTrue(idleUntil { shown("Retry") != null && shown("Something went wrong") != null })
        val bottom = activity.window.decorView.height
        assertTrue(listOf("Something went wrong", "Retry").all { t -> shown(t)!!.let { IntArray(2).also { a -> it.getLocationInWindow(a) }[1] + it.height <= bottom } })
        // The server is back; a finger on Retry asks for the cart again, which lists the dishes.
        cartDown = false
        val calls = requests.count { it.startsWith("POST /order/cart ") }
        finger(activity, shown("Retry")!!)
        assertTrue(idleUntil { cart()?.let { texts(it).containsAll(listOf("1 x Paneer Tikka", "1 x Veg Soup")) } == true })
        assertTrue(requests.count { it.startsWith("POST /order/cart ") } == calls + 1)
        assertTrue(shown("Retry") == null)
    }

    @Test
    fun anAddedDishsRecommendationsShowAtCheckout() {
        val extra = ITEMS.replace("i1", "i4").replace("Paneer Tikka", "Gulab Jamun").replace("paneer-tikka", "gulab-jamun")
            .replace("i2", "i5").replace("Veg Soup", "Lassi").replace("veg-soup", "lassi").replace("200", "90").replace("120", "60")
        menuAnswer = MockResponse().setBody(MENU.replace(ITEMS, ITEMS.removeSuffix("]") + "," + extra.removePrefix("["))
            .replace("{\"currency\":", "{\"interstitial_config\":{\"is_flow_enabled\":true},\"is_item_image_expandable\":true,\"currency\":"))
        val activity = openMenu()
        val menu = activity.getMenuFragment()!!
        // The user adds one dish: the menu asks what goes with it; the checkout tap offers those dishes first.
        views(menu.requireView()).first { it is TextView && it.text.toString() == "ADD" && it.isShown }
            .let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        assertTrue(idleUntil { requests.any { it.startsWith("POST /order/menu/interstitial") && it.contains("\"item_ids\":[\"i1\"]") } })
        idleUntil(1) { false }
        menu.menuButton.binding.buttonView.performClick()
        val sheet = { menu.childFragmentManager.findFragmentByTag("AddOnRecommendationFragment") as? AddOnRecommendationFragment }
        assertTrue(idleUntil { sheet()?.view?.let { texts(it).contains("Goes well with") } == true })
        val dishes = sheet()!!.adapter!!.items.map { (it as com.library.zomato.ordering.menucart.rv.data.MenuItemData).name }
        assertTrue(dishes == listOf("Gulab Jamun", "Lassi"))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CartFragment") == null)
        // The rows show the dishes; ADD on Lassi adds it (its stepper counts 1).
        sheet()!!.recyclerView!!.scrollToPosition(1)
        assertTrue(idleUntil { texts(sheet()!!.recyclerView!!).contains("Lassi") })
        val lassi = views(sheet()!!.recyclerView!!).first { it is TextView && it.text.toString() == "Lassi" && it.isShown }
        var row: View = lassi
        while (row.parent !== sheet()!!.recyclerView) row = row.parent as View
        views(row).first { it is TextView && it.text.toString() == "ADD" && it.isShown }
            .let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        assertTrue(idleUntil { views(row).any { it is TextView && it.text.toString() == "1" && it.isShown } })
        // The menu's cart bar counts Lassi with the first dish, also once proceeding has closed the sheet.
        assertTrue(idleUntil { texts(menu.menuButton).any { it.contains("260") } })
        sheet()!!.proceedButton!!.performClick()
        assertTrue(idleUntil { sheet() == null })
        idleUntil(1) { false }
        assertTrue(texts(menu.menuButton).any { it.contains("260") } && texts(menu.menuButton).any { it.contains("2") && it.contains("item", true) })
        // The next checkout tap opens the cart, whose call carries Lassi with the first dish.
        menu.menuButton.binding.buttonView.performClick()
        assertTrue(idleUntil { requests.any { it.startsWith("POST /order/cart ") } })
        assertTrue(requests.first { it.startsWith("POST /order/cart ") }.let { it.contains("%22item_id%22%3A%22i1%22") && it.contains("%22item_id%22%3A%22i5%22") })
    }

    @Test
    fun aMenuWithoutTabsListsItsDishesAndAddsOne() {
        menuAnswer = MockResponse().setBody(MENU.replace(",\"menu_tabs\":[{\"id\":\"mt1\",\"name\":\"Menu\",\"is_selected\":true,\"menus\":$MENUS}]", ""))
        val activity = openLink("zomato://menu/57")
        // The menu answer has no tabs: its categories' dishes show in one list.
        assertTrue(idleUntil { texts(activity.window.decorView).containsAll(listOf("Paneer Tikka", "Rs200", "Veg Soup", "Rs120")) })
        // The page's tab strip (above the list, in its top layout) is not shown: no tabs, and none from this host.
        assertFalse(views(activity.window.decorView).first { it.id == com.application.zomato.R.id.menuTabLayout }.isShown)
        // Nor is the category strip: nothing gives it tabs, so it doesn't show as an empty strip.
        assertFalse(views(activity.window.decorView).first { it.id == com.application.zomato.R.id.menuCatTabs }.isShown)
        // ADD on the first dish puts it in the cart bar.
        views(activity.window.decorView).first { it is TextView && it.text.toString() == "ADD" && it.isShown }
            .let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        val bar = activity.getMenuFragment()!!.menuButton
        assertTrue(idleUntil { bar.isShown && texts(bar).any { it.contains("200") } })
        assertTrue(texts(bar).any { it.contains("1") && it.contains("item", true) })
    }

    @Test
    fun theCategoryButtonListsTheMenusCategoriesAndATapScrollsToOne() {
        fun dish(id: String, name: String) = "{\"id\":\"$id\",\"name\":\"$name\",\"fb_slug\":\"$id\",\"price\":90,\"min_price\":90," +
            "\"display_item_price\":90,\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}"
        // Two categories; the first has enough dishes that the second starts below the screen.
        val starters = ITEMS.removeSuffix("]") + "," + (3..8).joinToString(",") { dish("s$it", "Starter $it") } + "]"
        val m1 = MENUS.removePrefix("[").removeSuffix("]").replace(ITEMS, starters).replace("\"item_count\":2", "\"item_count\":8")
        val m2 = "{\"id\":\"m2\",\"name\":\"Mains\",\"item_count\":1,\"categories\":[{\"category\":{\"id\":\"c2\",\"name\":\"Mains\",\"item_count\":1,\"items\":[${dish("i6", "Dal Makhani")}]}}]}"
        menuAnswer = MockResponse().setBody(MENU.replace("{\"menu\":${MENUS.removePrefix("[").removeSuffix("]")}}", "{\"menu\":$m1},{\"menu\":$m2}").replace(MENUS, "[$m1,$m2]"))
        val menu = openMenu().getMenuFragment()!!
        val list = dishList(menu)
        assertFalse(texts(list).contains("Dal Makhani"))
        // The user taps the floating category button: it lists the menu's categories with their dish counts.
        val fab = menu.menuFab
        assertTrue(fab.isShown)
        views(fab).first { it is TextView && it.text.toString() == "MENU" }.let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        assertTrue(idleUntil { texts(fab).containsAll(listOf("Starters", "8", "Mains", "1")) })
        // A tap on the second category closes the list and scrolls the menu to it: its dish shows, the first category's are gone.
        views(fab).first { it is TextView && it.text.toString() == "Mains" }.let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        assertTrue(idleUntil { texts(list).contains("Dal Makhani") && !texts(list).contains("Paneer Tikka") })
        assertFalse(texts(fab).contains("Mains"))
    }

    @Test
    fun onTheMenuLinkAFingerAddsTheLastDishAfterADrag() {
        val activity = openLink("zomato://menu/59")
        assertTrue(idleUntil { texts(activity.window.decorView).contains("Veg Soup") })
        finger(activity, views(activity.window.decorView).first { it is TextView && it.text.toString() == "ADD" && it.isShown })
        addLastDishAfterDrag(activity)
    }

    @Test
    fun onTheDineInMenuAFingerAddsTheLastDishAfterADrag() {
        val activity = openLink("zomato://dine/menu?res_id=61&table=12", com.application.zomato.newRestaurant.view.ResMenuCartActivity::class.java)
        assertTrue(idleUntil { texts(activity.window.decorView).contains("Veg Soup") })
        finger(activity, views(activity.window.decorView).first { it is TextView && it.text.toString() == "ADD" && it.isShown })
        addLastDishAfterDrag(activity)
    }

    companion object {
        /**
         * With the first dish in the cart, a finger drags [page]'s menu list up to its end: the last dish's ADD stands
         * clear above the cart bar, and a finger on it adds it (the bar counts 2 items, Rs320).
         */
        fun addLastDishAfterDrag(page: MenuCartActivity) {
            val menu = page.getMenuFragment()!!
            val (list, bar) = dishList(menu) to menu.menuButton
            fun idle(ms: Int) = repeat(ms / 50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            fun shown(v: View): List<View> = if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } }.orEmpty())
            fun barHas(text: String) = shown(bar).any { it is TextView && it.text.contains(text) }
            fun finger(x: Float, ys: List<Float>) = android.os.SystemClock.uptimeMillis().let { t ->
                ys.forEachIndexed { i, y -> page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30L * i, if (i == 0) 0 else if (i == ys.lastIndex) 1 else 2, x, y, 0)) }
                idle(300)
            }
            repeat(100) { if (!barHas("200")) idle(100) }
            // Drags up from the list's middle, to its end.
            repeat(4) { finger(list.width / 2f, (0..10).map { top(list) + list.height / 2f - 20f * it }) }
            val add = shown(list).last { it is TextView && it.text.toString() == "ADD" }
            assertTrue(top(add) + add.height <= top(bar))
            finger(IntArray(2).also { add.getLocationInWindow(it) }[0] + add.width / 2f, List(2) { top(add) + add.height / 2f })
            repeat(100) { if (!barHas("320")) idle(100) }
            assertTrue(barHas("320") && shown(bar).any { it is TextView && it.text.contains("2") && it.text.contains("item", true) })
        }

        /** The list [menu] shows its dishes in: the tab page on screen, or the top list of a menu without tabs. */
        fun dishList(menu: MenuFragment): androidx.recyclerview.widget.RecyclerView = menu.childFragmentManager.fragments.filterIsInstance<MenuTabFragment>()
            .firstOrNull { p -> p.view?.let { it.isShown && IntArray(2).also { at -> it.getLocationInWindow(at) }[0] == 0 } == true }?.recyclerView ?: menu.topSnippetsRecyclerView

        private const val SLOTS = "{\"title\":{\"text\":\"Pick a slot\"},\"response\":{\"items\":[{\"title\":{\"text\":\"Today\"},\"data\":[" +
            "{\"slot_id\":\"s1\",\"title\":{\"text\":\"7 PM\"}},{\"slot_id\":\"s2\",\"title\":{\"text\":\"8 PM\"}}]}]}," +
            "\"button\":{\"text\":\"Confirm\",\"click_action\":{\"type\":\"api_call_on_tap\",\"data\":{\"url\":\"order/scheduling/set\",\"post_body\":\"{}\"}}}}"
        private const val CART = "{\"cart_header\":{\"title\":{\"text\":\"Your cart\"}},\"message\":\"ok\"," +
            "\"checkout_button\":{\"right_button\":{\"left_title\":{\"text\":\"Place Order\"},\"right_title\":{\"text\":\"Rs320\"}," +
            "\"left_subtitle\":{\"text\":\"TOTAL\"},\"click_action\":{\"type\":\"place_order\"}}}}"
        private const val ITEMS = "[{\"id\":\"i1\",\"name\":\"Paneer Tikka\",\"fb_slug\":\"paneer-tikka\",\"price\":200,\"min_price\":200,\"display_item_price\":200," +
            "\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}," +
            "{\"id\":\"i2\",\"name\":\"Veg Soup\",\"fb_slug\":\"veg-soup\",\"price\":120,\"min_price\":120,\"display_item_price\":120," +
            "\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}]"
        private const val PIZZA = "{\"id\":\"i3\",\"name\":\"Pizza\",\"fb_slug\":\"pizza\",\"price\":300,\"min_price\":300,\"display_item_price\":300,\"item_state\":\"available\"," +
            "\"desc\":\"Stone-baked\",\"is_visible\":true,\"max_quantity\":10,\"customizable\":true,\"tag_images\":[],\"groups\":[{\"id\":\"g1\",\"name\":\"Size\",\"min\":1,\"max\":1,\"items\":[" +
            "{\"id\":\"o1\",\"name\":\"Regular\",\"fb_slug\":\"regular\",\"price\":0,\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":1}," +
            "{\"id\":\"o2\",\"name\":\"Large\",\"fb_slug\":\"large\",\"price\":100,\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":1}]}]}"
        private const val MENUS = "[{\"id\":\"m1\",\"name\":\"Starters\",\"item_count\":2,\"categories\":[{\"category\":{\"id\":\"c1\",\"name\":\"Starters\",\"item_count\":2,\"items\":$ITEMS}}]}]"
        val MENU = "{\"tabs_metadata\":{\"tabs\":[{\"id\":\"t1\",\"type\":\"menu\",\"is_selected\":true,\"tab_data\":" +
            "{\"currency\":\"Rs\",\"menu_tabs\":[{\"id\":\"mt1\",\"name\":\"Menu\",\"is_selected\":true,\"menus\":$MENUS}]}}]}," +
            "\"menu_data\":{\"menus\":[{\"menu\":${MENUS.removePrefix("[").removeSuffix("]")}}]}}"
    }
}
