/*
 * Launches CrystalActivityV2 with a tabId extra and checks that it hosts CrystalFragmentV2 under
 * that class name as tag, with the tabId in its arguments. It also checks that the order switcher
 * becomes visible for a header click carrying two active orders. Headers are parsed from JSON with
 * the requested number of empty active_orders entries. settle advances the main looper by one
 * second so delayed work, such as animation steps, has run.
 */
package com.zomato.crystal.view

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.zomato.crystal.data.HeaderData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CrystalActivityV2Test {

    /**
     * For example, 2 gives active_orders [{},{}].
     */
    private fun header(orders: Int): HeaderData = Gson().fromJson(
        "{\"switch_order_data\":{\"active_orders\":[" + List(orders) { "{}" }.joinToString(",") + "]}}",
        HeaderData::class.java
    )

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theTrackingPageOpensForTheOrderAndItsHeaderSwitchesBetweenOrders() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CrystalActivityV2::class.java).putExtra("tabId", "tab-77")
        val activity = Robolectric.buildActivity(CrystalActivityV2::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("CrystalFragmentV2") as CrystalFragmentV2
        assertEquals("tab-77", page.requireArguments().getString("tabId"))
        // The !! fails the test if the fragment has no switcher view after setup.
        val switcher = page.orderSwitcherView!!
        assertEquals(View.GONE, switcher.visibility)

        // One order: nothing to switch to.
        page.handleHeaderClick(header(1))
        // A null header, like a single order, leaves the switcher hidden.
        page.handleHeaderClick(null)
        settle()
        assertEquals(View.GONE, switcher.visibility)

        page.handleHeaderClick(header(2))
        settle()
        assertEquals(View.VISIBLE, switcher.visibility)
        // Alpha 1 after settling means any fade-in has finished.
        assertEquals(1f, switcher.alpha)

        // A further click through onHeaderDataClicked, here with three orders, leaves the switcher
        // hidden after settling.
        page.onHeaderDataClicked(header(3))
        settle()
        assertEquals(View.GONE, switcher.visibility)
    }
}
