/*
 * Shows the user's past orders in a list driven by OrderHistoryPresenter. onViewCreated wires up
 * the views, creates the view model with this fragment as its listener and starts the first fetch
 * with the fragment's arguments. The presenter calls back showLoading, showOrders and showError,
 * and the view model's refreshOrders fetches again through the same presenter. onDestroyView drops
 * the presenter and the views, so callbacks and refresh requests that arrive while no view exists
 * do nothing.
 */
package com.library.zomato.ordering.order.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.obp.ObpClickListener
import com.library.zomato.ordering.order.history.recyclerview.OrderHistoryAdapter
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity

/**
 * The user's past orders. A tap on an order opens its summary; after a failed load the retry
 * button fetches again with the fragment's arguments ([ObpClickListener] kind 11).
 */
class OrderHistoryFragment : Fragment(), OrderHistoryPresenter.View, OrderHistoryAdapter.Listener,
    OrderHistoryViewModel.Listener {

    /**
     * Non-null only between onViewCreated and onDestroyView; a new presenter is made each time the
     * view is created.
     */
    var presenter: OrderHistoryPresenter? = null
        private set

    private val adapter = OrderHistoryAdapter(this)
    private var progressBar: ProgressBar? = null
    private var retryView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.order_history_progress)
        retryView = view.findViewById<View>(R.id.order_history_retry).also {
            it.setOnClickListener(ObpClickListener(this, 11))
        }
        view.findViewById<RecyclerView>(R.id.order_history_recycler_view).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        val listener: OrderHistoryViewModel.Listener = this
        // The provider's result isn't kept: the call only makes sure the view model exists, scoped
        // to this fragment, with this fragment as its listener. When the view is created again,
        // the provider returns the existing view model and the factory isn't called.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = OrderHistoryViewModel(listener) as T
        })[OrderHistoryViewModel::class.java]
        presenter = OrderHistoryPresenter(this).also { it.fetchOrders(arguments) }
    }

    override fun onDestroyView() {
        // Cancels the running fetch and detaches this view, so a late response isn't delivered to
        // views that have been released.
        presenter?.onDestroy()
        presenter = null
        progressBar = null
        retryView = null
        super.onDestroyView()
    }

    override fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
        // Only showing the progress hides the retry button; hiding it leaves showError to decide
        // whether retry appears.
        if (show) retryView?.visibility = View.GONE
    }

    override fun showOrders(orders: List<OrderItemCardData>) {
        adapter.setItems(orders)
    }

    override fun showError() {
        // Retry appears only when no orders are shown, so a failed reload keeps the earlier list
        // and shows no retry.
        if (adapter.itemCount == 0) retryView?.visibility = View.VISIBLE
    }

    override fun refreshOrders() {
        // After onDestroyView the presenter is null and the request is dropped.
        presenter?.fetchOrders(arguments)
    }

    override fun onOrderItemClicked(position: Int, item: OrderItemCardData) {
        // A null tabId is passed on as it is; OrderSummaryActivity then reads a missing tab id as
        // an empty string.
        val context = context ?: return
        startActivity(Intent(context, OrderSummaryActivity::class.java).putExtra(OrderSummaryActivity.TAB_ID, item.tabId))
    }
}
