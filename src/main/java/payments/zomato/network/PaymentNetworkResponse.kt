package payments.zomato.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The envelope of a payments API response: the payload under the key "response". */
open class PaymentNetworkResponse<T> : Serializable {

    @SerializedName("response")
    @get:JvmName("response")
    @set:JvmName("response")
    var response: T? = null

    fun getResponse(): T? = response

    val payload: T?
        get() = response

    /** Same as [response]. */
    val data: T?
        get() = response

    /** Same as [response]. */
    fun result(): T? = response
}
