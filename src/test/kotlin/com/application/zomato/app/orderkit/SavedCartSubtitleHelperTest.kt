/*
 * Robolectric test of SavedCartSubtitleHelper, whose output depends on the bar style stored in
 * shared preferences under "aerobaruiconfig". Each helper is built only after that preference is
 * written and the static AeroBarConstants.aerobarUiType is cleared, and both are cleared again
 * after each test. The test checks that the "aerobar_type_2" style gives the cart's own subtitle
 * with an icon, or "View cart" when the subtitle is missing or blank, while the other style and no
 * style give null.
 */
package com.application.zomato.app.orderkit

import com.library.zomato.ordering.db.SavedCart
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.android.aerobar.AeroBarConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedCartSubtitleHelperTest {

    @After
    fun forget() {
        // Both the preference and the static field live beyond one test, so they are reset here to
        // keep later tests in the same process from seeing this style.
        SharedPrefsHelper.saveString("aerobaruiconfig", null)
        AeroBarConstants.aerobarUiType = null
    }

    /** The bar style as AerobarApiCallback stores it from the server's config. */
    private fun helperForStyle(style: String?): SavedCartSubtitleHelper {
        SharedPrefsHelper.saveString("aerobaruiconfig", style)
        // Cleared so each helper starts from the same static state, whatever an earlier helper
        // left there.
        AeroBarConstants.aerobarUiType = null
        return SavedCartSubtitleHelper()
    }

    @Test
    fun onlyNewStyleBarsGetASubtitleWithTheRemoveIconAndBlankOnesFallBack() {
        val styled = helperForStyle("aerobar_type_2")
        // The !! fails the test at once if this style yields no subtitle.
        val own = styled.createSubtitleText(SavedCart(subtitle = "2 items from Cafe Lota"))!!
        assertEquals("2 items from Cafe Lota", own.text)
        // The red remove icon (size 30) goes with the text.
        assertEquals(listOf("e875" to 30), listOfNotNull(own.prefixIcon, own.suffixIcon).map { it.code to it.fontSize })
        // Exactly one of the prefix and suffix icons is set, so the tint is read from whichever
        // one is present.
        assertEquals("red", (own.prefixIcon ?: own.suffixIcon)?.color?.tint)
        // A subtitle of only spaces counts as blank and gets the same fallback text as a cart with
        // no subtitle.
        assertEquals("View cart", styled.createSubtitleText(SavedCart(subtitle = "  "))?.text)
        assertEquals("View cart", styled.createSubtitleText(SavedCart())?.text)

        // With the other style, or with no stored style, the helper returns null even when the
        // cart has a subtitle.
        assertNull(helperForStyle("aerobar_type_1").createSubtitleText(SavedCart(subtitle = "2 items")))
        assertNull(helperForStyle(null).createSubtitleText(SavedCart(subtitle = "2 items")))
    }
}
