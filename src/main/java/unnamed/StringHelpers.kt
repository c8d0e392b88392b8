package unnamed

/** Joins the parts in order; a null part reads "null", as string concatenation does. */
object StringHelpers {
    @JvmStatic
    fun concat(vararg parts: String?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }
}
