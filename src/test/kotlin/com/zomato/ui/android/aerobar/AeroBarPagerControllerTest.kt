package com.zomato.ui.android.aerobar

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.zomato.ui.android.zViewPager.indicator.CircularFlowIndicator
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.time.Duration

/** The aerobar pager: several bars show the indicator and page on a timer, wrapping round, until a touch stops it. */
@RunWith(RobolectricTestRunner::class)
class AeroBarPagerControllerTest {

    @After
    fun forget() {
        AerobarManager.aerobarStack.clear()
        AerobarManager.isLoading = false
        AerobarManager.aerobarType = 0
    }

    @Test
    fun threeBarsPageOnATimerWrapRoundAndATouchStopsIt() {
        AerobarManager.addAerobars(listOf("a", "b", "c").map { AeroBarData(1).apply { setId(it) } }, false, true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        root.addView(EnhancedViewPager(activity).apply { id = R.id.viewpager_aerobar })
        root.addView(CircularFlowIndicator(activity).apply { id = R.id.aerobar_bottom_indicator })
        activity.setContentView(root)
        val controller = AeroBarPagerController(root, WeakReference(activity))
        controller.showAerobar(activity, false, AeroBarHelper.Type.TYPE_1, false, false)
        assertEquals(3, controller.adapter.count)
        assertEquals(View.VISIBLE, controller.indicator.visibility)

        // After the interval the next bar is shown and the manager learns the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(1, controller.viewPager.currentItem)
        assertEquals(1, AerobarManager.aerobarType)
        // Once a page settles on the last bar, the timer starts again and its next tick wraps to the first.
        controller.viewPager.setCurrentItem(2, false)
        assertEquals(2, AerobarManager.aerobarType)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(0, controller.viewPager.currentItem)
        assertEquals(0, AerobarManager.aerobarType)

        // A touch stops paging for good.
        val now = SystemClock.uptimeMillis()
        controller.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertTrue(controller.isPaused)
        assertTrue(AerobarManager.isLoading)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000))
        assertEquals(0, controller.viewPager.currentItem)
    }
}
