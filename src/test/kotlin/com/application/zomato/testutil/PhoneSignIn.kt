package com.application.zomato.testutil

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.View
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.login.v2.LoginActivityV2
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.phoneverification.view.OTPVerificationActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.views.customViews.CustomOtpEditText
import okhttp3.mockwebserver.MockResponse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Signs in on the login page that [loginIntent] (started by the app) opens, as a user does: the
 * number, then the code on the code page. The server must answer /user_login/initiate and
 * /user_login/verify_otp. Returns the login page once it has left.
 */
fun signInByPhone(loginIntent: Intent, phone: String = "9876543210", code: String = "123456"): LoginActivityV2 {
    val login = Robolectric.buildActivity(LoginActivityV2::class.java, loginIntent).setup().get()
    fun page() = login.supportFragmentManager.findFragmentByTag("LoginFragment") as? LoginFragment
    awaitMain { page()?.binding != null }
    tap(login, page()!!.binding!!.phoneInputEditText)
    type(login, phone)
    tap(login, page()!!.binding!!.continueText)
    var codePage: Intent? = null
    awaitMain {
        codePage = generateSequence { shadowOf(login).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == OTPVerificationActivity::class.java.name }?.intent
        codePage != null
    }
    val otp = Robolectric.buildActivity(OTPVerificationActivity::class.java, codePage).setup().get()
    tap(otp, otp.findViewById<CustomOtpEditText>(R.id.otp_view).editText)
    type(otp, code)
    tap(otp, otp.findViewById<View>(R.id.continue_button))
    awaitMain { otp.isFinishing }
    shadowOf(login).receiveResult(codePage!!, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
    awaitMain { login.isFinishing }
    return login
}

/** A finger's touch (down, up) at the middle of [v], through [activity]'s window. */
fun tap(activity: Activity, v: View) {
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50))
        activity.dispatchTouchEvent(MotionEvent.obtain(t, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    awaitMain { true }
}

/** Keys pressed on a keyboard, through [activity]'s window: they go to its focused field. */
fun type(activity: Activity, text: String) =
    KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { activity.dispatchKeyEvent(it) }

/** Splash, home, and the place page the new user's home opens: its bookmarks button opens the login, where the user signs in. Returns home. */
fun signInFromHome(): HomeActivity {
    val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
    val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
    signInByPhone(loginFromPlacePage(shadowOf(home).nextStartedActivity))
    return home
}

/** The place page [placePage] (the home's location search): a finger on its bookmarks button, as a signed-out user, opens the login; returns its intent. */
fun loginFromPlacePage(placePage: Intent): Intent {
    val page = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, placePage).setup().get()
    awaitMain { page.findViewById<View>(R.id.bookmark_button)?.isShown == true }
    tap(page, page.findViewById(R.id.bookmark_button))
    return generateSequence { shadowOf(page).nextStartedActivity }.first { it.component?.className == LoginActivityV2::class.java.name }
}

/** The server's answers to the login's two requests, for user [userId]; null for any other [path]. */
fun loginAnswer(path: String, userId: Int = 42): MockResponse? = when (path) {
    "/user_login/initiate" -> MockResponse().setBody("{\"message_uuid\":\"m-1\"}")
    "/user_login/verify_otp" -> MockResponse().setBody("{\"status\":\"success\",\"access_token\":\"tok-9\",\"user_id\":$userId,\"name\":\"Asha\"}")
    else -> null
}

/** The page [splash] opens: it moves on once the server has answered its login-config call, so this waits for that. */
fun nextAfterSplash(splash: Activity): Intent {
    awaitMain { splash.isFinishing }
    return shadowOf(splash).nextStartedActivity
}

/** Runs the paused main looper, with short sleeps for answers from other threads, until [done] (10 s at most). */
fun awaitMain(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    do {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    } while (!done() && System.currentTimeMillis() < deadline)
}
