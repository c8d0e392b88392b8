package com.zomato.commons.network

/**
 * A value loaded from the network or a store, with the state of its loading.
 */
data class Resource<out T>(
    @JvmField val status: Status,
    @JvmField val data: T?,
    @JvmField val message: String?
) {

    /** The [message] of an error, under the name some callers read it by. */
    val errorMessage: String? get() = message

    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    companion object {
        /** The data a Resource carries before any has loaded: none. */
        val defaultData: Nothing? = null

        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /** An error with no data (a Resource of any type, since it holds none). */
        @JvmStatic
        @JvmOverloads
        fun error(message: String? = null): Resource<Nothing> = Resource(Status.ERROR, null, message)

        /** An error with no data, typed for callers that name the type: `Resource.error<List<Tab>>()`. */
        @JvmStatic
        @JvmName("typedError")
        fun <T> error(message: String? = null): Resource<T> = Resource(Status.ERROR, null, message)

        @JvmStatic
        fun <T> error(message: String? = null, data: T?): Resource<T> = Resource(Status.ERROR, data, message)

        @JvmStatic
        fun <T> errorWithData(data: T?, message: String?): Resource<T> = Resource(Status.ERROR, data, message)

        /** Loading, with no data yet. */
        @JvmStatic
        fun loading(): Resource<Nothing> = Resource(Status.LOADING, null, null)

        /** Loading with no data yet, typed for callers that name the type. */
        @JvmStatic
        @JvmName("typedLoading")
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
