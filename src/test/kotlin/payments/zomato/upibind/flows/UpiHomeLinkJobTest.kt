package payments.zomato.upibind.flows

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.application.zomato.activities.Splash
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.testutil.signInFromHome
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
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
import java.net.InetAddress
import payments.zomato.upibind.flows.onboarding.UpiActivity
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.PayInfoActivity
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import payments.zomato.upibind.generic.qrscreen.barcode.BarcodeTrackerFactory
import com.google.android.gms.vision.barcode.Barcode
import java.util.concurrent.TimeUnit
import com.application.zomato.R
import payments.zomato.upibind.flows.manage.ManageParentActivity
import payments.zomato.upibind.flows.search.UpiSearchActivity

/** UPI links in the server's answers go through the app's link routers to their UPI pages, past the device's root check. */
@RunWith(RobolectricTestRunner::class)
class UpiHomeLinkJobTest {

    /**
     * A single server per test instance, started on a fixed address in start() and shut down in
     * stop().
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        // The "upi_gateway" service is built once a run, so the server keeps one loopback port.
        server.start(InetAddress.getByName("127.0.0.1"), 18765)
        // Set after start, so server.url carries the bound port; the trailing "/" makes the app's
        // paths resolve from the server root.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls every 20 ms while running the main looper, for up to 10 s. It returns without failing
     * on timeout, so callers follow it with their own assertion or a !! that fails.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /** Home runs the server's action for [link]: the page of [page] it opens. */
    private fun open(home: HomeActivity, link: String, page: Class<*>): Intent {
        // The action is resolved with home as its context; whatever activity it starts from home
        // is found by routed, which reads home's queue of started intents.
        resolveActionItem(home, ActionItemData("deeplink", DeeplinkActionData(url = link)), null)
        return routed(home, page)
    }

