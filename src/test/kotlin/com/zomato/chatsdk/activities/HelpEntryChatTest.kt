/*
 * Drives the app end to end with Robolectric, from Splash through home, a location pick, the
 * orders tab and an order summary into the help chat, or from a chat link through the shortlink
 * router. One MockWebServer serves the whole class and answers by path. It records every path,
 * every path with its query and every POST body, and reads three volatile knobs that tests set to
 * fail the token call or refuse some message sends or payload-token calls. Robolectric records
 * started activities rather than running them, so each screen is built by hand from the intent the
 * previous one started. Helpers tap with real touch events and poll the main looper until async
 * loads land.
 */
package com.zomato.chatsdk.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.testutil.nextAfterSplash
import com.library.zomato.ordering.order.history.OrderHistoryFragment
import com.library.zomato.chat.ChatInitHelper
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.zomato.chatsdk.AppKotlinPackageTestRunner
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.snippets.TextBubbleSnippet
import com.zomato.commons.helpers.SharedPrefsHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/** From the app's start, the orders tab lists past orders, a row opens the order's summary, and its support button opens the help chat once the chat token is fetched; a chat link opens it too. */
@RunWith(AppKotlinPackageTestRunner::class)
class HelpEntryChatTest {

    /**
     * The server and its recordings live in the companion object for the whole class, so
     * recordings from earlier tests and knobs a test changed must be cleared before each test.
     */
    @Before
    fun reset() {
        paths.clear()
        bodies.clear()
        tokenAnswer = TOKEN
        refusals = 0
        payloadRefusals = 0
    }

    /** A finger down and up at [view]'s centre, which stands with room on its window; [dispatch] is that window's (an activity's or a dialog's). */
    private fun tap(view: View, dispatch: (MotionEvent) -> Boolean) {
        // Requires the view to be visible with a non-zero height and to end within its root view.
        // This makes the touch at its centre land on it and not outside the window.
        val r = android.graphics.Rect()
        assertTrue("$view", view.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= view.rootView.height)
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Here it is the action constant: ACTION_DOWN is 0 and ACTION_UP is 1. So the down's
            // event time is time, and the up's is time plus 50 ms.
            dispatch(MotionEvent.obtain(time, time + it * 50, it, r.exactCenterX(), r.exactCenterY(), 0))
        }
        // Idling runs the click the view posts when it handles the up event.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(activity: android.app.Activity, view: View) = tap(view) { activity.dispatchTouchEvent(it) }

    /** A finger on [field], then [text] typed as keys: they go to the focused field. */
    private fun type(activity: android.app.Activity, field: View, text: String) {
        tap(activity, field)
        // Turns each character into key down and up events from the virtual keyboard map. They are
        // dispatched through the activity, so they reach whichever view took focus from the tap.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls every 20 ms, idling the main looper each round. After 10 s it returns without failing,
     * so the following assertion reports the timeout.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * From the app's start: Splash, home (a finger picks a saved place on the location page it opens), a finger on the
     * Orders tab, which lists the past orders, on the first order's row, and on support on the order's summary.
     * Returns the chat start that support starts.
     */
    private fun tapSupportFromStart(): Intent {
        // Each screen is built by hand from the intent the screen before it started.
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // Home starts the location page for a result. The test builds that page from the intent
        // and later hands its result back with receiveResult, since nothing delivers it otherwise.
        val search = shadowOf(home).nextStartedActivityForResult
        val place = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, search.intent).setup().get()
        val places = place.findViewById<RecyclerView>(R.id.recycler_view)
        // The address call returns two places. The test waits for two rows with the second one
        // laid out, then taps the second.
        await { places.childCount == 2 && places.getChildAt(1).height > 0 }
        tap(place, places.getChildAt(1))
        await { place.isFinishing }
        shadowOf(home).receiveResult(search.intent, shadowOf(place).resultCode, shadowOf(place).resultIntent)
        // HOME has two tabs, Delivery and Orders, so the bottom navigation has two children and
        // index 1 is Orders.
        await { home.binding.bottomNavigation.childCount == 2 && home.binding.bottomNavigation.getChildAt(1).height > 0 }
        tap(home, home.binding.bottomNavigation.getChildAt(1))
        var list: RecyclerView? = null
        await {
            // The orders list sits in an OrderHistoryFragment nested in page 1's TabsFragment.
            // Every step of the lookup is null-safe, so the poll keeps going until the pager,
            // fragment and view all exist.
            val history = (home.pagerAdapter?.getFragment(1) as? TabsFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<OrderHistoryFragment>()?.firstOrNull()
            list = history?.view?.findViewById(R.id.order_history_recycler_view)
            // list is reassigned on each poll, so after the wait it holds the RecyclerView found
            // last. Two rows match the two orders in HISTORY.
            list?.childCount == 2 && list!!.getChildAt(1).height > 0
        }
        val rows = list!!
        val texts = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.order_history_title).text.toString() }
        assertEquals(listOf("Spice Route", "Pizza Corner"), texts)

