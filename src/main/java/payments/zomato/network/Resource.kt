package payments.zomato.network

/**
 * A value of the payments kit loaded from the network, with the state of its loading.
 */
data class Resource<out T>(
    @JvmField val status: Status,
    @JvmField val data: T?,
    @JvmField val message: String?
) {

    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    companion object {
        /** The data a loading state starts with: none. */
        @JvmField
        val DEFAULT_DATA: Nothing? = null

        @JvmField
        val LOADING: Status = Status.LOADING

        /** A state of [status] with no data. */
        @JvmStatic
        fun build(status: Status): Resource<Nothing> = Resource(status, null, null)

        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        @JvmOverloads
        fun error(message: String? = null): Resource<Nothing> = Resource(Status.ERROR, null, message)

        @JvmStatic
        fun <T> error(message: String? = null, data: T?): Resource<T> = Resource(Status.ERROR, data, message)

        @JvmStatic
        fun loading(): Resource<Nothing> = Resource(Status.LOADING, null, null)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