    /** The link [from] handed on, taken by the app's router for it: the page of [page] the router opens once the device passed the root check. */
    private fun routed(from: Activity, page: Class<*>): Intent {
        var link: Intent? = null
        // Drains from's started intents until one is an ACTION_VIEW intent or names
        // DeepLinkRouter; any intents before it are dropped. This runs inside await because the
        // start can follow an asynchronous step, such as a server answer.
        await { link = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW || it.component?.className == DeepLinkRouter::class.java.name }; link != null }
        // An explicit component gives the router class directly. An implicit VIEW intent is
        // resolved through the package manager, as the system would do, to the activity that
        // handles the link. Either way, the class name is loaded and must be an Activity subclass.
        val router = (link!!.component?.className ?: from.packageManager.resolveActivity(link!!, 0)!!.activityInfo.name).let { Class.forName(it).asSubclass(Activity::class.java) }
        // The router is built with the link intent itself, so its setup sees the link's data and
        // can start the target page.
        val routing = Robolectric.buildActivity(router, link).setup().get()
        var opened: Intent? = null
        // Same draining, now on the router's started intents, until one targets page. Intents the
        // router starts before it are discarded, and a router that never starts page makes the !!
        // below fail.
        await { opened = generateSequence { shadowOf(routing).nextStartedActivity }.firstOrNull { it.component?.className == page.name }; opened != null }
        // Callers build page from this intent, so the page receives exactly the data and extras
        // the router put on it, such as the device_id the requests later carry.
        return opened!!
    }

    /**
     * A result row as the server sends it: a type key, plus an object under the same key whose
     * title text is the bank.
     */
    private fun account(bank: String) = "{\"type\":\"v3_image_text_snippet_type_27\",\"v3_image_text_snippet_type_27\":{\"title\":{\"text\":\"$bank\"}}}"

    @Test
    fun theHomeLinkListsTheLinkedAccounts() {
        // Two rows; the final assertion expects their titles in this order.
        val page = "{\"header\":{\"title\":{\"text\":\"UPI\"}},\"results\":[${account("HDFC Bank ••1234")},${account("SBI ••5678")}]}"
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/gw/upi/")) MockResponse().setBody(page) else MockResponse().setResponseCode(404)
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Splash runs first, and nextAfterSplash gives the intent it moves on to, so home starts
        // the way a launch would start it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val upiHome = Robolectric.buildActivity(UpiDashboardActivity::class.java, open(home, "zomato://upi/home?device_id=DEV-7", UpiDashboardActivity::class.java)).setup().get()
        assertTrue(!upiHome.isFinishing)

        // Start-up requests from splash and home come first and are skipped until the first
        // gateway request.
        var asked = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (!asked.path!!.startsWith("/gw/upi/")) asked = server.takeRequest(10, TimeUnit.SECONDS)!!
        // encodedPath leaves out the query, which the next assertion reads separately: device_id
        // goes from the link into the request.
        assertEquals("GET /gw/upi/v1/manage", "${asked.method} ${asked.requestUrl!!.encodedPath}")
        assertEquals("DEV-7", asked.requestUrl!!.queryParameter("device_id"))
        // Recursively collects every RecyclerView in the tree; the recursion only descends into
        // ViewGroups.
        fun lists(view: android.view.View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        // Reads the adapters' item data rather than drawn rows, keeping only type-27 snippet
        // titles. This checks what the page parsed from the answer, whatever the layout has bound
        // so far.
        fun shown() = lists(upiHome.window.decorView).flatMap { (it.adapter as? UniversalAdapter)?.items.orEmpty() }
            .filterIsInstance<V3ImageTextSnippetDataType27>().map { it.titleData?.text }
        await { shown().size == 2 }
        assertEquals(listOf("HDFC Bank ••1234", "SBI ••5678"), shown())
    }

    @Test
    fun theAddBankLinkOpensTheBindingPageAndShowsTheBanksFailure() {
        // Every path, including the add-account call the bank link makes, gets the same failure
        // body.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Your bank is not responding\"}")
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // The bank link, with its device and mobile number, leads through the router to
        // UpiActivity, which posts to add-account.
        val next = open(home, "zomato://upi/bank?device_id=DEV-7&mobile_number=9876543210", UpiActivity::class.java)
        val binding = Robolectric.buildActivity(UpiActivity::class.java, next).setup().get()
        assertTrue(!binding.isFinishing)
        var asked = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (!asked.path!!.startsWith("/gw/upi/")) asked = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /gw/upi/v1/onboarding/add-account", "${asked.method} ${asked.requestUrl!!.encodedPath}")
        fun texts(view: android.view.View?): List<String> = listOfNotNull((view as? android.widget.TextView)?.text?.toString()) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // The failure is shown in a fragment tagged ERROR_FRAGMENT_TAG. texts gathers every
        // TextView's text under its view, and a null view gives an empty list, so the wait simply
        // retries.
        await { "Your bank is not responding" in texts(binding.supportFragmentManager.findFragmentByTag("ERROR_FRAGMENT_TAG")?.view) }
        assertTrue("Your bank is not responding" in texts(binding.supportFragmentManager.findFragmentByTag("ERROR_FRAGMENT_TAG")?.view))
    }

    @Test
    fun aFooterTapTheServerFailsStopsTheSpinnerAndShowsTheFailure() {
        server.dispatcher = object : Dispatcher() {
            // Only the landing page and verify-mobile get answers: the landing page offers the
            // footer button, and the verify call fails.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/gw/upi/v1/onboarding/landing-page" -> MockResponse().setBody("{\"verify_mobile\":{\"title\":{\"text\":\"Verify your number\"}," +
                    "\"footer\":{\"checkout_button\":{\"text\":\"Send SMS to verify\",\"click_action\":{\"type\":\"verify_mobile\",\"verify_mobile\":{}}}}}}")
                "/gw/upi/v1/onboarding/verify-mobile" -> MockResponse().setBody("{\"status\":\"failed\",\"message\":\"Your bank is not responding\"}")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // Granted on the application before the UPI page is built, so the page finds these
        // permissions already given.
        shadowOf(home.application).grantPermissions(android.Manifest.permission.SEND_SMS, android.Manifest.permission.READ_PHONE_STATE)
        val upi = Robolectric.buildActivity(UpiActivity::class.java, open(home, "zomato://upi/onboarding_init?device_id=DEV-7&mobile_number=9876543210", UpiActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/onboarding/landing-page", upiRequest().requestUrl!!.encodedPath)
        // The footer label comes from the landing-page answer, so seeing it means the answer has
        // been applied.
        await { upi.submitButton.button.text.toString() == "Send SMS to verify" }
        upi.submitButton.button.performClick()
        // The footer spins while its call runs.
        assertEquals("", upi.submitButton.button.text.toString())
        // These spinner checks come before upiRequest, because upiRequest idles the looper; the
        // answer could then arrive and stop the spinner before it was seen.
        assertTrue(!upi.submitButton.button.isClickable)
        // The footer's verify_mobile action posts to this path.
        assertEquals("/gw/upi/v1/onboarding/verify-mobile", upiRequest().requestUrl!!.encodedPath)
        fun texts(view: android.view.View?): List<String> = listOfNotNull((view as? android.widget.TextView)?.text?.toString()) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        await { "Your bank is not responding" in texts(upi.supportFragmentManager.findFragmentByTag("ERROR_FRAGMENT_TAG")?.view) }
        assertTrue("Your bank is not responding" in texts(upi.supportFragmentManager.findFragmentByTag("ERROR_FRAGMENT_TAG")?.view))
        // The failure stops the spinner: the label is back and the button takes taps again; no loader covers the error page.
        assertEquals("Send SMS to verify", upi.submitButton.button.text.toString())
        assertTrue(upi.submitButton.button.isClickable)
        // The overlay is checked as well, because a loader left over the error page would hide the
        // failure.
        assertEquals(android.view.View.GONE, upi.overlay.visibility)
    }

    @Test
    fun theOnboardingsFirstPageFailsAndAFingerOnRetryShowsTheLoaderAndLoadsIt() {
        // Counts landing-page requests: the first gets 500, and every later one gets the page.
        val asked = java.util.concurrent.atomic.AtomicInteger()
        // Holds the second answer on the server's thread until countDown, which gives the test a
        // window where the loader is showing. The await gives up after 10 s and answers anyway, so
        // a missing countDown slows the test rather than hanging it.
        val release = java.util.concurrent.CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.requestUrl!!.encodedPath != "/gw/upi/v1/onboarding/landing-page" -> MockResponse().setResponseCode(404)
                // getAndIncrement returns 0 only for the first request.
                asked.getAndIncrement() == 0 -> MockResponse().setResponseCode(500)
                // The second answer waits until the test has seen the loader.
                else -> { release.await(10, TimeUnit.SECONDS); MockResponse().setBody("{\"verify_mobile\":{\"title\":{\"text\":\"Verify your number\"}," +
                    "\"footer\":{\"checkout_button\":{\"text\":\"Send SMS to verify\",\"click_action\":{\"type\":\"verify_mobile\",\"verify_mobile\":{}}}}}}") }
            }
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        shadowOf(home.application).grantPermissions(android.Manifest.permission.SEND_SMS, android.Manifest.permission.READ_PHONE_STATE)
        val upi = Robolectric.buildActivity(UpiActivity::class.java, open(home, "zomato://upi/onboarding_init?device_id=DEV-7&mobile_number=9876543210", UpiActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/onboarding/landing-page", upiRequest().requestUrl!!.encodedPath)
        // Returns a view together with all of its descendants, depth first.
        fun views(v: android.view.View): List<android.view.View> = listOf(v) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // A view's rectangle in window coordinates: getLocationInWindow fills in the top-left
        // corner, and width and height give the rest.
        fun box(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val window = box(upi.window.decorView)
        // Retry is found by its localized label among the shown Buttons under the overlay; the
        // result is null while it is missing or hidden.
        fun retry() = views(upi.overlay).filterIsInstance<android.widget.Button>().firstOrNull { it.isShown && it.text.toString() == upi.getString(R.string.retry_generic) }
        // The server error: the overlay shows the message and Retry, each with height on the window.
        await { retry() != null && retry()!!.height > 0 }
        // single() fails if the overlay shows more than one non-empty text that is not a button,
        // so exactly one message must be on screen.
        val message = views(upi.overlay).filterIsInstance<android.widget.TextView>().single { it !is android.widget.Button && it.isShown && it.text.isNotEmpty() }
        assertEquals(upi.getString(R.string.something_went_wrong_generic), message.text.toString())
        // Each view must have height and lie inside the decor view's rectangle, that is, on
        // screen; the failure message prints both rectangles.
        listOf(message, retry()!!).forEach { assertTrue("${box(it)} $window", it.height > 0 && window.contains(box(it))) }
        // The message must sit fully above Retry, with no overlap.
        assertTrue(box(message).bottom <= box(retry()!!).top)
        // A finger on Retry shows the loader and asks for the page again; the good answer shows the page.
        finger(upi, retry()!!)
        // Checked while the second answer is still held, so the loader is seen in the middle of
        // the call and Retry is already gone.
        assertTrue(views(upi.overlay).any { it is android.widget.ProgressBar && it.isShown } && retry() == null)
        assertEquals("/gw/upi/v1/onboarding/landing-page", upiRequest().requestUrl!!.encodedPath)
        // Lets the held answer go out, and the page can now load.
        release.countDown()
        fun title() = upi.supportFragmentManager.findFragmentById(R.id.fragment_container)?.view?.let { views(it) }.orEmpty()
            .filterIsInstance<android.widget.TextView>().firstOrNull { it.isShown && it.text.toString() == "Verify your number" }
        // Both must hold: the title is shown inside the container's fragment, and the overlay is
        // no longer shown.
        await { title() != null && !upi.overlay.isShown }
        assertTrue(title()!!.height > 0 && window.contains(box(title()!!)))
        assertEquals(android.view.View.GONE, upi.overlay.visibility)
        assertEquals("Send SMS to verify", upi.submitButton.button.text.toString())
        assertTrue(upi.submitButton.isShown)
    }

    @Test
    fun anAccountBoundAfterTheSmsVerificationPaysAScannedCodeAndThePaymentsAnswerOpensItsPage() {
        // An account card whose tap selects its UPI id for the LINK flow.
        fun account(number: String, vpa: String) = "{\"bank_account_view\":{\"title\":{\"text\":\"HDFC Bank ••$number\"}," +
            "\"click_action\":{\"type\":\"upi_select_account\",\"upi_select_account\":{\"upi_id\":\"$vpa\",\"flow\":\"LINK\"}}}}"
        // The JSON fragment for a footer checkout button with the given label and action.
        fun button(text: String, action: String) = "\"footer\":{\"checkout_button\":{\"text\":\"$text\",\"click_action\":$action}}"
        // Empty until the start-flow request is read. The dispatcher's lambda reads this variable
        // when it answers link-account, which comes later, so the PIN request's salt carries the
        // flow's transaction id.
        var txnId = ""
        // The pay button's action: the gateway's PIN request (for the NPCI library) and where the payment goes.
        val salt = "{\\\"txnId\\\":\\\"TXN-9\\\",\\\"txnAmount\\\":\\\"64.00\\\",\\\"payeeAddr\\\":\\\"verma@okhdfc\\\"}"
        // The postback's txn_id TXN-9 is what the make-payment body is checked for later.
        val payButton = "{\"text\":\"Pay\",\"click_action\":{\"type\":\"make_payment_action\",\"make_payment_action\":{" +
            "\"postback_params\":\"{\\\"txn_id\\\":\\\"TXN-9\\\"}\",\"credential_data\":{\"key_code\":\"NPCI\",\"salt\":\"$salt\"}}}}"
        server.dispatcher = object : Dispatcher() {
            // Sign-in paths are answered by loginAnswer first. The gateway paths map to bodies,
            // and a null body becomes a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = loginAnswer(request.requestUrl!!.encodedPath) ?: when (request.requestUrl!!.encodedPath) {
                "/gw/upi/v1/onboarding/landing-page" -> "{\"verify_mobile\":{\"title\":{\"text\":\"Verify your number\"}," +
                    button("Send SMS to verify", "{\"type\":\"verify_mobile\",\"verify_mobile\":{}}") + "}}"
                "/gw/upi/v1/onboarding/verify-mobile" -> "{\"sms_data\":{\"mobile_no\":\"9223166166\",\"sms_content\":\"UPI DEV-7\",\"postback_params\":\"SMS-1\"}}"
                "/gw/upi/v1/onboarding/sms-sent" -> "{\"polling_screen\":{\"title\":{\"text\":\"Verifying your number\"}},\"polling_params\":\"SMS-1\"}"
                "/gw/upi/v1/onboarding/poll" -> "{\"select_bank\":{\"title\":{\"text\":\"Pick your bank\"},\"popular_banks\":[" +
                    "{\"title\":{\"text\":\"HDFC\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"postback_params\":\"bank_id=5\"}}}," +
                    "{\"title\":{\"text\":\"SBI\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"postback_params\":\"bank_id=6\"}}}]}}"
                "/gw/upi/v1/onboarding/select-bank" -> "{\"account_list\":{\"title\":{\"text\":\"Pick an account at HDFC\"},\"accounts\":[" +
                    account("1234", "ravi@okhdfc") + "," + account("4821", "ravi.s@okhdfc") + "]," +
                    button("Link this account", "{\"type\":\"upi_api_call_on_tap\",\"upi_api_call_on_tap\":{\"url\":\"/gw/upi/v1/onboarding/link-account\",\"post_body\":\"bank_id=5\"}}") + "}}"
                "/gw/upi/v1/onboarding/start-flow" -> "{\"status\":\"success\"}"
                // Linking hands over the NPCI library's token and asks the new UPI PIN for the flow started.
                "/gw/upi/v1/onboarding/link-account" -> "{\"token_data\":{\"token\":\"MDEyMzQ1Njc4OWFiY2RlZg==\"},\"action\":{\"type\":\"upi_open_pin_screen\"," +
                    "\"upi_open_pin_screen\":{\"key_code\":\"NPCI\",\"salt\":\"{\\\"txnId\\\":\\\"$txnId\\\"}\"}}}"
                "/gw/upi/v1/onboarding/submit-credentials" -> "{\"status\":\"success\",\"action\":{\"type\":\"dismiss_page\"}}"
                "/gw/upi/v1/scan-pay-page" -> "{\"response\":{\"header\":{\"title\":{\"text\":\"Scan any UPI QR\"}}," +
                    "\"bottom_sheet\":{\"states\":[{\"type\":\"collapsed\",\"title\":{\"text\":\"Enter UPI ID\"}}]}}}"
                "/upi/scan_and_pay/resolve" -> "{\"action_data\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"upi://pay?pa=verma@okhdfc&am=64\"}}}"
                "/gw/upi/v1/pay-info-page" -> "{\"status\":\"success\"," +
                    "\"title\":{\"text\":\"Verma Stores\"},\"subtitle\":{\"text\":\"verma@okhdfc\"},\"amount_title\":{\"text\":\"₹\"},\"initial_amount\":64," +
                    "\"box\":{},\"note_field_editable\":true,\"note_validation_regex\":\"[A-Za-z ]*\"," +
                    "\"bottom_snippet\":{\"title\":{\"text\":\"Pay using\"},\"subtitle\":{\"text\":\"HDFC Bank ••4821\"}}," +
                    "\"footer\":{\"checkout_button\":$payButton}}"
                "/gw/upi/v1/make-payment" -> "{\"status\":\"success\",\"response_action\":{\"type\":\"deeplink\"," +
                    "\"deeplink\":{\"url\":\"zomato://upi/manage?device_id=DEV-7\"}}}"
                "/gw/upi/v1/manage" -> "{\"header\":{\"title\":{\"text\":\"UPI\"}},\"results\":[]}"
                else -> null
            }?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        val home = signInFromHome()
        // The phone: SMS and camera permissions granted, one SIM.
        shadowOf(home.application).grantPermissions(android.Manifest.permission.SEND_SMS, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA)
        // One active SIM, with id 1 in slot 0.
        shadowOf(home.getSystemService(android.telephony.SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())
        // Signed in, the server's UPI link opens UPI onboarding.
        val upi = Robolectric.buildActivity(UpiActivity::class.java, open(home, "zomato://upi/onboarding_init?device_id=DEV-7&mobile_number=9876543210", UpiActivity::class.java)).setup().get()
        // The landing page must be fetched with GET.
        assertEquals("GET /gw/upi/v1/onboarding/landing-page", upiRequest().let { "${it.method} ${it.requestUrl!!.encodedPath}" })
        await { upi.submitButton.button.text.toString() == "Send SMS to verify" }
        upi.submitButton.button.performClick()
        assertEquals("/gw/upi/v1/onboarding/verify-mobile", upiRequest().requestUrl!!.encodedPath)
        // The SMS goes out and the gateway polls its arrival until the device is bound.
        val smsSent = upiRequest()
        assertEquals("/gw/upi/v1/onboarding/sms-sent", smsSent.requestUrl!!.encodedPath)
        assertTrue(smsSent.body.readUtf8().contains("postback_params=SMS-1"))
        fun texts(view: android.view.View?): List<String> = listOfNotNull((view as? android.widget.TextView)?.text?.toString()) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // The polling screen's title is shown once the sms-sent answer arrives.
        await { "Verifying your number" in texts(upi.window.decorView) }
        // Advances the looper's clock by 3 s, running whatever comes due; the next assertion shows
        // that a poll was sent within that time.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertEquals("/gw/upi/v1/onboarding/poll", upiRequest().requestUrl!!.encodedPath)
        /** The bank list shows; picking HDFC asks its accounts, and the account list shows them. */
        fun pickHdfc(): android.view.View {
            await { upi.supportFragmentManager.findFragmentByTag("SelectBankFragment")?.view != null }
            // The bank tiles come from the poll answer, and HDFC is listed first.
            val banks = upi.supportFragmentManager.findFragmentByTag("SelectBankFragment")!!.requireView().findViewById<android.view.ViewGroup>(com.application.zomato.R.id.popular_banks)
            ((banks.getChildAt(0) as android.view.ViewGroup).getChildAt(0)).performClick()
            // bank_id=5 comes from the HDFC tile's postback_params and is form-encoded, so "="
            // becomes %3D.
            assertTrue(upiRequest().body.readUtf8().contains("postback_params=bank_id%3D5"))
            await { upi.supportFragmentManager.findFragmentByTag("AccountListFragment")?.view != null }
            // The returned view is the account list that the select-bank answer produced.
            return upi.supportFragmentManager.findFragmentByTag("AccountListFragment")!!.requireView()
        }
        // The first pass exists only to be left again through Back.
        pickHdfc()
        // Back on the account list asks to leave the bank page; OK ends the bank part, back on the bank list.
        upi.onBackPressed()
        // getLatestDialog is the most recent dialog shown, and the cast expects an appcompat
        // AlertDialog.
        val leave = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue("Are you sure you want to leave the bank page?" in texts(leave.window!!.decorView))
        leave.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the container's current fragment is the bank list again.
        await { upi.supportFragmentManager.findFragmentById(com.application.zomato.R.id.fragment_container)?.tag == "SelectBankFragment" }
        assertEquals("SelectBankFragment", upi.supportFragmentManager.findFragmentById(com.application.zomato.R.id.fragment_container)?.tag)

        // The account list again: its cards and the footer's own label.
        val list = pickHdfc()
        assertEquals("Pick an account at HDFC", list.findViewById<android.widget.TextView>(com.application.zomato.R.id.title).text.toString())
        val cards = list.findViewById<android.widget.LinearLayout>(com.application.zomato.R.id.accountsContainer)
        // Four children for the two accounts in the answer; the next step treats child 2 as the
        // second account.
        assertEquals(4, cards.childCount)
        assertEquals("Link this account", upi.submitButton.button.text.toString())
        // Picking the second account starts its bank flow; the footer links it.
        cards.getChildAt(2).performClick()
        val flow = upiRequest().body.readUtf8()
        // The start-flow body carries the card's upi_id as vpa (with @ encoded as %40) and its
        // flow.
        assertTrue(flow, flow.contains("vpa=ravi.s%40okhdfc") && flow.contains("flow=LINK"))
        // Takes txn_id's value from the start-flow body; \w+ stops at the next "&". The lambda's
        // link-account answer reads txnId from here, and !! fails the test if the body has no
        // txn_id.
        txnId = Regex("txn_id=(\\w+)").find(flow)!!.groupValues[1]
        upi.submitButton.button.performClick()
        // The footer's upi_api_call_on_tap posts to its url with its post_body, bank_id=5.
        assertTrue(upiRequest().let { it.requestUrl!!.encodedPath == "/gw/upi/v1/onboarding/link-account" && it.body.readUtf8().contains("bank_id=5") })
        // The NPCI library asks the new PIN; its block goes to the gateway under the flow's transaction.
        val pin = upiRequest()
        assertEquals("/gw/upi/v1/onboarding/submit-credentials", pin.requestUrl!!.encodedPath)
        val sentPin = pin.body.readUtf8()
        // The credentials carry the same txn_id the start-flow body had, the MPIN type, and the
        // key code from the answer.
        assertTrue(sentPin, sentPin.contains("txn_id=$txnId") && sentPin.contains("MPIN") && sentPin.contains("mpin_key=NPCI"))
        // The dismiss_page action in the submit answer finishes UpiActivity.
        await { upi.isFinishing }
        assertTrue(upi.isFinishing)

        // The scan page a link opens: the camera's detector sees a payee's code, and its tracker hands the barcode on.
        val qr = Robolectric.buildActivity(QrCaptureActivity::class.java, open(home, "zomato://upi/scan-pay-page?device_id=DEV-7", QrCaptureActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/scan-pay-page DEV-7", upiRequest().requestUrl!!.let { "${it.encodedPath} ${it.queryParameter("device_id")}" })
        await { qr.pageTitle?.text?.toString() == "Scan any UPI QR" }
        assertEquals("Enter UPI ID", qr.collapsedSheetTitle!!.text.toString())
        // A vision-library Barcode with only displayValue set, the field the app reads here.
        val code = Barcode().apply { displayValue = "upi://pay?pa=verma@okhdfc&pn=Verma%20Stores" }
        // The factory's tracker gets onNewItem directly with item id 1, so no camera frames are
        // needed.
        BarcodeTrackerFactory(null, qr).create(code).onNewItem(1, code)
        val form = upiRequest().body.readUtf8()
        // The payee's pa value goes out as scanned_data (with @ encoded as %40), together with
        // flow_type SCAN_PAY.
        assertTrue(form, form.contains("scanned_data=verma%40okhdfc") && form.contains("flow_type=SCAN_PAY"))
        // The server's answer (the payee's pay link) opens the pay page with the payee and the amount.
        val pay = Robolectric.buildActivity(PayInfoActivity::class.java, routed(qr, PayInfoActivity::class.java)).setup().get()
        val asked = upiRequest()
        assertEquals("POST /gw/upi/v1/pay-info-page", "${asked.method} ${asked.requestUrl!!.encodedPath}")
        val payee = org.json.JSONObject(asked.body.readUtf8())
        assertEquals("verma@okhdfc 64", payee.getString("pa") + " " + payee.getString("am"))
        val page = pay.supportFragmentManager.fragments.filterIsInstance<PayInfoPageFragment>().single()
        await { page.title.text.toString() == "Verma Stores" }
        assertEquals("verma@okhdfc", page.upiId.text.toString())
        // The answer's initial_amount of 64 is shown as 64.0.
        assertEquals("64.0", page.amount.editText.text.toString())
        assertEquals("HDFC Bank ••4821", page.bankNameAndNumber.text.toString())
        // A note pasted in keeps only what the page's rule allows: letters and spaces.
        val clipboard = pay.getSystemService(android.content.ClipboardManager::class.java)
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("note", "Rent!!"))
        // Pasting through the context-menu action sends the text down the same path a user's paste
        // takes. With the answer's note_validation_regex [A-Za-z ]*, "Rent!!" keeps "Rent".
        page.noteLabel.editText.onTextContextMenuItem(android.R.id.paste)
        assertEquals("Rent", page.noteLabel.editText.text.toString())
        // Pay: the NPCI library asks the PIN of the bound account, and the payment goes with its block.
        page.payNowButton.performClick()
        val paid = upiRequest()
        assertEquals("POST /gw/upi/v1/make-payment", "${paid.method} ${paid.requestUrl!!.encodedPath}")
        val sent = org.json.JSONObject(paid.body.readUtf8())
        // txn_id comes from the button's postback_params, not from the flow's earlier id.
        assertEquals("TXN-9", sent.getString("txn_id"))
        assertEquals("Rent", sent.getString("note"))
        // cred is itself a JSON string, and its subType must be MPIN.
        assertEquals("MPIN", org.json.JSONObject(sent.getString("cred")).getString("subType"))
        // The server's answer links UPI's manage page: the router opens it, and it asks for the page.
        Robolectric.buildActivity(payments.zomato.upibind.flows.manage.ManageParentActivity::class.java,
            routed(pay, payments.zomato.upibind.flows.manage.ManageParentActivity::class.java)).setup()
        val manage = upiRequest()
        // The manage page fetches with GET, using the device_id from the answer's link.
        assertEquals("GET /gw/upi/v1/manage DEV-7", "${manage.method} ${manage.requestUrl!!.encodedPath} ${manage.requestUrl!!.queryParameter("device_id")}")
    }

    @Test
    fun theAutopayLinksFailedLoadShowsRetryWhoseTapLoadsThePage() {
        // Two answers served in order to gateway requests: 500 first, then the page. Once the
        // queue is drained, poll() returns null and the request gets 404.
        val answers = java.util.concurrent.LinkedBlockingQueue(listOf(MockResponse().setResponseCode(500), MockResponse().setBody(
            "{\"header\":{\"title\":{\"text\":\"Autopay\"}},\"results\":[],\"footer\":{\"checkout_button\":{\"text\":\"Set up autopay\"}}}")))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                answers.takeIf { request.path!!.startsWith("/gw/upi/") }?.poll() ?: MockResponse().setResponseCode(404)
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val manage = Robolectric.buildActivity(ManageParentActivity::class.java, open(home, "zomato://upi/mandates?device_id=DEV-7", ManageParentActivity::class.java)).setup().get()
        // The mandates link loads its page with GET, using its device_id.
        assertEquals("GET /gw/upi/v1/mandates DEV-7", upiRequest().let { "${it.method} ${it.requestUrl!!.encodedPath} ${it.requestUrl!!.queryParameter("device_id")}" })
        // The failed load shows the error with its Retry button; the tap asks for the page again.
        val noContent = manage.findViewById<android.view.View>(R.id.manage_no_content_view)
        fun buttons(v: android.view.View): List<android.widget.Button> = listOfNotNull(v as? android.widget.Button) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList())
        // Retry is found by its localized label among the shown buttons inside the no-content
        // view.
        fun retry() = buttons(noContent).firstOrNull { it.isShown && it.text.toString() == manage.getString(R.string.retry_generic) }
        await { retry() != null }
        retry()!!.performClick()
        // The retry repeats the same GET with the same device_id.
        assertEquals("GET /gw/upi/v1/mandates DEV-7", upiRequest().let { "${it.method} ${it.requestUrl!!.encodedPath} ${it.requestUrl!!.queryParameter("device_id")}" })
        // The header's title becomes the activity's title once the second answer is applied.
        await { manage.title == "Autopay" }
        assertEquals("Autopay", manage.title)
        // The no-content view must be gone, and the footer must show the answer's label.
        assertEquals(android.view.View.GONE, noContent.visibility)
        val button = manage.findViewById<android.widget.TextView>(R.id.manage_checkout_button)
        assertTrue(button.isShown)
        assertEquals("Set up autopay", button.text.toString())
    }

    @Test
    fun theAccountListsOnLoadActionRunsOnceTheListHasShown() {
        // add-account answers with an account list whose on_load_action selects ravi@okhdfc;
        // start-flow answers success.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/gw/upi/v1/onboarding/add-account" -> MockResponse().setBody("{\"account_list\":{\"title\":{\"text\":\"Your account at HDFC\"}," +
                    "\"subtitle\":{\"text\":\"Linked to 9876543210\"},\"accounts\":[{\"bank_account_view\":{\"title\":{\"text\":\"HDFC Bank ••1234\"}}}]," +
                    "\"on_load_action\":{\"type\":\"upi_select_account\",\"upi_select_account\":{\"upi_id\":\"ravi@okhdfc\",\"flow\":\"LINK\"}}}}")
                "/gw/upi/v1/onboarding/start-flow" -> MockResponse().setBody("{\"status\":\"success\"}")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val upi = Robolectric.buildActivity(UpiActivity::class.java, open(home, "zomato://upi/bank?device_id=DEV-7&mobile_number=9876543210", UpiActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/onboarding/add-account", upiRequest().requestUrl!!.encodedPath)
        await { upi.supportFragmentManager.findFragmentByTag("AccountListFragment")?.view != null }
        val list = upi.supportFragmentManager.findFragmentByTag("AccountListFragment")!!.requireView()
        // The subtitle comes from the answer, which shows the list was bound.
        assertEquals("Linked to 9876543210", list.findViewById<android.widget.TextView>(R.id.subtitle).text.toString())
        // 1.5 s after the list shows, the server's on-load action picks the account and starts its bank flow.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS)
        val flow = upiRequest()
        assertEquals("/gw/upi/v1/onboarding/start-flow", flow.requestUrl!!.encodedPath)
        val sent = flow.body.readUtf8()
        // The on_load_action's upi_id and flow are sent just as a tap on the card would send them.
        assertTrue(sent, sent.contains("vpa=ravi%40okhdfc") && sent.contains("flow=LINK"))
    }

    @Test
    fun theBankPagesSearchFindsABankByWordsOfItsName() {
        // A bank entry whose tap posts its bank_id.
        fun bank(name: String, id: Int) = "{\"other_bank_data\":{\"title\":{\"text\":\"$name\"}," +
            "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"postback_params\":\"bank_id=$id\"}}}}"
        server.dispatcher = object : Dispatcher() {
            // Only add-account gets the bank page; every other path gets 404.
            override fun dispatch(request: RecordedRequest): MockResponse = if (request.requestUrl!!.encodedPath == "/gw/upi/v1/onboarding/add-account")
                MockResponse().setBody("{\"select_bank\":{\"title\":{\"text\":\"Pick your bank\"},\"search_bar\":{\"placeholder\":{\"text\":\"Search your bank\"}}," +
                    "\"other_banks\":[${bank("HDFC Bank", 5)},${bank("State Bank of India", 6)}]}}") else MockResponse().setResponseCode(404)
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val upi = Robolectric.buildActivity(UpiActivity::class.java, open(home, "zomato://upi/bank?device_id=DEV-7&mobile_number=9876543210", UpiActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/onboarding/add-account", upiRequest().requestUrl!!.encodedPath)
        // A finger on the bank page's search bar opens the bank search over the page's banks.
        fun searchBar() = upi.supportFragmentManager.findFragmentByTag("SelectBankFragment")?.view?.findViewById<android.widget.TextView>(R.id.search_bar)
        // Both the placeholder and a height are needed, because finger taps the view's laid-out
        // centre.
        await { searchBar()?.text?.toString() == "Search your bank" && searchBar()!!.height > 0 }
        finger(upi, searchBar()!!)
        // The sequence ends when no started intent is left, and first() throws if none targets
        // UpiSearchActivity.
        val opened = generateSequence { shadowOf(upi).nextStartedActivity }.first { it.component?.className == UpiSearchActivity::class.java.name }
        val search = Robolectric.buildActivity(UpiSearchActivity::class.java, opened).setup().get()
        // Two words typed find the bank whose name has them.
        val field = search.findViewById<android.widget.EditText>(R.id.search_edit_text)
        finger(search, field)
        // Key events from the virtual keyboard map go through the activity to the focused field,
        // so the search sees typed input rather than a set text.
        android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("state bank".toCharArray()).forEach { search.dispatchKeyEvent(it) }
        assertEquals("state bank", field.text.toString())
        // "HDFC Bank" has "bank" but not "state" and is left out, so every typed word must occur
        // in a name for it to match.
        assertEquals(listOf("State Bank of India"), search.adapter.items.map { (it as com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26).titleData?.text })
        // With a match, the empty-state view stays hidden.
        assertEquals(android.view.View.GONE, search.noContentView!!.visibility)
    }

    @Test
    fun theManagePagesQrRowOpensTheSheetWithTheServersButtonsAndATapRunsItsAction() {
        val qrRow = "{\"type\":\"v3_image_text_snippet_type_27\",\"v3_image_text_snippet_type_27\":{\"title\":{\"text\":\"My UPI QR\"}," +
            "\"click_action\":{\"type\":\"open_qr_generic_bottom_sheet\",\"open_qr_generic_bottom_sheet\":{}}}}"
        // Set when refresh-qr is served; qrSheet reads it, so the next share-qr answer labels its
        // button "Share new QR".
        val refreshed = java.util.concurrent.atomic.AtomicBoolean()
        // The sheet also asks an amount: the field shows its prefix, and amounts start at ₹10.
        val amountField = "{\"type\":\"text_field_snippet_type_3\",\"text_field_snippet_type_3\":{\"pre_textfield_text\":{\"text\":\"₹\"},\"textfield\":{},\"min_enter_amount\":10}}"
        // A function rather than a value, so each share-qr answer reads refreshed at the time it
        // is served.
        fun qrSheet() = "{\"type\":\"share_qr\",\"header\":{\"title\":{\"text\":\"Your UPI QR\"}},\"items\":[$amountField]," +
            "\"bottom_button\":{\"text\":\"${if (refreshed.get()) "Share new QR" else "Share QR"}\",\"click_action\":{\"type\":\"share_snapshot\"}}," +
            "\"bottom_button2\":{\"text\":\"Refresh QR\",\"click_action\":{\"type\":\"upi_api_call_on_tap\",\"upi_api_call_on_tap\":{\"url\":\"/gw/upi/v1/refresh-qr\"}}}}"
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = loginAnswer(request.requestUrl!!.encodedPath) ?: when (request.requestUrl!!.encodedPath) {
                "/gw/upi/v1/manage" -> "{\"header\":{\"title\":{\"text\":\"UPI\"}},\"results\":[$qrRow]}"
                // The user's QR: for the signed-in user only.
                "/gw/upi/v1/share-qr" -> qrSheet().takeIf { request.getHeader("X-User-Access-Token") == "tok-9" }
                // A new QR is made; the answer has the page show the user's QR again.
                "/gw/upi/v1/refresh-qr" -> { refreshed.set(true); "{\"response_action\":{\"type\":\"open_qr_generic_bottom_sheet\",\"open_qr_generic_bottom_sheet\":{}}}" }
                else -> null
            }?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        val home = signInFromHome()
        val manage = Robolectric.buildActivity(ManageParentActivity::class.java, open(home, "zomato://upi/manage?device_id=DEV-7", ManageParentActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/manage", upiRequest().requestUrl!!.encodedPath)
        fun lists(view: android.view.View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        // Waits until some list has drawn a row.
        await { lists(manage.window.decorView).any { it.childCount > 0 } }
        // The QR row's tap asks the gateway for the sheet, which opens over the page with the server's buttons.
        lists(manage.window.decorView).first { it.childCount > 0 }.getChildAt(0).performClick()
        assertEquals("/gw/upi/v1/share-qr", upiRequest().requestUrl!!.encodedPath)
        // The sheet is a child fragment of one of the activity's fragments, so the search goes one
        // level down.
        fun sheet() = manage.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<payments.zomato.upibind.generic.bottomsheet.UpiGenericBottomSheet>().firstOrNull()?.view
        fun button(id: Int) = sheet()?.findViewById<android.view.View>(id)
        await { button(R.id.bottom_button)?.findViewById<android.widget.TextView>(R.id.title)?.text?.toString() == "Share QR" }
        assertEquals("Share QR", button(R.id.bottom_button)!!.findViewById<android.widget.TextView>(R.id.title).text.toString())
        assertEquals("Refresh QR", button(R.id.bottom_button_2)!!.findViewById<android.widget.TextView>(R.id.title).text.toString())
        // The amount field: its prefix alone, and "1" then "5" typed make ₹15 (the 1, below the minimum, stays while typing).
        fun amount() = sheet()?.findViewById<android.widget.EditText>(R.id.text_input_field)
        // The field is looked up afresh each time, since the sheet may rebuild.
        await { amount()?.isShown == true }
        assertEquals("₹", amount()!!.text.toString())
        "15".forEach { amount()!!.append(it.toString()) }
        // The ₹ prefix stays in front, and "1" is kept while typing even though it is below the
        // minimum of 10.
        assertEquals("₹15", amount()!!.text.toString())
        // The second button's API call: its own title gives way to its loader while the call runs.
        val refresh = button(R.id.bottom_button_2)!!
        // Two loader checks follow before upiRequest idles the looper, so they see the state while
        // the call is still running.
        refresh.performClick()
        assertEquals(android.view.View.VISIBLE, refresh.findViewById<android.view.View>(R.id.progressBar).visibility)
        assertEquals(android.view.View.INVISIBLE, refresh.findViewById<android.view.View>(R.id.title).visibility)
        // The page makes the call at the action's url; its answer stops the loader, and its action asks for the QR again, which the sheet then shows.
        assertEquals("POST /gw/upi/v1/refresh-qr", upiRequest().let { "${it.method} ${it.requestUrl!!.encodedPath}" })
        await { refresh.findViewById<android.view.View>(R.id.progressBar).visibility == android.view.View.GONE }
        assertEquals(android.view.View.VISIBLE, refresh.findViewById<android.view.View>(R.id.title).visibility)
        // The refresh answer's response_action asks for the sheet again.
        assertEquals("/gw/upi/v1/share-qr", upiRequest().requestUrl!!.encodedPath)
        // The new label comes from the second share-qr answer, read after refreshed was set.
        await { button(R.id.bottom_button)?.findViewById<android.widget.TextView>(R.id.title)?.text?.toString() == "Share new QR" }
        assertEquals("Share new QR", button(R.id.bottom_button)!!.findViewById<android.widget.TextView>(R.id.title).text.toString())
    }

    @Test
    fun aLinkedAccountsRemoveButtonOnTheManagePageRemovesItAndThePageShowsTheAnswer() {
        // Remove opens the removal sheet, whose own Remove removes the account.
        fun account(bank: String, id: String) = "{\"type\":\"v3_image_text_snippet_type_27\",\"v3_image_text_snippet_type_27\":{\"title\":{\"text\":\"$bank\"}," +
            "\"right_button\":{\"text\":\"Remove\",\"click_action\":{\"type\":\"open_remove_account_page\",\"open_remove_account_page\":{\"header\":{\"title\":{\"text\":\"Remove $bank?\"}},\"items\":[]," +
            "\"bottom_button\":{\"text\":\"Remove account\",\"click_action\":{\"type\":\"remove_bank_account\",\"remove_bank_account\":{\"account_id\":\"$id\"}}}}}}}}"
        // Set when the removal is served, so the next manage answer leaves out the HDFC row.
        val removed = java.util.concurrent.atomic.AtomicBoolean()
        server.dispatcher = object : Dispatcher() {
            // manage lists both accounts until removal, then only SBI. remove-account needs the
            // tok-9 token.
            override fun dispatch(request: RecordedRequest): MockResponse = loginAnswer(request.requestUrl!!.encodedPath) ?: when (request.requestUrl!!.encodedPath) {
                "/gw/upi/v1/manage" -> "{\"header\":{\"title\":{\"text\":\"UPI\"}},\"results\":[" +
                    (if (removed.get()) "" else account("HDFC Bank ••1234", "ACC-1") + ",") + account("SBI ••5678", "ACC-2") + "]}"
                // The signed-in user's account goes.
                "/gw/upi/v1/remove-account" -> if (request.getHeader("X-User-Access-Token") != "tok-9") null
                    else { removed.set(true); "{\"status\":\"success\",\"message\":\"HDFC Bank ••1234 is removed\"}" }
                else -> null
            }?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        val home = signInFromHome()
        val manage = Robolectric.buildActivity(ManageParentActivity::class.java, open(home, "zomato://upi/manage?device_id=DEV-7", ManageParentActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/manage", upiRequest().requestUrl!!.encodedPath)
        // Collects every v3 type-27 ImageTextView in the tree, in tree order.
        fun rows(view: android.view.View): List<com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.ImageTextView> = listOfNotNull(view as? com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.ImageTextView) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList())
        fun shown() = rows(manage.window.decorView).map { it.titleView.text.toString() }
        // Waits until both rows are drawn.
        await { shown().size == 2 }
        // The first account's Remove opens its removal sheet; the sheet's button sends the removal for this device's account.
        rows(manage.window.decorView).first().buttonView.performClick()
        // The sheet's bottom button, found through the child fragments like the QR sheet.
        fun sheetButton() = manage.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<payments.zomato.upibind.generic.bottomsheet.UpiGenericBottomSheet>().firstOrNull()?.view?.findViewById<android.view.View>(R.id.bottom_button)
        await { sheetButton()?.findViewById<android.widget.TextView>(R.id.title)?.text?.toString() == "Remove account" }
        sheetButton()!!.performClick()
        val removal = upiRequest()
        assertEquals("POST /gw/upi/v1/remove-account", "${removal.method} ${removal.requestUrl!!.encodedPath}")
        val sent = org.json.JSONObject(removal.body.readUtf8())
        // account_id comes from the sheet's remove_bank_account action, and device_id from the
        // link that opened the page.
        assertEquals("ACC-1 DEV-7", sent.getString("account_id") + " " + sent.getString("device_id"))
        // The answer's message shows, and the page loads again without the account.
        assertEquals("/gw/upi/v1/manage", upiRequest().requestUrl!!.encodedPath)
        await { shown() == listOf("SBI ••5678") }
        assertEquals(listOf("SBI ••5678"), shown())
        // The toast text is the message from the removal answer.
        assertEquals("HDFC Bank ••1234 is removed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deregisteringOnTheManagePageClosesItAndTheUpiHomeLoadsAgain() {
        // A row with a title, plus an optional action JSON appended after the title.
        fun row(title: String, action: String = "") = "{\"type\":\"v3_image_text_snippet_type_27\",\"v3_image_text_snippet_type_27\":{\"title\":{\"text\":\"$title\"}$action}}"
        // Set when deregister-account is served; manage without a vpa then shows "Set up UPI".
        val deregistered = java.util.concurrent.atomic.AtomicBoolean()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = loginAnswer(request.requestUrl!!.encodedPath) ?: when (request.requestUrl!!.encodedPath) {
                // The account's own page (its vpa asked) offers Deregister; UPI home lists the account, which links that page.
                "/gw/upi/v1/manage" -> "{\"header\":{\"title\":{\"text\":\"UPI\"}},\"results\":[" + when {
                    // The vpa query is checked first, so the account's own page always offers
                    // Deregister, whatever the flag says.
                    request.requestUrl!!.queryParameter("vpa") != null -> row("ravi@okhdfc", ",\"right_button\":{\"text\":\"Deregister\",\"click_action\":{\"type\":\"deregister_upi_account\",\"deregister_upi_account\":{}}}")
                    deregistered.get() -> row("Set up UPI")
                    else -> row("ravi@okhdfc", ",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://upi/manage?device_id=DEV-7&vpa=ravi@okhdfc\"}}")
                } + "]}"
                "/gw/upi/v1/deregister-account" -> if (request.getHeader("X-User-Access-Token") != "tok-9") null
                    else { deregistered.set(true); "{\"status\":\"success\",\"message\":\"UPI is deregistered\"}" }
                else -> null
            }?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        val home = signInFromHome()
        val upiHome = Robolectric.buildActivity(UpiDashboardActivity::class.java, open(home, "zomato://upi/home?device_id=DEV-7", UpiDashboardActivity::class.java)).setup().get()
        fun rows(view: android.view.View): List<com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.ImageTextView> = listOfNotNull(view as? com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.ImageTextView) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList())
        fun shown() = rows(upiHome.window.decorView).map { it.titleView.text.toString() }
        // UPI home shows just the account row.
        await { shown() == listOf("ravi@okhdfc") }
        // The account's row opens its manage page through the router; its Deregister deregisters UPI on this device.
        rows(upiHome.window.decorView).single().performClick()
        val manage = Robolectric.buildActivity(ManageParentActivity::class.java, routed(upiHome, ManageParentActivity::class.java)).setup().get()
        // Waits until the account page's Deregister button is shown.
        await { rows(manage.window.decorView).any { it.buttonView.isShown } }
        rows(manage.window.decorView).single().buttonView.performClick()
        // Both the server-side flag and the finishing page are needed, so the wait ends only after
        // the call has really been served.
        await { deregistered.get() && manage.isFinishing }
        assertTrue(manage.isFinishing)
        // The manage page closes, and UPI home, told to refresh, loads again.
        await { shown() == listOf("Set up UPI") }
        assertEquals(listOf("Set up UPI"), shown())
    }

    @Test
    fun theOnboardingPageStacksItsStepsAndTheSecondAccountLeadsToThePinPageWhoseFieldsScrollAndGoOut() {
        fun account(number: String, vpa: String) = "{\"bank_account_view\":{\"title\":{\"text\":\"HDFC Bank ••$number\"}," +
            "\"click_action\":{\"type\":\"upi_select_account\",\"upi_select_account\":{\"upi_id\":\"$vpa\",\"flow\":\"SET_PIN\"}}}}"
        // Three steps, Bank, Account and PIN; the first `done` of them are completed and the rest
        // pending.
        fun steps(done: Int) = "\"timeline_stepper\":{\"items\":[" + listOf("Bank", "Account", "PIN").mapIndexed { i, step ->
            "{\"title\":{\"text\":\"$step\"},\"state\":\"${if (i < done) "completed" else "pending"}\"}" }.joinToString(",") + "]}"
        // Card postback JSON escaped for nesting inside the answer; its bank, account number and
        // flow id are expected among the card-details fields.
        val card = "{\\\"account_request_data\\\":{\\\"account_number\\\":\\\"50100004821\\\",\\\"bank_name\\\":\\\"HDFC\\\",\\\"bank_id\\\":5}," +
            "\\\"flow_id\\\":\\\"F-1\\\",\\\"flow_type\\\":\\\"SET_PIN\\\"}"
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = loginAnswer(request.requestUrl!!.encodedPath) ?: when (request.requestUrl!!.encodedPath) {
                // The signed-in user's accounts at the bank.
                "/gw/upi/v1/onboarding/add-account" -> if (request.getHeader("X-User-Access-Token") != "tok-9") null else
                    "{\"account_list\":{\"title\":{\"text\":\"Pick an account at HDFC\"},${steps(1)},\"accounts\":[" +
                    account("1234", "ravi@okhdfc") + "," + account("4821", "ravi.s@okhdfc") + "],\"footer\":{\"checkout_button\":{\"text\":\"Link this account\"}}}}"
                "/gw/upi/v1/onboarding/start-flow" -> "{\"upi_pin\":{\"title\":{\"text\":\"Enter your debit card details\"},${steps(2)}," +
                    "\"subtitle\":{\"text\":\"To set the UPI PIN of HDFC Bank ••4821\"},\"account_details\":{\"account_no\":\"••4821\",\"account_no_label\":\"Account\",\"right_text\":\"HDFC\"}," +
                    "\"card_no_label\":\"Last 6 digits of your debit card\",\"card_input_no\":{\"input_type\":\"six_card_no\"}," +
                    "\"expiry_no_label\":{\"text\":\"Expiry (MM/YY)\"},\"expiry_input_no\":{\"input_type\":\"expiry_date\"}," +
                    "\"footer\":{\"checkout_button\":{\"text\":\"Proceed\",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"postback_params\":\"$card\"}}}}}}"
                "/gw/upi/v1/onboarding/card-details" -> "{\"status\":\"success\"}"
                else -> null
            }?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        val home = signInFromHome()
        // The bank link opens onboarding at add-account.
        val upi = Robolectric.buildActivity(UpiActivity::class.java, open(home, "zomato://upi/bank?device_id=DEV-7&mobile_number=9876543210", UpiActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/onboarding/add-account", upiRequest().requestUrl!!.encodedPath)
        fun box(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        // The activity content's rectangle in window coordinates.
        val content = box(upi.findViewById(android.R.id.content))
        val page = upi.findViewById<android.view.View>(R.id.fragment_container)
        // Only ZUpiBankAccountView children count as accounts, so other children of the container
        // are skipped.
        fun accounts() = upi.supportFragmentManager.findFragmentByTag("AccountListFragment")?.view?.findViewById<android.view.ViewGroup>(R.id.accountsContainer)
            ?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<payments.zomato.upibind.upiui.bankaccountview.ZUpiBankAccountView>() }.orEmpty()
        // Waits until both cards and the step bar are laid out.
        await { accounts().size == 2 && accounts()[1].height > 0 && upi.timelineStepper.height > 0 }
        // The step bar on top, the account list below it, the footer's button at the bottom.
        val stepper = box(upi.timelineStepper)
        // The step bar starts at the top of the content, and the page starts right under it.
        assertEquals(content.top, stepper.top)
        assertEquals(stepper.bottom, box(page).top)
        assertEquals("Link this account", upi.submitButton.button.text.toString())
        assertTrue(upi.submitButton.isShown && upi.submitButton.height > 0)
        // The page ends one pixel above the footer's top.
        assertEquals(box(page).bottom, box(upi.footerContainer).top - 1)
        // The footer reaches the bottom of the content.
        assertEquals(content.bottom, box(upi.footerContainer).bottom)
        // The two accounts one under the other, each full width and on the page.
        val (first, second) = accounts().map { box(it) }
        // The cards are stacked, share one left edge and width, and are wider than 200 px.
        assertTrue("$first $second", second.top >= first.bottom && first.left == second.left && second.width() == first.width() && second.width() > 200)
        // The second card ends within the page, so a finger can reach it.
        assertTrue("$second ${box(page)}", second.bottom <= box(page).bottom)
        finger(upi, accounts()[1])
        val flow = upiRequest()
        assertEquals("/gw/upi/v1/onboarding/start-flow", flow.requestUrl!!.encodedPath)
        // The second card's upi_id goes out as the vpa.
        assertTrue(flow.body.readUtf8().contains("vpa=ravi.s%40okhdfc"))

        // The set-PIN page: its fields are reached by finger (the expiry by scrolling the page up) and typed, and its button sends them.
        fun pin() = upi.supportFragmentManager.findFragmentByTag("UpiPinFragment") as? payments.zomato.upibind.flows.onboarding.fragments.upi_pin.views.UpiPinFragment
        // Waits for the PIN page, its expiry field's layout and the footer's new label.
        await { pin()?.view?.isShown == true && pin()!!.expiryInput.height > 0 && upi.submitButton.button.text.toString() == "Proceed" }
        // Proceed takes no taps while the fields are empty: the first card details sent are the typed ones.
        finger(upi, upi.submitButton)
        val digits = pin()!!.lastSixCardNoInput
        // The digits field starts inside the page.
        assertTrue(box(digits).bottom <= box(page).bottom)
        finger(upi, digits.editText)
        assertTrue(digits.editText.isFocused)
        "123456".forEach { digits.editText.append(it.toString()) }
        val expiry = pin()!!.expiryInput
        // Drags until the expiry field's bottom is inside the page. Each pass must move the field
        // up, or the assertion stops the loop.
        while (box(expiry).bottom > box(page).bottom) {
            val y = box(expiry).top.toFloat()
            // Starts at the field's top, held at least 10 px above the page bottom, and drags to
            // 10 px below the page top, at x = 160 px.
            drag(upi, 160f, minOf(y, box(page).bottom - 10f), box(page).top + 10f)
            assertTrue("the page doesn't scroll", box(expiry).top < y)
        }
        // The field must not scroll past the page's top.
        assertTrue(box(expiry).top >= box(page).top)
        finger(upi, expiry.editText)
        assertTrue(expiry.editText.isFocused)
        "1228".forEach { expiry.editText.append(it.toString()) }
        // Typing "1228" gives "12/28", so the field inserts the slash itself.
        assertEquals("12/28", expiry.editText.text.toString())
        finger(upi, upi.submitButton)
        val sent = upiRequest()
        assertEquals("/gw/upi/v1/onboarding/card-details", sent.requestUrl!!.encodedPath)
        // A set, so field order doesn't matter; %2F is the form-encoded slash.
        val fields = sent.body.readUtf8().split("&").toSet()
        // flow_id, bank_id and account_number come from the button's postback, sent alongside the
        // typed fields.
        assertTrue(fields.toString(), fields.containsAll(listOf("card_last_digits=123456", "card_expiry=12%2F28", "flow_id=F-1", "bank_id=5", "account_number=50100004821")))
    }

    @Test
    fun theVerifyLinkVerifiesTheNumberAtOnceAndAReturnToThePinPagesFailureShowsItAgain() {
        val card = "{\\\"account_request_data\\\":{\\\"account_number\\\":\\\"50100004821\\\",\\\"bank_name\\\":\\\"HDFC\\\",\\\"bank_id\\\":5}," +
            "\\\"flow_id\\\":\\\"F-1\\\",\\\"flow_type\\\":\\\"SET_PIN\\\"}"
        server.dispatcher = object : Dispatcher() {
            // verify-mobile leads through sms-sent and poll to the account, then to the PIN page,
            // whose card-details call fails.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/gw/upi/v1/onboarding/verify-mobile" -> "{\"sms_data\":{\"mobile_no\":\"9223166166\",\"sms_content\":\"UPI DEV-7\",\"postback_params\":\"SMS-1\"}}"
                "/gw/upi/v1/onboarding/sms-sent" -> "{\"polling_screen\":{\"title\":{\"text\":\"Verifying your number\"}},\"polling_params\":\"SMS-1\"}"
                // The number's bank account, found once the device is bound.
                "/gw/upi/v1/onboarding/poll" -> "{\"account_list\":{\"title\":{\"text\":\"Your account at HDFC\"},\"accounts\":[{\"bank_account_view\":{" +
                    "\"title\":{\"text\":\"HDFC Bank ••4821\"},\"click_action\":{\"type\":\"upi_select_account\",\"upi_select_account\":{\"upi_id\":\"ravi@okhdfc\",\"flow\":\"SET_PIN\"}}}}]}}"
                "/gw/upi/v1/onboarding/start-flow" -> "{\"upi_pin\":{\"title\":{\"text\":\"Enter your debit card details\"}," +
                    "\"card_no_label\":\"Last 6 digits of your debit card\",\"card_input_no\":{\"input_type\":\"six_card_no\"}," +
                    "\"expiry_no_label\":{\"text\":\"Expiry (MM/YY)\"},\"expiry_input_no\":{\"input_type\":\"expiry_date\"}," +
                    "\"footer\":{\"checkout_button\":{\"text\":\"Proceed\",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"postback_params\":\"$card\"}}}}}}"
                "/gw/upi/v1/onboarding/card-details" -> "{\"status\":\"failed\",\"message\":\"The card details don't match\"}"
                else -> null
            }?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        shadowOf(home.application).grantPermissions(android.Manifest.permission.SEND_SMS, android.Manifest.permission.READ_PHONE_STATE)
        shadowOf(home.getSystemService(android.telephony.SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())
        // The controller is kept so the test can drive the lifecycle later.
        val controller = Robolectric.buildActivity(UpiActivity::class.java,
            open(home, "zomato://upi/onboarding_verify?device_id=DEV-7&mobile_number=9876543210&vpa=ravi@okhdfc", UpiActivity::class.java)).setup()
        val upi = controller.get()
        // The link verifies the number for its UPI id at once: the SMS goes out, and the waiting page shows with no loader over it.
        val verify = upiRequest()
        assertEquals("/gw/upi/v1/onboarding/verify-mobile", verify.requestUrl!!.encodedPath)
        // The vpa comes from the link, not from a choice on a page.
        assertTrue(verify.body.readUtf8().contains("vpa=ravi%40okhdfc"))
        // sms-sent follows without any tap.
        assertEquals("/gw/upi/v1/onboarding/sms-sent", upiRequest().requestUrl!!.encodedPath)
        fun views(v: android.view.View?): List<android.view.View> = listOfNotNull(v) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun shown(text: String) = views(upi.findViewById(R.id.fragment_container)).filterIsInstance<android.widget.TextView>()
            .firstOrNull { it.isShown && it.height > 0 && it.text.toString() == text }
        // The waiting page must show with the overlay hidden.
        await { shown("Verifying your number") != null && !upi.overlay.isShown }
        assertEquals(android.view.View.GONE, upi.overlay.visibility)
        // The poll finds the number's account; a finger on it leads to the PIN page.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertEquals("/gw/upi/v1/onboarding/poll", upiRequest().requestUrl!!.encodedPath)
        await { shown("HDFC Bank ••4821") != null }
        // A finger on the card starts the flow.
        finger(upi, shown("HDFC Bank ••4821")!!)
        assertEquals("/gw/upi/v1/onboarding/start-flow", upiRequest().requestUrl!!.encodedPath)
        fun pin() = upi.supportFragmentManager.findFragmentByTag("UpiPinFragment") as? payments.zomato.upibind.flows.onboarding.fragments.upi_pin.views.UpiPinFragment
        await { pin()?.view?.isShown == true && pin()!!.expiryInput.height > 0 && upi.submitButton.button.text.toString() == "Proceed" }
        // Each field gets a tap, a focus check, and then key events through the activity.
        listOf(pin()!!.lastSixCardNoInput.editText to "123456", pin()!!.expiryInput.editText to "1228").forEach { (field, text) ->
            finger(upi, field)
            assertTrue(field.isFocused)
            android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { upi.dispatchKeyEvent(it) }
        }
        // Proceed sends the card details; the bank's failure shows its page.
        finger(upi, upi.submitButton)
        val sent = upiRequest()
        assertEquals("/gw/upi/v1/onboarding/card-details", sent.requestUrl!!.encodedPath)
        // Both typed values are sent, the expiry encoded as 12%2F28.
        assertTrue(sent.body.readUtf8().split("&").containsAll(listOf("card_last_digits=123456", "card_expiry=12%2F28")))
        // Counts as the failure only while its message is shown in the container.
        fun failure() = upi.supportFragmentManager.findFragmentByTag("ERROR_FRAGMENT_TAG")?.takeIf { shown("The card details don't match") != null }
        await { failure() != null && !upi.overlay.isShown }
        // The first instance is kept, so the later check can demand a new one.
        val first = failure()
        // The page goes away (another app, the NPCI library's page) and the user comes back: the failure shows again, with no loader over it.
        controller.pause().stop()
        controller.start().resume()
        // The failure must be a different fragment instance than before, shown again, with no
        // overlay over it.
        await { failure().let { it != null && it !== first } && !upi.overlay.isShown }
        assertTrue(failure() != null && failure() !== first)
        assertEquals(android.view.View.GONE, upi.overlay.visibility)
    }

    @Test
    fun theScanPagesGalleryButtonShowsItsGlyphAndItsTapOpensTheImagePicker() {
        // Only the scan page gets an answer.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = if (request.requestUrl!!.encodedPath == "/gw/upi/v1/scan-pay-page")
                MockResponse().setBody("{\"response\":{\"header\":{\"title\":{\"text\":\"Scan any UPI QR\"}}," +
                    "\"bottom_sheet\":{\"states\":[{\"type\":\"collapsed\",\"title\":{\"text\":\"Enter UPI ID\"}}]}}}") else MockResponse().setResponseCode(404)
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        shadowOf(home.application).grantPermissions(android.Manifest.permission.CAMERA)
        val qr = Robolectric.buildActivity(QrCaptureActivity::class.java, open(home, "zomato://upi/scan-pay-page?device_id=DEV-7", QrCaptureActivity::class.java)).setup().get()
        await { qr.pageTitle?.text?.toString() == "Scan any UPI QR" }
        val gallery = qr.galleryButton!!
        // The button's text is the icon-font gallery glyph string.
        assertEquals(qr.getString(R.string.icon_font_gallery), gallery.text.toString())
        assertTrue(gallery.isShown && gallery.width > 0 && gallery.height > 0)
        // A finger on it asks for storage access; granted, the picker opens for an image.
        finger(qr, gallery)
        val asked = shadowOf(qr).lastRequestedPermission
        // The request code is 1002, and READ_EXTERNAL_STORAGE is the only permission asked.
        assertEquals(1002, asked.requestCode)
        assertEquals(listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Robolectric records the request without showing a prompt, so the test calls the result
        // callback itself with GRANTED.
        qr.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        val picker = generateSequence { shadowOf(qr).nextStartedActivity }.first { it.action == Intent.ACTION_GET_CONTENT }
        assertEquals("image/*", picker.type)
    }

    @Test
    fun aScannedCodeWithABareFlagStillSendsItsPayee() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = if (request.requestUrl!!.encodedPath == "/gw/upi/v1/scan-pay-page")
                // The answer has no bottom_sheet, only the header.
                MockResponse().setBody("{\"response\":{\"header\":{\"title\":{\"text\":\"Scan any UPI QR\"}}}}") else MockResponse().setResponseCode(404)
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        shadowOf(home.application).grantPermissions(android.Manifest.permission.CAMERA)
        val qr = Robolectric.buildActivity(QrCaptureActivity::class.java, open(home, "zomato://upi/scan-pay-page?device_id=DEV-7", QrCaptureActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/scan-pay-page", upiRequest().requestUrl!!.encodedPath)
        await { qr.pageTitle?.text?.toString() == "Scan any UPI QR" }
        // "mode" has no "=value", yet pa before it and pn after it must still be read.
        val code = Barcode().apply { displayValue = "upi://pay?pa=verma@okhdfc&mode&pn=Verma" }
        BarcodeTrackerFactory(null, qr).create(code).onNewItem(1, code)
        val form = upiRequest().body.readUtf8()
        // The payee is sent encoded, and pn is kept.
        assertTrue(form, form.contains("scanned_data=verma%40okhdfc") && form.contains("pn=Verma"))
    }

    @Test
    fun theChooseUpiIdPageShowsItsSuggestionsAndTheOnePickedGoesWithTheNumbersVerification() {
        // The landing page is a choose-UPI-ID page; verify-mobile fails, but the test only reads
        // the request it sends.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/gw/upi/v1/onboarding/landing-page" -> "{\"select_vpa\":{\"title\":{\"text\":\"Choose your UPI ID\"},\"text_field_data\":{\"right_label\":\"@zomato\"}," +
                    "\"suggestion_list\":[\"ravi98\",\"ravi.s\"],\"footer\":{\"checkout_button\":{\"text\":\"Continue\",\"click_action\":{\"type\":\"verify_mobile\",\"verify_mobile\":{}}}}}}"
                "/gw/upi/v1/onboarding/verify-mobile" -> "{\"status\":\"failed\",\"message\":\"Your bank is not responding\"}"
                else -> null
            }?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        shadowOf(home.application).grantPermissions(android.Manifest.permission.SEND_SMS, android.Manifest.permission.READ_PHONE_STATE)
        val upi = Robolectric.buildActivity(UpiActivity::class.java, open(home, "zomato://upi/onboarding_init?device_id=DEV-7&mobile_number=9876543210", UpiActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/onboarding/landing-page", upiRequest().requestUrl!!.encodedPath)
        fun views(v: android.view.View?): List<android.view.View> = listOfNotNull(v) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun shown(text: String) = views(upi.findViewById(R.id.fragment_container)).filterIsInstance<android.widget.TextView>()
            .firstOrNull { it.isShown && it.height > 0 && it.text.toString() == text }
        // The gateway's choose-UPI-ID page shows its title and the suggested IDs with their handle; Continue waits for an ID.
        await { shown("ravi.s@zomato") != null }
        assertTrue(shown("Choose your UPI ID") != null && shown("ravi98@zomato") != null)
        assertEquals("Continue", upi.submitButton.button.text.toString())
        // Continue stays disabled until an ID is picked.
        assertTrue(!upi.submitButton.button.isEnabled)
        // A finger on a suggestion picks it; a finger on Continue verifies the number for that ID.
        finger(upi, shown("ravi.s@zomato")!!)
        // Picking a suggestion enables Continue.
        assertTrue(upi.submitButton.button.isEnabled)
        finger(upi, upi.submitButton)
        val verify = upiRequest()
        assertEquals("/gw/upi/v1/onboarding/verify-mobile", verify.requestUrl!!.encodedPath)
        // The chosen suggestion with its handle goes out as vpa.
        assertTrue(verify.body.readUtf8().contains("vpa=ravi.s%40zomato"))
    }

    @Test
    fun anSmsThatCannotGoOutAsksForTheSimAndTheSmsSentFromTheOnePickedIsReportedWithItsPostback() {
        // verify-mobile gives SMS data; sms-sent moves on to polling.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/gw/upi/v1/onboarding/landing-page" -> "{\"verify_mobile\":{\"title\":{\"text\":\"Verify your number\"}," +
                    "\"footer\":{\"checkout_button\":{\"text\":\"Send SMS to verify\",\"click_action\":{\"type\":\"verify_mobile\",\"verify_mobile\":{}}}}}}"
                "/gw/upi/v1/onboarding/verify-mobile" -> "{\"sms_data\":{\"mobile_no\":\"9223166166\",\"sms_content\":\"UPI DEV-7\",\"postback_params\":\"SMS-1\"}}"
                "/gw/upi/v1/onboarding/sms-sent" -> "{\"polling_screen\":{\"title\":{\"text\":\"Verifying your number\"}},\"polling_params\":\"SMS-1\"}"
                else -> null
            }?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        shadowOf(home.application).grantPermissions(android.Manifest.permission.SEND_SMS, android.Manifest.permission.READ_PHONE_STATE)
        val upi = Robolectric.buildActivity(UpiActivity::class.java, open(home, "zomato://upi/onboarding_init?device_id=DEV-7&mobile_number=9876543210", UpiActivity::class.java)).setup().get()
        assertEquals("/gw/upi/v1/onboarding/landing-page", upiRequest().requestUrl!!.encodedPath)
        await { upi.submitButton.button.text.toString() == "Send SMS to verify" }
        finger(upi, upi.submitButton)
        assertEquals("/gw/upi/v1/onboarding/verify-mobile", upiRequest().requestUrl!!.encodedPath)
        // No SIM is ready: the SMS can't go out, and the page asks which SIM to send it from.
        await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val sims = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Two SIMs, ids 1 and 2 in slots 0 and 1, are set while the dialog shows, before one is
        // picked.
        shadowOf(home.getSystemService(android.telephony.SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            *(1..2).map { org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(it).setSimSlotIndex(it - 1).buildSubscriptionInfo() }.toTypedArray())
        // A finger on SIM 2 sends the gateway's SMS, and the gateway hears of it with the SMS's own postback.
        val sim2 = sims.listView.getChildAt(1)
        assertEquals(upi.getString(R.string.payments_sim_2), (sim2 as android.widget.TextView).text.toString())
        val at = IntArray(2).also { sim2.getLocationInWindow(it) }
        val now = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // A down and an up at the row's centre, sent through the dialog's own window.
            sims.window!!.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at[0] + sim2.width / 2f, at[1] + sim2.height / 2f, 0))
        // Runs 200 ms of queued work, so the pick can send the SMS and the report.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val sent = upiRequest()
        assertEquals("/gw/upi/v1/onboarding/sms-sent", sent.requestUrl!!.encodedPath)
        // The report must carry the SMS's own postback, SMS-1.
        assertTrue(sent.body.readUtf8().split("&").contains("postback_params=SMS-1"))
        // The SmsManager for subscription 2 records its last text, which shows the pick chose SIM
        // 2.
        val sms = shadowOf(android.telephony.SmsManager.getSmsManagerForSubscriptionId(2)).lastSentTextMessageParams
        // The destination and the text come from the verify-mobile answer's sms_data.
        assertEquals("9223166166 UPI DEV-7", "${sms.destinationAddress} ${sms.text}")
    }

    /** A finger's tap at the centre of [view], through [page]'s window. */
    private fun finger(page: Activity, view: android.view.View) {
        // Window coordinates match what the activity's touch dispatch expects.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 50 ms after the down, a tap rather than a long press.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // Idling runs the click handlers that the touch posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's slow drag on [page] from [fromY] to [toY] at [x]. */
    private fun drag(page: Activity, x: Float, fromY: Float, toY: Float) {
        val now = android.os.SystemClock.uptimeMillis()
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, fromY, 0))
        // Ten moves spaced 100 ms apart, each adding a tenth of the distance; the up follows at
        // 1100 ms.
        for (i in 1..10) page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 100L, android.view.MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0))
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1100L, android.view.MotionEvent.ACTION_UP, x, toY, 0))
        // Idling lets the scroll settle before the caller measures.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next request to the UPI gateway; the main looper runs meanwhile, so answers lead on to the next call. */
    private fun upiRequest(): RecordedRequest {
        var asked: RecordedRequest? = null
        // With a zero timeout, takeRequest returns at once or gives null, and await idles the
        // looper between tries so answers can trigger the next calls. Requests outside /gw/upi/
        // and /upi/ are taken and dropped.
        await { asked = server.takeRequest(0, TimeUnit.SECONDS)?.takeIf { it.path!!.startsWith("/gw/upi/") || it.path!!.startsWith("/upi/") }; asked != null }
        return asked!!
    }
}
