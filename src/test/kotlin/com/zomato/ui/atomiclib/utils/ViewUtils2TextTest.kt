/*
 * Checks two text helpers: truncateWithEllipsis, which wraps text in a prefix and suffix, and
 * decodeHexEntity, which turns hex digits into a single character.
 */
package com.zomato.ui.atomiclib.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewUtils2TextTest {

    @Test
    fun truncateWithEllipsisKeepsShortTextAndCutsLongText() {
        assertEquals("", truncateWithEllipsis(5, null, "(", ")"))
        assertEquals("(abc)", truncateWithEllipsis(5, "abc", "(", ")"))
        // With a limit of 5, eight letters keep their first four plus three dots, and the result
        // is then wrapped.
        assertEquals("(abcd...)", truncateWithEllipsis(5, "abcdefgh", "(", ")"))
        // A limit equal to the length still cuts.
        assertEquals("ab...", truncateWithEllipsis(3, "abc", "", ""))
    }

    @Test
    fun decodeHexEntityGivesTheCharacterOrNothing() {
        assertEquals("\u20B9", decodeHexEntity("20B9"))
        assertEquals("", decodeHexEntity("zz"))
        assertEquals("", decodeHexEntity(null))
    }
}
