/*
 * Drives the two login countdowns on a Robolectric main looper whose clock the tests move forward
 * by hand. Each test starts a timer and idles just past a whole number of seconds to read a label
 * partway through. It then idles past the end and checks the text, visibility, enabled state and
 * colour the timer leaves on the views.
 */
package com.application.zomato.login

import android.os.Looper
import android.view.View
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResendCountdownTimerTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own fully set-up
     * activity to host the views.
     */
    private val activity = Robolectric.buildActivity(ZomatoActivity::class.java).setup().get()
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun theEmailResendLinkCountsDownInMinutesAndSecondsThenTurnsOn() {
        val resend = ZButton(activity).apply { isEnabled = false }
        ResendCountdownTimer(activity, 75_000, resend).start()
        // 75 000 ms less just over one second leaves 74 s, shown as 01:14; the extra 10 ms lets
        // the tick due at one second run.
        looper.idleFor(Duration.ofMillis(1_010))
        assertEquals("Resend in 01:14", resend.text.toString())
        assertFalse(resend.isEnabled)
        looper.idleFor(Duration.ofSeconds(76))
        assertEquals("Resend verification email", resend.text.toString())
        assertTrue(resend.isEnabled)
    }

    @Test
    fun theVerificationCountdownShowsSecondsThenOffersResendInRed() {
        val countdown = ZTextView(activity)
        val resend = ZButton(activity).apply { isEnabled = false }
        val verify = ZTextView(activity).apply { isEnabled = false }
        VerificationCountdownTimer(12_000, countdown, resend, verify).start()
        // 12 s less just over 3 s leaves 9 s, so both the countdown and the resend label read
        // 00:09.
        looper.idleFor(Duration.ofMillis(3_010))
        assertEquals("00:09", countdown.text.toString())
        assertEquals("Resend in 00:09", resend.text.toString())
        // Thirteen seconds in all, which is past the 12 s end.
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(View.GONE, countdown.visibility)
        assertTrue(resend.isEnabled && verify.isEnabled)
        assertEquals(activity.getColor(com.application.zomato.R.color.sushi_red_500), verify.currentTextColor)
    }
}
