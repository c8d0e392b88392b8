/*
 * Checks InformationStripHelper.getStripHeight against the three CartButtonState flags and the
 * caller's optional height and reduced height. The flags are strip shown, cart shown and
 * full-width strip. The expected numbers are the pixel dimens listed in the class comment.
 */
package com.daldelia.quickdelivery.common.helpers

import com.daldelia.quickdelivery.ui.widgets.common.models.CartButtonState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bottom padding a screen leaves for the information strip and cart bar (values/dimens.xml at mdpi: cart bar 56, strip 30, full-width strip 52). */
@RunWith(RobolectricTestRunner::class)
class InformationStripHelperTest {

    /**
     * The flags go to CartButtonState in the order strip, cart, full width; both heights default
     * to null.
     */
    private fun height(strip: Boolean, cart: Boolean, fullWidth: Boolean, height: Int? = null, reduced: Int? = null) =
        InformationStripHelper.getStripHeight(CartButtonState(strip, cart, fullWidth), height, reduced)

    @Test
    fun aStripAboveTheCartIgnoresTheCallersHeights() {
        // A strip that is not full width gives fixed dimens whatever is passed: 56 + 30 = 86 with
        // the cart and 30 without, ignoring the 10 and the 20.
        assertEquals(56 + 30, height(strip = true, cart = true, fullWidth = false, height = 10, reduced = 20))
        assertEquals(30, height(strip = true, cart = false, fullWidth = false, height = 10, reduced = 20))
    }

    @Test
    fun aFullWidthStripOrNoStripUsesTheCallersHeightsOrTheDefaults() {
        // With a full-width strip, the reduced height of 40 stands in for the cart bar's 56 before
        // the strip's 52 is added. With no reduced height, 56 + 52 is used.
        assertEquals(40 + 52, height(strip = true, cart = true, fullWidth = true, reduced = 40))
        assertEquals(56 + 52, height(strip = false, cart = true, fullWidth = true))
        assertEquals(56, height(strip = false, cart = true, fullWidth = false))
        // With neither strip nor cart, the caller's height of 10 comes back as it is, and the
        // result is 0 when no height is given.
        assertEquals(10, height(strip = false, cart = false, fullWidth = false, height = 10, reduced = 20))
        assertEquals(0, height(strip = false, cart = false, fullWidth = false))
    }
}
