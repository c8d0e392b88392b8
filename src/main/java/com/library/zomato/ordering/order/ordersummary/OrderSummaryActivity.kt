/*
 * Shows one placed order as rows in an OrderSummaryAdapter. onCreate reads the intent extras,
 * builds the presenter and the adapter, and starts the first load. The presenter calls back
 * showLoading, showOrder and showError. Taps on bill lines travel from the bill row through
 * OrderSummaryHost, which forwards to onBillItemClicked here and may open a dialog of the order's
 * items. The activity holder made in onCreate is shared by the restaurant row and the bill
 * listener.
 */
package com.library.zomato.ordering.order.ordersummary

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.internal.DispatchingCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZTab
import com.library.zomato.ordering.deprecated.billInfo.BillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.menucart.views.ClickActionDispatcher
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryBillData
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryRestaurantData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.ArrayList

/**
 * The summary of one placed order (tab): its restaurant and bill. The order is loaded by
 * [presenter] with [orderParams] (tab_id from the intent); pulling down, or the retry button
 * after a failed load, reloads it. The support button starts the order's chat.
 */
class OrderSummaryActivity : AppCompatActivity(), OrderSummaryView {

    /** The page as its rows and the bill listener hold it. */
    open class ActivityHolder(val `this$0`: OrderSummaryActivity)

    /** The page as the restaurant row's tap reaches it. */
    class OrderSummaryActivityHolder(val activity: OrderSummaryActivity) : ActivityHolder(activity)

    /** The page as the adapter's interaction. */
    class AdapterInteractionImpl(val activity: OrderSummaryActivity) : OrderSummaryAdapter.Interaction

    /**
     * Set in onCreate before anything that reads it, including summaryHost and the refresh
     * listener.
     */
    lateinit var presenter: OrderSummaryPresenter

    /** The query parameters the order is loaded with. */
    val orderParams: HashMap<String, String> = HashMap()

    /**
     * Empty until onCreate, and still empty when the intent has no tab_id.
     */
    var tabId: String = ""
    var resId: Int = 0
    /**
     * These are filled from the extras in onCreate; the status fields below are not set anywhere
     * in this class.
     */
    var orderId: String? = null
    var sessionId: String? = null
    var trackingSource: String? = null
    var orderStatus: String? = null
    var deliveryStatus: String? = null
    var paymentStatus: String? = null

    /** What the restaurant row reads: the page reference and the loaded order. */
    val summaryHost: OrderSummaryPresenter
        get() = presenter

