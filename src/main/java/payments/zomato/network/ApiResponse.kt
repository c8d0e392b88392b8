package payments.zomato.network

/**
 * What a payments call answered: the parsed body, or null when the call failed or its body was empty.
 */
class ApiResponse<T>(private val body: T?) {

    fun getBody(): T? = body
}
