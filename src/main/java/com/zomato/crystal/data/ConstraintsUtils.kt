package com.zomato.crystal.data

/**
 * Packs layout constraints into the Long that measure policies take, in the layout of the
 * compose ui-unit Constraints value: two focus bits, then minWidth, minHeight, maxWidth + 1 and
 * maxHeight + 1 (0 for an unbounded maximum), the width taking as many bits as its size needs.
 */
object ConstraintsUtils {
    private const val INFINITY = Int.MAX_VALUE

    private const val MIN_FOCUS_WIDTH = 0x2
    private const val MAX_FOCUS_WIDTH = 0x3
    private const val MIN_FOCUS_HEIGHT = 0x1
    private const val MAX_FOCUS_HEIGHT = 0x0

    private const val MIN_FOCUS_BITS = 16
    private const val MAX_FOCUS_BITS = 18
    private const val MIN_NON_FOCUS_BITS = 15
    private const val MAX_NON_FOCUS_BITS = 13

    /**
     * Builds the constraints from [width] and [height] with [defaultsMask] telling which bounds
     * keep their default: bit 1 minWidth (0), bit 2 maxWidth (unbounded), bit 4 minHeight (0),
     * bit 8 maxHeight (unbounded). So (width, 0, 13) bounds only the maximum width and
     * (0, height, 7) only the maximum height.
     */
    @JvmStatic
    fun createConstraints(width: Int, height: Int, defaultsMask: Int): Long {
        val minWidth = if (defaultsMask and 1 != 0) 0 else width
        val maxWidth = if (defaultsMask and 2 != 0) INFINITY else width
        val minHeight = if (defaultsMask and 4 != 0) 0 else height
        val maxHeight = if (defaultsMask and 8 != 0) INFINITY else height
        return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
    }

    @JvmStatic
    fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        require(maxWidth >= minWidth && maxHeight >= minHeight && minWidth >= 0 && minHeight >= 0) {
            "Invalid constraints: width $minWidth..$maxWidth, height $minHeight..$maxHeight"
        }
        val widthBits = bitsNeededForSize(if (maxWidth == INFINITY) minWidth else maxWidth)
        val heightBits = bitsNeededForSize(if (maxHeight == INFINITY) minHeight else maxHeight)
        require(widthBits + heightBits <= 31) { "Can't represent a width of $maxWidth and height of $maxHeight" }
        val focus = when (widthBits) {
            MIN_NON_FOCUS_BITS -> MIN_FOCUS_HEIGHT
            MIN_FOCUS_BITS -> MIN_FOCUS_WIDTH
            MAX_NON_FOCUS_BITS -> MAX_FOCUS_HEIGHT
            else -> MAX_FOCUS_WIDTH
        }
        val maxWidthValue = if (maxWidth == INFINITY) 0 else maxWidth + 1
        val maxHeightValue = if (maxHeight == INFINITY) 0 else maxHeight + 1
        val minHeightOffset = 2 + widthBits
        val maxHeightOffset = minHeightOffset + 31
        return focus.toLong() or
            (minWidth.toLong() shl 2) or
            (maxWidthValue.toLong() shl 33) or
            (minHeight.toLong() shl minHeightOffset) or
            (maxHeightValue.toLong() shl maxHeightOffset)
    }

    private fun bitsNeededForSize(size: Int): Int = when {
        size < 0x1FFF -> MAX_NON_FOCUS_BITS
        size < 0x7FFF -> MIN_NON_FOCUS_BITS
        size < 0xFFFF -> MIN_FOCUS_BITS
        size < 0x3FFFF -> MAX_FOCUS_BITS
        else -> throw IllegalArgumentException("Can't represent a size of $size in Constraints")
    }
}
