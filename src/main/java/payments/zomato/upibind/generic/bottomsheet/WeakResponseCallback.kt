/*
 * Forwards a Retrofit result to a NetworkCallback held through a weak reference, and keeps a
 * direct listener as a second choice. A response with a body goes to onSuccess. A missing response
 * or body goes to onFailure with null.
 */
package payments.zomato.upibind.generic.bottomsheet

import com.zomato.commons.network.NetworkCallback
import com.zomato.commons.network.retrofit.BaseRetrofitCallback

import java.lang.ref.WeakReference

import retrofit2.Call
import retrofit2.Response

class WeakResponseCallback(val listenerRef: WeakReference<NetworkCallback<Any>>, val listener: NetworkCallback<Any>) : BaseRetrofitCallback<Any>() {

    override fun onResponseImpl(call: Call<Any>, response: Response<Any>?) {
        var callback = listenerRef.get()
        // Fall back to the listener passed in directly when the weak one is gone
        if (callback == null) {
            callback = WeakReference(listener).get()
        }

        // When neither callback is available, the result is dropped without notice.
        if (response == null || response.body() == null) {
            if (callback != null) {
                callback.onFailure(null)
            }
        } else {
            if (callback != null) {
                callback.onSuccess(response.body()!!)
            }
        }
    }

    /**
     * Network failures check only the weak reference, not the directly passed listener.
     */
    override fun onFailureImpl(call: Call<Any>, t: Throwable) {
        val callback = listenerRef.get()
        callback?.onFailure(null)
    }

}
