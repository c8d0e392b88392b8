package payments.zomato.utility.datakitutils.utils

/** Comma-separated values as sent in request headers. */
object CsvUtils {
    /** The entries of [list] joined by commas, with no spaces; an empty list gives "". */
    @JvmStatic
    fun getCSVFromList(list: List<String>): String = list.joinToString(",")
}
