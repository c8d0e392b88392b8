package com.library.zomato.ordering.feed.model.action

import androidx.compose.ui.geometry.c
import androidx.compose.ui.geometry.d
import androidx.compose.ui.geometry.f

/**
 * Helpers over packed geometry values: a text range packs its start into the high 32 bits and its end
 * into the low 32 bits of a long; offsets and sizes are packed as two floats the same way.
 */
object GeometryUtils {

    /** Packs a (possibly reversed) text range; start may exceed end. Both ends must not be negative. */
    @JvmStatic
    fun textRange(start: Int, end: Int): Long {
        require(start >= 0 && end >= 0) { "start and end cannot be negative. [start: $start, end: $end]" }
        return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
    }

    /** The rectangle whose top-left corner is the packed [offset] and whose extent is the packed [size]. */
    @JvmStatic
    fun rectOf(offset: Long, size: Long): d {
        val left = c.e(offset)
        val top = c.f(offset)
        return d(left, top, left + f.d(size), top + f.b(size))
    }
}
