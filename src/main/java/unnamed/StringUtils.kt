package unnamed

import com.library.zomato.ordering.location.LocationFacade

object StringUtils {
    /** [prefix] followed by [value]; a null reads "null". */
    @JvmStatic
    fun concat(prefix: String?, value: Any?): String = prefix + value

    /** [prefix] followed by [value]; [capacity] only sizes the builder. */
    @JvmStatic
    fun concat(capacity: Int, prefix: String?, value: Int): String =
        StringBuilder(capacity).append(prefix).append(value).toString()

    @JvmStatic
    fun concatWithInt(capacity: Int, prefix: String?, value: Int): String = concat(capacity, prefix, value)

    @JvmStatic
    fun appendInt(capacity: Int, prefix: String?, value: Int): String = concat(capacity, prefix, value)

    /** The total of the given sizes. */
    @JvmStatic
    fun sum(vararg values: Int): Int = values.sum()

    /** The title of the app location that [helpers] hold, "" when there is none. */
    @JvmStatic
    fun getLocationTitle(helpers: LocationFacade.LocationHelpers): String = helpers.getCurrentLocationString()

    /** The app location as an event's value: its title, "" when there is none. */
    @JvmStatic
    fun describeLocation(helpers: LocationFacade.LocationHelpers): String = helpers.getCurrentLocationString()
}
