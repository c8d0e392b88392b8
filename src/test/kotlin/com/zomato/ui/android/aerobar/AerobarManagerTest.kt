/*
 * Exercises the AerobarManager singleton: adding bars, stacking them by id, removing them by type
 * or by instance, and notifying registered callbacks. The stack, callbacks and saved cart ids are
 * static, so @After clears all three. Updates are checked only after the main looper idles, so any
 * notification posted there has run by then.
 */
package com.zomato.ui.android.aerobar

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AerobarManagerTest {

    /**
     * Holds one entry per callback call, the switchMode flag it was given, in call order.
     */
    private val updates = mutableListOf<Boolean>()
    private val screen = object : AerobarCallback {
        override fun onAerobarUpdated(switchMode: Boolean) {
            updates += switchMode
        }
    }

    @After
    fun forget() {
        AerobarManager.aerobarStack.clear()
        AerobarManager.callbacks.clear()
        AerobarManager.savedCartIds.clear()
    }

    private fun bar(id: String?, type: Int = 1) = AeroBarData(type).apply { setId(id) }
    private fun ids() = AerobarManager.getAerobarList().map { it.id }

    @Test
    fun barsStackOncePerIdWithSavedCartsAtTheBottomAndScreensAreTold() {
        AerobarManager.addCallback(screen)
        // The empty id and the null entry never reach the stack; only order-1 and order-2 are
        // added.
        AerobarManager.addAerobars(listOf(bar("order-1"), bar(""), null, bar("order-2")), false, true)
        AerobarManager.addSavedCart(bar("cart-9", type = 5), "res-9", false)
        // The same id again replaces the old bar and goes on top.
        AerobarManager.addAerobar(bar("order-1"), false, false)
        shadowOf(Looper.getMainLooper()).idle()

        // The list runs from bottom to top: the saved cart sits lowest and the re-added order-1
        // comes last, at stack position 2.
        assertEquals(listOf("cart-9", "order-2", "order-1"), ids())
        assertEquals(2, AerobarManager.getAerobarList().last().itemPositionInStack)
        assertEquals(listOf(true, false, false), updates)
        assertFalse(AerobarManager.isSavedCartEmpty)

        // Removing by type reports just this call's removals.
        val removed = mutableListOf<AeroBarData?>(bar("stale"))
        // The passed list is cleared first, so the stale entry is gone and only the two type 1
        // bars are reported; true means at least one was removed.
        assertTrue(AerobarManager.removeAerobarsByType(1, removed))
        assertEquals(listOf("order-2", "order-1"), removed.map { it?.id })
        assertEquals(listOf("cart-9"), ids())
        assertFalse(AerobarManager.removeAerobarsByType(1, removed))
        assertEquals(emptyList<AeroBarData?>(), removed)

        // A bar not on the stack changes nothing and tells no one.
        AerobarManager.removeAerobar(bar("order-1"))
        AerobarManager.removeAerobar(AerobarManager.getAerobarList().single())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false, false, true), updates)
        assertEquals(emptyList<String>(), ids())
    }
}
