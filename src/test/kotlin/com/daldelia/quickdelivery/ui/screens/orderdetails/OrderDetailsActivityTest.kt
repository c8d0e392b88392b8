package com.daldelia.quickdelivery.ui.screens.orderdetails

import android.content.ComponentName
import android.content.Intent
import com.application.zomato.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class OrderDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent) = Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup().get()

    @Test
    fun theOrderPageOpensWithTheLaunchersIdsAndHomeLeavesIt() {
        // Opened the way a quick-delivery link does: the screen the manifest registers.
        val intent = Intent().setComponent(ComponentName(app, OrderDetailsActivity::class.java))
        assertEquals(OrderDetailsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)

        val activity = open(Intent(intent).putExtra("order_id", "ORD-5").putExtra("cart_id", "CART-2"))
        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as OrderDetailsFragment
        assertEquals("ORD-5", page.requireArguments().getString("order_id"))
        assertEquals("CART-2", page.requireArguments().getString("cart_id"))
        assertTrue(page.binding.root.isAttachedToWindow)
        assertEquals(app.getString(R.string.qd_order_detail_title), activity.supportActionBar?.title)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.container))
        assertFalse(activity.isFinishing)
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageOpenedWithoutExtrasStillGetsArguments() {
        val page = open(Intent(app, OrderDetailsActivity::class.java))
            .supportFragmentManager.findFragmentById(R.id.container) as OrderDetailsFragment
        assertTrue(page.requireArguments().isEmpty)
    }
}
