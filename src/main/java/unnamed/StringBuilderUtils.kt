package unnamed

object StringBuilderUtils {
    /** A builder that starts with [start]. */
    @JvmStatic
    fun newBuilder(start: String?): StringBuilder = StringBuilder().append(start)
}
