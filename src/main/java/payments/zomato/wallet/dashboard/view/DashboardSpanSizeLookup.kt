package payments.zomato.wallet.dashboard.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives the dashboard grid the item at a position, from the page's adapter. */
class DashboardSpanSizeLookup(private val fragment: ZWalletDashboardFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? = fragment.adapter?.getItemOrNull(position)
}
