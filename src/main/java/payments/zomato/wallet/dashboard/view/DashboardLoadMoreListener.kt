/*
 * Connects the universal adapter's paging to the dashboard fragment's view model. The adapter asks
 * canLoadMore, which reads the view model's hasMore, then calls onLoadMore, which forwards to
 * getLoadMoreData. That call returns early while a load runs or when hasMore is false.
 */
package payments.zomato.wallet.dashboard.view

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider

/** Asks the dashboard for its next page when the list nears its end and more exists, with a progress row. */
class DashboardLoadMoreListener(private val fragment: ZWalletDashboardFragment) : UniversalAdapter.LoadMoreCallback {

    override fun getLoadMoreThreshold(): Int = 5

    /**
     * The progress row is a full-width frame holding a wrap-content spinner centered by gravity,
     * so the spinner sits in the middle of the row instead of stretching across it.
     */
    override fun createLoadMoreView(ctx: Context): ViewHolderProvider {
        val container = FrameLayout(ctx).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        container.addView(
            ProgressBar(ctx),
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        return ViewHolderProvider(container)
    }

    override fun onLoadMore(loadingType: Any?) = fragment.viewModel.getLoadMoreData()

    override fun canLoadMore(): Boolean = fragment.viewModel.hasMore
}
