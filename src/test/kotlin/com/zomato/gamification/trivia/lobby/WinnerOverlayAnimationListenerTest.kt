/*
 * Drives the winner overlay's animation listener frame by frame with hand-built animators and
 * checks two things: the win amount steps through its four values on the main looper after one
 * window of the animation, and the image appears only late in it. The amounts pass through a
 * recording text switcher, and the screen holds the activity weakly, so the second test can finish
 * the activity and see that amounts still queued are never shown.
 */
package com.zomato.gamification.trivia.lobby

import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zomato.gamification.trivia.models.TriviaResultWinnerOverlayAmountConfig
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.time.Duration
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class WinnerOverlayAnimationListenerTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val screen = TriviaLobbyScreen(WeakReference(activity))
    private val data = TriviaWinnerOverlayData(amountConfig = TriviaResultWinnerOverlayAmountConfig(
        textSwitcherAmountValues = listOf("₹10", "₹50", "₹100", "₹500").map { TextData(it) }))
    /** The overlay's amount switcher, noting each amount it is told to show. */
    private val shownAmounts = mutableListOf<String>()
    /**
     * Records every setText; the factory's first view already reads ₹10 without any setText, so
     * the list starts empty.
     */
    private val amount = object : TextSwitcher(activity) {
        override fun setText(text: CharSequence?) { shownAmounts += text.toString(); super.setText(text) }
    }.apply { setFactory(WinnerAmountViewFactory(activity, data)) }
    /**
     * Starts invisible so the test can see the listener reveal it.
     */
    private val image = ImageView(activity).apply { visibility = View.INVISIBLE }
    private val listener = WinnerOverlayAnimationListener(Ref.BooleanRef(), data, screen, ZTextView(activity),
        ZTextView(activity), ZButton(activity), image, activity, amount)

    /**
     * A null interpolator makes the animator linear, so the listener sees an animated fraction
     * equal to the one given, e.g. 0.7.
     */
    private fun frame(fraction: Float) = listener.onAnimationUpdate(
        ValueAnimator.ofFloat(0f, 1f).apply { interpolator = null; setCurrentFraction(fraction) })

    private fun shown() = (amount.currentView as TextView).text.toString()

    @Test
    fun theWinAmountTicksUpOnceWithinASecondThenTheDetailsAppear() {
        assertEquals("₹10", shown())
        frame(0.7f)
        frame(0.75f)
        // Many frames fall in the window; the four amounts are scheduled once, 250 ms apart.
        assertEquals(4, screen.textSwitcherHandlers.size)
        val looper = shadowOf(Looper.getMainLooper())
        // By 300 ms two amounts are shown and by 800 ms all four, which fits steps at 0, 250, 500
        // and 750 ms.
        looper.idleFor(Duration.ofMillis(300))
        assertEquals(listOf("₹10", "₹50"), shownAmounts)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(listOf("₹10", "₹50", "₹100", "₹500"), shownAmounts)

        frame(0.82f)
        assertEquals(View.INVISIBLE, image.visibility)
        frame(0.9f)
        assertEquals(View.VISIBLE, image.visibility)
    }

    @Test
    fun amountsDueAfterTheScreenClosesAreDropped() {
        frame(0.7f)
        activity.finish()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<String>(), shownAmounts)
    }
}
