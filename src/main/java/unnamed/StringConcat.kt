package unnamed

object StringConcat {
    /** [prefix] followed by [value]; a null reads "null". */
    @JvmStatic
    fun concat(prefix: String?, value: String?): String = prefix + value
}