    private lateinit var adapter: OrderSummaryAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var retryView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_summary)
        val extras = intent?.extras
        // With no extras, tabId is "", resId is 0 and orderId falls back to tabId.
        tabId = extras?.getString(TAB_ID) ?: ""
        resId = extras?.getInt(RES_ID) ?: 0
        orderId = extras?.getString(ORDER_ID) ?: tabId
        sessionId = extras?.getString(SESSION_ID)
        trackingSource = extras?.getString(SOURCE)
        // tab_id is the only query parameter, and it is sent even when it is empty.
        orderParams[TAB_ID] = tabId

        // The presenter is made before the adapter and before any click or refresh listener that
        // can call it.
        presenter = OrderSummaryPresenter(this)
        val activityHolder = OrderSummaryActivityHolder(this)
        adapter = OrderSummaryAdapter(
            AdapterInteractionImpl(this),
            activityHolder,
            OrderSummaryHost(lazyOf(activityHolder))
        )

        findViewById<View>(R.id.order_summary_back).setOnClickListener(ClickDispatcher(this, 15))
        // Tapping the page's back and support buttons goes through dispatchers with kinds 15 and
        // 8; the support dispatcher is given this activity and no view.
        findViewById<View>(R.id.order_summary_support).setOnClickListener(ClickActionDispatcher(null, 8, this))
        findViewById<RecyclerView>(R.id.order_summary_recycler_view).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        progressBar = findViewById(R.id.order_summary_progress)
        swipeRefreshLayout = findViewById(R.id.order_summary_swipe_refresh)
        // Pull-to-refresh forces a reload, cancelling any load that is still running.
        swipeRefreshLayout.setOnRefreshListener { presenter.loadOrder(orderParams, true) }
        retryView = findViewById(R.id.order_summary_retry)
        // The retry button shown after a failed first load goes through DispatchingCallback kind
        // 6.
        retryView.setOnClickListener(DispatchingCallback(this, 6))

        // Not forced: if a load is already running it is kept instead of being started again.
        presenter.loadOrder(orderParams, false)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showLoading(show: Boolean) {
        if (show) retryView.visibility = View.GONE
        // During a pull-to-refresh the swipe spinner shows progress, so the progress bar stays
        // hidden. For example, a pull sets isRefreshing, then showLoading(true) keeps the bar
        // GONE, and showLoading(false) later stops the spinner.
        progressBar.visibility = if (show && !swipeRefreshLayout.isRefreshing) View.VISIBLE else View.GONE
        if (!show) swipeRefreshLayout.isRefreshing = false
    }

    override fun showError(message: String?) {
        // Retry appears only when no rows are shown; the toast appears on every error and falls
        // back to the generic message.
        if (adapter.itemCount == 0) retryView.visibility = View.VISIBLE
        Toast.makeText(this, message ?: getString(R.string.error_try_again), Toast.LENGTH_SHORT).show()
    }

    override fun showOrder(tab: ZTab) {
        val restaurant = tab.restaurant
        // resId comes from the loaded restaurant when there is one, otherwise it keeps the intent
        // value.
        if (restaurant != null) resId = restaurant.id
        val order = tab.order
        val rows = ArrayList<UniversalRvData>()
        // The restaurant row is always added, with a null name when the tab has no restaurant.
        rows.add(OrderSummaryRestaurantData(restaurant?.name, tab.deliveryMode))
        val billItems = order?.allOrderItem?.map { BillItemData(it.item_name, it.display_cost, it.type) }
        if (!billItems.isNullOrEmpty()) {
            // A non-empty billItems list means order is non-null here. The bill row is added only
            // when there are items, and it shows cancellation info when the order has cancellation
            // pop-up items.
            rows.add(OrderSummaryBillData(billItems, !order.cancellationPopUpItems.isNullOrEmpty()))
        }
        adapter.setData(rows)
    }

    override fun showPopUpItems(items: ArrayList<OrderItem>?) {
        // Shows the order's pop-up items under the taxes-and-charges title.
        showItemsDialog(getString(R.string.bill_taxes_and_charges), items)
    }

    override fun showCancellationCharges(title: String?, items: ArrayList<OrderItem>?) {
        showItemsDialog(title, items)
    }

    override fun openRestaurant(queryParams: String?, resId: Int, extras: Bundle) {
        // Writes query_params into the given bundle before opening the restaurant's menu with the
        // source "order_summary".
        extras.putString("query_params", queryParams)
        OrderSDK.openMenuCart(resId, this, extras, null, "order_summary")
    }

    /** A tap on a bill line; the grand total line shows the taxes and charges. */
    fun onBillItemClicked(billItemType: String?) {
        // Before the first load, presenter.tab is an empty tab, so order is null and no dialog
        // opens.
        if (billItemType == "grand_total") showPopUpItems(presenter.tab.order?.popUpItems)
    }

    private fun showItemsDialog(title: String?, items: ArrayList<OrderItem>?) {
        // No dialog opens for null or empty items, or once the activity is finishing.
        if (items.isNullOrEmpty() || isFinishing) return
        // Puts each item on its own line as its name, two spaces, then its cost, with missing
        // values left empty; for example, a name "Tax" and cost "₹10" give "Tax  ₹10".
        val message = items.joinToString("\n") { "${it.item_name.orEmpty()}  ${it.display_cost.orEmpty()}" }
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        /**
         * These keys name both the intent extras and, for TAB_ID, the query parameter of the load.
         */
        const val TAB_ID = "tab_id"
        const val RES_ID = "res_id"
        const val ORDER_ID = "order_id"
        const val SESSION_ID = "session_id"
        const val SOURCE = "source"

        /** A button of the page (for example "support") was tapped. */
        @JvmStatic
        fun trackButtonClick(tabId: String?, resId: Int, buttonType: String?) {
            // resId is sent as text, so a missing restaurant id is tracked as "0".
            JumboTracker.trackEvent("OrderSummaryButtonTapped", tabId, resId.toString(), buttonType, null)
        }

        /** A part of the summary (for example "restaurant_name") was tapped. */
        @JvmStatic
        fun trackSummaryTap(orderId: String?, sessionId: String?, element: String?) {
            JumboTracker.trackEvent("OrderSummaryTapped", orderId, sessionId, element, null)
        }
    }
}
