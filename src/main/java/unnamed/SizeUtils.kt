package unnamed

/**
 * A width and height packed into one long, as the layout code passes sizes around: the width's
 * float bits in the high 32 bits and the height's in the low 32 bits. For example, 2f and 3f
 * unpack again as 2f wide and 3f high.
 */
object SizeUtils {
    @JvmStatic
    fun createSize(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
