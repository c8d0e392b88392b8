package com.library.zomato.ordering.utils

/** Packs a width and a height in dp into the one Long a DpSize holds. */
object DpSizeUtils {

    /** [width]'s float bits in the high 32 bits, [height]'s in the low 32 (as [OrderingUtils2.packDpSize]). */
    @JvmStatic
    fun createDpSize(width: Float, height: Float): Long =
        (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
}
