/*
 * Loads the order history through Retrofit and reports the result to a View. fetchOrders starts a
 * call and keeps it in call, and the callback reports loading, the orders or an error. onDestroy
 * cancels the call and drops the view. Only the latest fetch is kept, because a new fetch cancels
 * the previous one.
 */
package com.library.zomato.ordering.order.history

import android.os.Bundle
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Fetches the past orders for the order history page [view]. */
class OrderHistoryPresenter(private var view: View?) {

    interface View {
        fun showLoading(show: Boolean)
        fun showOrders(orders: List<OrderItemCardData>)
        fun showError()
    }

    /**
     * The latest call, kept so that a new fetch or onDestroy can cancel it.
     */
    private var call: Call<OrderHistoryResponse>? = null

    /** Fetches the orders; string [arguments] of the page go along as query parameters. */
    fun fetchOrders(arguments: Bundle?) {
        call?.cancel()
        val params = HashMap<String, String>()
        // Values that aren't strings are skipped, because getString returns null for them; for
        // example, a key stored as an Int is not sent.
        arguments?.keySet()?.forEach { key -> arguments.getString(key)?.let { params[key] = it } }
        view?.showLoading(true)
        val newCall = RetrofitHelper.createRetrofitService(OrderHistoryService::class.java).getOrders(params)
        call = newCall
        newCall.enqueue(object : Callback<OrderHistoryResponse> {
            override fun onResponse(call: Call<OrderHistoryResponse>, response: Response<OrderHistoryResponse>) {
                val target = view ?: return
                target.showLoading(false)
                val orders = response.body()?.orders
                // A successful response without an orders list counts as an error, while an empty
                // list is shown as no orders.
                if (response.isSuccessful && orders != null) target.showOrders(orders) else target.showError()
            }

            override fun onFailure(call: Call<OrderHistoryResponse>, t: Throwable) {
                // A cancelled call, whether replaced by a newer fetch or stopped in onDestroy,
                // reports nothing, so it can't hide the newer fetch's progress.
                if (call.isCanceled) return
                view?.showLoading(false)
                view?.showError()
            }
        })
    }

    fun onDestroy() {
        call?.cancel()
        view = null
    }
}
