package payments.zomato.wallet.dashboard.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A pull on the dashboard reloads it. */
class DashboardRefreshListener(private val fragment: ZWalletDashboardFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.onPullToRefresh()
    }
}