        // Drains every intent home started earlier, so the next one read is the one the row tap
        // starts.
        while (shadowOf(home).nextStartedActivity != null) Unit
        tap(home, rows.getChildAt(0))
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(OrderSummaryActivity::class.java.name, opened.component?.className)
        val summary = Robolectric.buildActivity(OrderSummaryActivity::class.java, opened).setup().get()
        await { summary.findViewById<TextView?>(R.id.order_summary_res_name)?.text?.isNotEmpty() == true }
        assertEquals("Spice Route", summary.findViewById<TextView>(R.id.order_summary_res_name).text.toString())
        // queries holds each path with its query string. This checks that the summary fetched
        // tab_details for tab-7, the first order's tab_id.
        assertTrue(queries.toString(), queries.any { it.contains("order/tab_details") && it.contains("tab-7") })

        tap(summary, summary.findViewById(R.id.order_summary_support))
        val init = shadowOf(summary).nextStartedActivity
        assertEquals(ChatInitHelper::class.java.name, init.component?.className)
        return init
    }

    /** Runs the chat start page the way it was started and opens the chat window it starts. */
    private fun openChat(start: Intent) = openChat(Robolectric.buildActivity(ChatInitHelper::class.java, start).setup().get())

    /** Opens the chat window [init] starts ([beforeLoad] plays its first moments); once loaded it shows the conversation's messages, its input and app bar. */
    private fun openChat(init: ChatInitHelper, beforeLoad: (ChatSDKMainActivity, ChatMainWindowFragment) -> Unit = { _, _ -> }): ChatMainWindowFragment {
        // Peeks without consuming, because the start page launches the window only after its token
        // calls finish. The next line then takes that intent.
        await { shadowOf(init).peekNextStartedActivity() != null }
        val chat = shadowOf(init).nextStartedActivity
        assertEquals(ChatSDKMainActivity::class.java.name, chat.component?.className)
        // The start page finishes itself once it has launched the window.
        assertTrue(init.isFinishing)
        val activity = Robolectric.buildActivity(ChatSDKMainActivity::class.java, chat).setup().get()
        val window = activity.supportFragmentManager.fragments.filterIsInstance<ChatMainWindowFragment>().single()
        // beforeLoad runs before the wait for messages, so it can act on screens the window shows
        // before loading, such as its retry screen.
        beforeLoad(activity, window)
        // Two adapter items match the two messages in MESSAGES.
        await { window.chatWindow.chatAdapter?.items.orEmpty().size == 2 && window.chatWindow.visibility == View.VISIBLE }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(window.chatWindow.visibility, window.inputSnippet.visibility, window.appBarLayout.visibility))
        // The messages and the input are laid out with room.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(window.chatWindow.height > 0 && window.inputSnippet.height > 0)
        return window
    }

    @Test
    fun supportOnAPastOrderOpensItsConversationAndTypedMessagesReachTheServer() {
        val window = openChat(tapSupportFromStart())
        // The chat reads the client id as a number.
        assertEquals(12, SharedPrefsHelper.getInt("chat_sdk_client_id", -1))
        assertTrue(paths.toString(), paths.any { it.endsWith("support/get_token") })
        // The payload token is asked for the order's tab, and the messages of the conversation its session names show.
        assertTrue(bodies.toString(), bodies.any { it.first.endsWith("get_payload_token") && it.second.contains("\"tab_id\":\"tab-7\"") })
        assertTrue(queries.toString(), queries.any { it.contains("conversation/messages") && it.contains("conversationId=conv-7") })
        assertEquals(listOf("Your order is on its way", "Anything else?"),
            window.chatWindow.chatAdapter!!.items.filterIsInstance<TextBubbleData>().map { it.text.text })

        // Two messages typed one after the other both reach the server; the server refuses the first.
        refusals = 1
        val input = window.inputSnippet
        // The send button is taken to be the last child of the row that holds the input field.
        val row = input.inputEditText!!.parent as ViewGroup
        val chat = window.requireActivity()
        for (text in listOf("Where is my order?", "It is late")) {
            type(chat, input.inputEditText!!, text)
            tap(chat, row.getChildAt(row.childCount - 1))
            // Bodies are recorded before the refusal is decided, so the refused first send also
            // satisfies this wait.
            await { bodies.any { it.first.endsWith("conversation/message") && it.second.contains(text) } }
            // The user types the next one a moment later (the box stays locked half a second after a send).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        }
        val sent = bodies.filter { it.first.endsWith("conversation/message") }.map { it.second }
        assertEquals(sent.toString(), 2, sent.size)
        // The second body not containing "Where" shows the field was cleared after the first send,
        // not appended to.
        assertTrue(sent.toString(), sent[0].contains("Where is my order?") && sent[1].contains("It is late") && !sent[1].contains("Where") && sent.all { it.contains("conv-7") })

        // The refused message's bubble shows its failed mark; a tap on it opens the resend dialog, whose resend sends it again.
        fun failedIcon() = (0 until window.chatWindow.childCount).map { window.chatWindow.getChildAt(it) }.filterIsInstance<TextBubbleSnippet>()
            .singleOrNull { it.textBubbleData?.text?.text == "Where is my order?" }?.leftIconView
        // isShown needs the icon and every parent to be visible, so this waits until the failed
        // mark actually appears.
        await { failedIcon()?.isShown == true }
        tap(chat, failedIcon()!!)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog has its own window, so the tap goes through the dialog's dispatchTouchEvent,
        // not the activity's.
        tap(dialog.findViewById(R.id.resend_dialog_resend_button)) { dialog.dispatchTouchEvent(it) }
        // Three message POSTs: the refused first send, the second send and the resend.
        await { bodies.count { it.first.endsWith("conversation/message") } == 3 }
        val resent = bodies.filter { it.first.endsWith("conversation/message") }.map { it.second }
        assertTrue(resent.toString(), resent.size == 3 && resent[2].contains("Where is my order?") && resent[2].contains("conv-7"))
    }

    @Test
    fun aChatLinkOpensTheChatWithTheLinksParameters() {
        // The link's service_type and tab_id query parameters are expected to reappear in the
        // payload-token body.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://chat?service_type=delivery&tab_id=tab-8"))
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, link).setup().get()
        // The sequence drains every intent the router started until it returns null. single() then
        // requires exactly one of them to be something other than home.
        val start = generateSequence { shadowOf(router).nextStartedActivity }.single { it.component?.className != HomeActivity::class.java.name }
        assertEquals(ChatInitHelper::class.java.name, start.component?.className)
        openChat(start)
        // single() also asserts that the payload token was requested exactly once.
        val token = bodies.single { it.first.endsWith("get_payload_token") }.second
        assertTrue(token, token.contains("\"tab_id\":\"tab-8\"") && token.contains("\"service_type\":\"delivery\""))
    }

    @Test
    fun aChatLinkWhoseTokenIsRefusedOffersARetryThatOpensTheChat() {
        // A token answer with no success status. The dispatcher serves it for both get_token and
        // get-access-token, so both token addresses fail.
        tokenAnswer = """{"response":{"status":"failed"}}"""
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://chat?service_type=delivery&tab_id=tab-8"))
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, link).setup().get()
        val start = generateSequence { shadowOf(router).nextStartedActivity }.single { it.component?.className != HomeActivity::class.java.name }
        val init = Robolectric.buildActivity(ChatInitHelper::class.java, start).setup().get()
        val content = init.findViewById<ViewGroup>(android.R.id.content)
        // Waits until the start page has put its error view into the content frame.
        await { content.childCount > 0 }
        // Both token addresses were tried; the page stays with a message and a retry.
        assertTrue(paths.toString(), paths.any { it.endsWith("get-access-token") })
        assertNull(shadowOf(init).nextStartedActivity)
        assertTrue(!init.isFinishing)
        val error = content.getChildAt(0) as ViewGroup
        // Button is a TextView subclass, so the visible retry button's text is listed after the
        // message.
        val texts = (0 until error.childCount).map { error.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            .filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(listOf(init.getString(R.string.something_went_wrong_generic), "Retry"), texts)

        // The token now succeeds again. The first payload-token call is refused, which drives the
        // chat window's own retry screen inside beforeLoad.
        tokenAnswer = TOKEN
        payloadRefusals = 1
        tap(init, (0 until error.childCount).map { error.getChildAt(it) }.filterIsInstance<android.widget.Button>().single())
        openChat(init) { activity, window ->
            // The window's payload token is refused once: its retry screen says so, and a finger on Try again starts it again.
            await { window.retryLayout.isShown }
            val shown = views(window.retryLayout).filterIsInstance<TextView>().filter { it.isShown }
            assertEquals(listOf(init.getString(R.string.chat_sdk_retry_text), init.getString(R.string.chat_sdk_try_again)), shown.map { it.text.toString() })
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            tap(activity, shown.last())
        }
        val tokens = bodies.filter { it.first.endsWith("get_payload_token") }.map { it.second }
        // Two payload-token calls: the refused one and the one started by Try again.
        assertTrue(tokens.toString(), tokens.size == 2 && tokens.all { it.contains("\"tab_id\":\"tab-8\"") })
    }

    /**
     * Flattens the view tree depth-first, each parent before its children, so texts come out in
     * layout order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    companion object {
        // One server for the class: the chat's API service keeps the address it was first built with.
        private val server = MockWebServer()
        // These lists are written on the server's thread and read on the test thread, hence
        // copy-on-write lists.
        private val paths = CopyOnWriteArrayList<String>()
        private val queries = CopyOnWriteArrayList<String>()
        private val bodies = CopyOnWriteArrayList<Pair<String, String>>()
        // Volatile because tests set these on the test thread while the dispatcher reads and
        // decrements them on the server's thread.
        @Volatile private var tokenAnswer = ""
        @Volatile private var refusals = 0
        @Volatile private var payloadRefusals = 0

        @BeforeClass
        @JvmStatic
        fun start() {
            // Answers by path instead of from a queue, so the many calls the app makes can arrive
            // in any order.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl!!.encodedPath
                    paths.add(path)
                    queries.add(request.path.orEmpty())
                    // Reading the body consumes it, so it is read once here and kept with its
                    // path.
                    if (request.method == "POST") bodies.add(path to request.body.readUtf8())
                    if (path.startsWith("/aerobar")) return MockResponse().setResponseCode(404)
                    // The path is checked first, so only message POSTs use up refusals. With the
                    // post-decrement, a value of 1 refuses one send, then reaches 0 and goes
                    // negative.
                    if (path.endsWith("conversation/message") && refusals-- > 0) return MockResponse().setResponseCode(500)
                    return MockResponse().setBody(
                        when {
                            path.endsWith("order/tab_details") -> ORDER
                            path.endsWith("tabbed/home") -> HOME
                            path.endsWith("order/history") -> HISTORY
                            path.startsWith("/user/address/get") -> """{"user":{"addresses":[{"id":11,"display_title":"Home","location":"Koramangala"},""" +
                                """{"id":12,"display_title":"Work","location":"Connaught Place"}]}}"""
                            path.endsWith("get_token") || path.endsWith("get-access-token") -> tokenAnswer
                            // The return inside the when leaves dispatch with the 500 at once.
                            // Otherwise the string becomes the response body.
                            path.endsWith("get_payload_token") -> if (payloadRefusals-- > 0) return MockResponse().setResponseCode(500) else """{"status":"success","payload_token":"pt-7"}"""
                            path.endsWith("conversation/config") -> """{"session":{"status":"chat","conversation_id":"conv-7","session_id":"s-7"}}"""
                            path.endsWith("conversation/messages") -> MESSAGES
                            path.endsWith("conversation/message") -> """{"success":true,"internalMessageId":"m-3"}"""
                            else -> "{}"
                        }
                    )
                }
            }
            server.start()
            // Published under app.api.base_url with the server's root URL, and cleared again in
            // stop().
            System.setProperty("app.api.base_url", server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            System.clearProperty("app.api.base_url")
            server.shutdown()
        }

        // The restaurant name is what the order summary test expects to see.
        const val ORDER = """{"status":"success","tab":{"restaurant":{"name":"Spice Route"},
            "order":{"dishes":[{"item_name":"Paneer Tikka","display_cost":"250"},{"item_name":"Naan","display_cost":"40"}]}}}"""
        const val HOME = """{"tabs": [{"id": "home", "title": {"text": "Delivery"}, "subtabs": [{"page_type": "PAGE_ORDER"}]},
            {"id": "profile", "title": {"text": "Orders"}, "subtabs": [{"page_type": "PAGE_ORDER_HISTORY"}]}]}"""
        // Two orders, tab-7 and tab-8. The summary test expects tab-7 from the first row, and the
        // link tests name tab-8 themselves.
        const val HISTORY = """{"status":"success","orders":[
            {"tab_id":"tab-7","title":{"text":"Spice Route"},"subtitle":{"text":"Paneer Tikka, Naan"}},
            {"tab_id":"tab-8","title":{"text":"Pizza Corner"},"subtitle":{"text":"Margherita"}}]}"""
        const val MESSAGES = """{"messages":[
            {"messageId":"m-1","contentType":"text_message","timeStamp":1700000000000,"senderInfo":{"clientId":7,"userId":"agent-1","name":"Agent"},"content":{"version":1,"data":{"text":"Your order is on its way"}}},
            {"messageId":"m-2","contentType":"text_message","timeStamp":1700000001000,"senderInfo":{"clientId":7,"userId":"agent-1","name":"Agent"},"content":{"version":1,"data":{"text":"Anything else?"}}}]}"""
        // client_id is sent as the string "12". The first test checks that it is stored as the int
        // 12.
        const val TOKEN = """{"response":{"status":"success","access_token":{"token":"tok-1",
            "payload":{"client_id":"12","user_id":"u-9","display_name":"Asha"}}}}"""
    }
}
