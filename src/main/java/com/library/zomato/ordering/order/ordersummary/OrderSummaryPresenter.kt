package com.library.zomato.ordering.order.ordersummary

import com.library.zomato.ordering.data.ZTab
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryResponse
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference

/**
 * Loads the order of the summary page and hands it to the page held in [viewRef]. [tab] is the
 * last order loaded (an empty tab until then).
 */
class OrderSummaryPresenter(view: OrderSummaryView) {

    val viewRef: WeakReference<OrderSummaryView> = WeakReference(view)

    /** The same page reference, as the bill clicks read it. */
    val viewReference: WeakReference<OrderSummaryView>
        get() = viewRef

    var tab: ZTab = ZTab()

    /** The loaded order, or null before the first load. */
    val zTab: ZTab?
        get() = if (loaded) tab else null

    private var loaded = false
    private var call: Call<OrderSummaryResponse>? = null

    /**
     * Loads the order for [params]. A load already running is kept unless [forceRefresh] asks
     * for a new one.
     */
    fun loadOrder(params: HashMap<String, String>, forceRefresh: Boolean) {
        if (call != null && !forceRefresh) return
        call?.cancel()
        viewRef.get()?.showLoading(true)
        val newCall = RetrofitHelper.createRetrofitService(OrderSummaryService::class.java).getOrderSummary(params)
        call = newCall
        newCall.enqueue(object : Callback<OrderSummaryResponse> {
            override fun onResponse(call: Call<OrderSummaryResponse>, response: Response<OrderSummaryResponse>) {
                this@OrderSummaryPresenter.call = null
                val view = viewRef.get() ?: return
                view.showLoading(false)
                val loadedTab = response.body()?.tab
                if (response.isSuccessful && loadedTab != null) {
                    tab = loadedTab
                    loaded = true
                    view.showOrder(loadedTab)
                } else {
                    view.showError(response.body()?.message)
                }
            }

            override fun onFailure(call: Call<OrderSummaryResponse>, t: Throwable) {
                if (this@OrderSummaryPresenter.call === call) this@OrderSummaryPresenter.call = null
                if (call.isCanceled) return
                val view = viewRef.get() ?: return
                view.showLoading(false)
                view.showError(null)
            }
        })
    }

    fun onDestroy() {
        call?.cancel()
        call = null
    }
}
