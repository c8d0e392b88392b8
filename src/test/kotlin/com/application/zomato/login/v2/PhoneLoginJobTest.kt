package com.application.zomato.login.v2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.phoneverification.view.OTPVerificationActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.commons.helpers.SharedPrefsHelper
import com.application.zomato.views.customViews.CustomOtpEditText
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.application.zomato.testutil.awaitMain
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.signInByPhone
import com.application.zomato.testutil.signInFromHome
import com.application.zomato.testutil.loginFromPlacePage
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.testutil.tap
import com.application.zomato.testutil.type
import com.application.zomato.testutil.tapTrackingRow
import com.application.zomato.testutil.trackingPageWithAction
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Phone login from the app's start: number, code sent, code typed, signed in. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginJobTest {

    private val server = MockWebServer()
    private val answers = HashMap<String, MockResponse>()
    private val posts = LinkedBlockingQueue<RecordedRequest>()
    private val seen = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                seen.add(request)
                if (path.startsWith("/user_login/")) posts.add(request)
                return answers[path] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun form(request: RecordedRequest) = request.body.readUtf8().split("&")
        .associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /** Splash, home, and the place page the new user's home opens: a finger on its bookmarks button opens the login for a signed-out user. */
    private fun openLogin(): LoginActivityV2 {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val next = loginFromPlacePage(shadowOf(home).nextStartedActivity)
        assertEquals("ConsumerLocationBookmark", next.getStringExtra("source_key"))
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, next).setup().get()
        await { login.supportFragmentManager.findFragmentByTag("LoginFragment")?.let { (it as LoginFragment).binding } != null }
        return login
    }

    private fun loginFragment(login: LoginActivityV2) =
        login.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment

    /** A finger's touch (down, then up) at [x], [y] of the window. */
    private fun touch(activity: Activity, x: Float, y: Float) {
        val time = android.os.SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        await { true }
    }

    @Test
    fun aPhoneNumberAndItsCodeSignTheUserIn() {
        answers["/user_login/initiate"] = MockResponse().setBody("{\"message_uuid\":\"m-1\",\"message_attempts_left\":true}")
        answers["/user_login/verify_otp"] = MockResponse().setBody(
            "{\"status\":\"success\",\"access_token\":\"tok-9\",\"user_id\":42,\"name\":\"Asha\",\"email\":\"asha@mail.test\"}"
        )
        answers["/get_login_configs.json"] = MockResponse().setBody("{\"login_page_text\":{\"heading_text\":\"Sign in to order\"}}")
        val login = openLogin()
        val binding = loginFragment(login).binding!!
        // The page shows the login config's heading, and stays on screen: the number field is not covered by the country chooser.
        await { binding.headingText.text.toString() == "Sign in to order" }
        assertEquals("Sign in to order", binding.headingText.text.toString())
        assertNull(generateSequence { shadowOf(login).nextStartedActivity }.firstOrNull { it.component?.className == CountryChooserActivity::class.java.name })

        // A number one digit short, typed on the keyboard, is refused on the page; nothing is sent.
        tap(login, binding.phoneInputEditText)
        type(login, "987654321")
        tap(login, binding.continueText)
        assertEquals(ResourceHelper.getString(R.string.invalid_phone_number), ShadowToast.getTextOfLatestToast())
        assertNull(posts.poll(300, TimeUnit.MILLISECONDS))

        tap(login, binding.phoneInputEditText)
        type(login, "0")
        assertEquals("9876543210", binding.phoneInputEditText.text.toString())
        tap(login, binding.continueText)
        val initiate = form(posts.poll(10, TimeUnit.SECONDS)!!)
        assertEquals("9876543210", initiate["phone"])
        assertEquals("1", initiate["country_id"])

        // The code page opens for that number and sends the typed code with the message id.
        var codePage: Intent? = null
        await {
            generateSequence { shadowOf(login).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == OTPVerificationActivity::class.java.name }
                ?.let { codePage = it.intent }
            codePage != null
        }
        val otp = Robolectric.buildActivity(OTPVerificationActivity::class.java, codePage).setup().get()
        tap(otp, otp.findViewById<CustomOtpEditText>(R.id.otp_view).editText)
        type(otp, "123456")
        tap(otp, otp.findViewById<android.view.View>(R.id.continue_button))
        val verify = form(posts.poll(10, TimeUnit.SECONDS)!!)
        assertEquals("m-1", verify["hash"])
        assertEquals("123456", verify["token"])
        await { otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)

        // Back on the login page with the verified user: signed in, and the page leaves.
        shadowOf(login).receiveResult(codePage!!, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        await { login.isFinishing }
        assertEquals("tok-9", SharedPrefsHelper.getString("access_token", null as String?))
        assertEquals("9876543210", SharedPrefsHelper.getString("phone_number", null as String?))
        assertTrue(login.isFinishing)
        assertTrue(generateSequence { shadowOf(login).nextStartedActivity }.any { it.component?.className == HomeActivity::class.java.name })
    }

    /** The login's token goes on the app's own requests (the app start it asks for again once signed in) until the logout clears it. */
    @Test
    fun theSignedInUsersTokenTravelsOnTheAppsRequestsUntilLogout() {
        for (path in listOf("/user_login/initiate", "/user_login/verify_otp")) answers[path] = loginAnswer(path)!!
        // The server confirms the logout without a message.
        answers["/auth/oauth/logout"] = MockResponse().setBody("{\"response\":{\"status\":\"success\"}}")
        signInFromHome()
        awaitMain { seen.any { it.path!!.startsWith("/appstart?uid=42") } }
        assertNull(seen.first { it.path!!.startsWith("/appstart") }.getHeader("X-User-Access-Token"))
        assertEquals("tok-9", seen.first { it.path!!.startsWith("/appstart?uid=42") }.getHeader("X-User-Access-Token"))

        // Log out by a finger on the server's "logout" row (on the order's tracking page), confirmed on the dialog: the app goes back to its start.
        answers["/order/crystal"] = MockResponse().setBody(trackingPageWithAction("Log out", "logout", "{}"))
        tapTrackingRow()
        val dialog = ShadowDialog.getLatestDialog() as ZCustomDialog
        fun buttons(v: View): List<ZButton> = if (v is ZButton) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } }.orEmpty()
        val logOut = buttons(dialog.window!!.decorView).first { it.isShown && it.text == "LOG OUT" }
        val at = IntArray(2).also { logOut.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for ((action, t) in listOf(android.view.MotionEvent.ACTION_DOWN to time, android.view.MotionEvent.ACTION_UP to time + 50))
            dialog.dispatchTouchEvent(android.view.MotionEvent.obtain(time, t, action, at[0] + logOut.width / 2f, at[1] + logOut.height / 2f, 0))
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        var splash: Intent? = null
        awaitMain { splash = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == Splash::class.java.name }; splash != null }
        assertTrue(SharedPrefsHelper.getString("access_token", null as String?).isNullOrEmpty())

        // Signed out, the user signs in again from the app's start: the number goes out without the old token.
        seen.clear()
        val home2 = Robolectric.buildActivity(HomeActivity::class.java,
            nextAfterSplash(Robolectric.buildActivity(Splash::class.java, splash).setup().get())).setup().get()
        signInByPhone(loginFromPlacePage(shadowOf(home2).nextStartedActivity))
        assertNull(seen.first { it.path!!.startsWith("/user_login/initiate") }.getHeader("X-User-Access-Token"))
    }

    /** Email login of an unregistered address opens the sign-up page; a finger on its back arrow goes back to the email page. */
    @Test
    fun theSignupPagesBackArrowGoesBackToTheEmailPage() {
        answers["/auth/token"] = MockResponse().setBody("{\"status\":1,\"error_type\":\"not_registered\"}")
        val login = openLogin()
        tap(login, login.findViewById<ViewGroup>(R.id.other_options_container).let { it.getChildAt(it.childCount - 1) })
        val page = loginFragment(login)
        await { page.childFragmentManager.findFragmentByTag("MoreLoginBottomSheet")?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("MoreLoginBottomSheet") as androidx.fragment.app.DialogFragment
        val row = (sheet.requireView() as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) as android.widget.TextView } }
            .first { it.text.toString() == ResourceHelper.getString(R.string.continue_with_email) }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for ((action, t) in listOf(android.view.MotionEvent.ACTION_DOWN to time, android.view.MotionEvent.ACTION_UP to time + 50))
            sheet.dialog!!.dispatchTouchEvent(android.view.MotionEvent.obtain(time, t, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        fun shown() = login.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
        await { (shown() as? EmailLoginFragment)?.binding != null }
        val email = (shown() as EmailLoginFragment).binding!!
        tap(login, email.emailInput.editText)
        type(login, "new@mail.test")
        tap(login, email.continueButton)
        await { (shown() as? EmailSignupFragment)?.binding != null }
        tap(login, (shown() as EmailSignupFragment).binding!!.backButton)
        await { shown() is EmailLoginFragment }
        assertTrue(shown().toString(), shown() is EmailLoginFragment)
    }

    /** The terms line's three links open their web pages; a titled page shows its back arrow and title on top. */
    @Test
    fun theTermsLinesLinksOpenTheirTitledPages() {
        val login = openLogin()
        val terms = loginFragment(login).binding!!.textMainTermsContainer
        // Robolectric's legacy text layout (its native one is missing on Linux Arm) maps every x of a line to the line's
        // first or last offset: a finger on the line's last words reaches the last link through the view's own link handling,
        // and the other two are clicked as that handling does, on the span the line holds at their words.
        val layout = terms.layout
        val last = terms.text.indexOf(ResourceHelper.getString(R.string.content_policies))
        val x = (layout.getLineLeft(0).toInt()..layout.getLineRight(0).toInt()).last { layout.getOffsetForHorizontal(0, it.toFloat()) > last }
        val at = IntArray(2).also { terms.getLocationInWindow(it) }
        touch(login, at[0] + terms.totalPaddingLeft + x.toFloat(), at[1] + terms.totalPaddingTop + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f)
        val pages = listOf(R.string.content_policies to "policy_mobile", R.string.about_us_terms_of_use to "terms_mobile",
            R.string.about_us_privacypolicy to "privacy_mobile").mapIndexed { i, (label, page) ->
            val name = ResourceHelper.getString(label)
            if (i > 0) (terms.text as android.text.Spanned).indexOf(name).let { at ->
                (terms.text as android.text.Spanned).getSpans(at, at + name.length, android.text.style.ClickableSpan::class.java).single().onClick(terms)
            }
            val web = generateSequence { shadowOf(login).nextStartedActivity }.first { it.component?.className == WebViewActivity::class.java.name }
            assertTrue(web.getStringExtra("url")!!.contains(page))
            assertEquals(name, web.getStringExtra("title"))
            web
        }
        val web = Robolectric.buildActivity(WebViewActivity::class.java, pages[1]).setup().get()
        await { true }
        val bar = web.findViewById<ZToolBar>(R.id.z_toolbar)
        bar.getLocationInWindow(at)
        assertTrue("bar at y ${at[1]}", at[1] < 100 && bar.height > 0)
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())
        assertTrue(views(bar).any { it is android.widget.TextView && it.isShown && it.height > 0 && it.text.toString() == "Terms of use" })
        val back = views(bar).filterIsInstance<ZIconFontTextView>().first { it.text.toString() == ResourceHelper.getString(R.string.icon_font_back) }
        back.getLocationInWindow(at)
        touch(web, at[0] + back.width / 2f, at[1] + back.height / 2f)
        assertTrue(web.isFinishing)
    }
}
