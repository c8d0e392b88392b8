/*
 * Ignores the given RecyclerView and sets the fragment's view model to loading.
 */
package payments.zomato.wallet.dashboard.view

import androidx.recyclerview.widget.RecyclerView

internal class SuccessStateListener(private val fragment: ZWalletDashboardFragment) : Function1<RecyclerView, Unit> {
    override fun invoke(recyclerView: RecyclerView) {
        fragment.viewModel.setLoading(true)
    }
}
