/*
 * Checks InformationRuleSetResolver.findMatchingRuleSet, which picks the band whose bounds hold
 * the cart total and fills the band's %d with what is still missing up to its upper bound. The
 * bands here are 0–100, 100–200 and an equal-bounds band at 250. That leaves a gap from 200 to 250
 * and nothing above 250.
 */
package com.daldelia.quickdelivery.common.helpers

import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InformationRuleSetResolverTest {

    /**
     * Builds one band with only a title and its lower and upper bounds; the title is a format
     * string.
     */
    private fun band(lower: Float, upper: Float, title: String) =
        InformationRuleSet(title = TextData(text = title), lowerMov = lower, upperMov = upper)

    /**
     * The set's own title is the fallback when no band holds the total.
     */
    private val info = InformationRuleSet(
        title = TextData(text = "Free delivery unlocked"),
        ruleSet = listOf(
            band(0F, 100F, "Add %d more for free delivery"),
            band(100F, 200F, "Add %d more for a gift"),
            band(250F, 250F, "Exactly %d to go")
        )
    )

    @Test
    fun cartTotalPicksItsBandAndTellsTheAmountStillMissing() {
        // 150.5 falls in the 100–200 band, at index 1. What is missing is 200 - 150.5 = 49.5,
        // which shows as 49, so the fraction is dropped, not rounded up.
        val strip = InformationRuleSetResolver.findMatchingRuleSet(150.5F, info)!!
        assertEquals(1, strip.ruleIndex)
        assertEquals("Add 49 more for a gift", strip.title?.text)
        assertEquals(100F to 200F, strip.lowerMov to strip.upperMov)
        // The band itself keeps its format string for the next total.
        assertEquals("Add %d more for a gift", info.ruleSet!![1].title?.text)
    }

    @Test
    fun bandsWithEqualBoundsOrNoMatchingBand() {
        // An equal-bounds band matches its exact price only.
        val exact = InformationRuleSetResolver.findMatchingRuleSet(250F, info)!!
        // The equal-bounds band at 250 matches a total of exactly 250, with 250 - 250 = 0 still
        // missing.
        assertEquals(2, exact.ruleIndex)
        assertEquals("Exactly 0 to go", exact.title?.text)

        // No band matches: the whole set's own title is shown, if it has one.
        assertEquals("Free delivery unlocked", InformationRuleSetResolver.findMatchingRuleSet(300F, info)?.title?.text)
        // A title of one space counts as none, so the result is null rather than a strip with a
        // blank title.
        assertNull(InformationRuleSetResolver.findMatchingRuleSet(300F, info.copy(title = TextData(text = " "))))

        // No total yet: no strip.
        assertNull(InformationRuleSetResolver.findMatchingRuleSet(null, info))
    }
}
