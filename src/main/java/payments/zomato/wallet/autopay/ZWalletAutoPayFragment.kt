/*
 * Binds the autopay page to ZWalletAutoPayVMImpl. The view model loads the page, and this fragment
 * observes its LiveData, drawing the snippets in a RecyclerView along with the overlay, messages
 * and actions, and showing the cancellation block as a child fragment. A cancel tap comes back
 * through onCancelButtonClicked and goes to the view model, whose answer arrives through the same
 * LiveData.
 */
package payments.zomato.wallet.autopay

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import payments.zomato.paymentkit.paymentmethodsv2.ResultObserver
import payments.zomato.paymentkit.promoforward.viewmodels.PromoForwardObserver
import payments.zomato.paymentkit.promoforward.views.UiUpdateObserver
import payments.zomato.wallet.commons.data.ZWalletAutopayCancellationViewData
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.dashboard.view.DashboardRenderer

/**
 * The wallet autopay page: its snippets, the autopay cancellation block under them (a
 * [WalletAutoPayCancelFragment]) and the page overlay. Its arguments carry the page's
 * [ZWalletAPIData] ("init_model").
 */
class ZWalletAutoPayFragment : LazyStubFragment(), WalletAutoPayCancelFragment.Listener {

    /**
     * The factory runs only when no view model is stored for this fragment yet; later lookups
     * return the stored one, so "init_model" is read from the arguments once per view model.
     */
    val viewModel: ZWalletAutoPayVMImpl by lazy {
        val initData = arguments?.getSerializable("init_model") as? ZWalletAPIData
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The cast holds because the only class ever requested here is ZWalletAutoPayVMImpl.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ZWalletAutoPayVMImpl(
                RetrofitHelper.createService(ZWalletAutoPayService::class.java, "Zomato"),
                initData
            ) as T
        }).get(ZWalletAutoPayVMImpl::class.java)
    }

    var adapter: UniversalAdapter? = null
    var recyclerView: RecyclerView? = null
    var nitroOverlay: BaseNitroOverlay<NitroOverlayData>? = null

    override fun getLayoutResourceId(): Int = R.layout.fragment_zwallet_autopay

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        nitroOverlay = view.findViewById(R.id.overlay)
        adapter = UniversalAdapter(listOf(DashboardRenderer()))
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ZWalletAutoPayFragment.adapter
        }

        viewModel.run {
            // Case 7 shows the items, branch 11 a message, 22 runs an action; any observer number
            // above 6 sets the overlay.
            itemsLD.observe(viewLifecycleOwner, UiUpdateObserver(this@ZWalletAutoPayFragment, 7))
            messageLD.observe(viewLifecycleOwner, ResultObserver(this@ZWalletAutoPayFragment, 11))
            actionLD.observe(viewLifecycleOwner, ObserverDispatcher(this@ZWalletAutoPayFragment, 22))
            overlayLD.observe(viewLifecycleOwner, PromoForwardObserver(this@ZWalletAutoPayFragment, 7))
            cancellationLD.observe(viewLifecycleOwner) { showCancellation(it) }
        }
        // The page loads only on first creation; on recreation the kept view model's LiveData
        // hands its last values to the new observers.
        if (savedInstanceState == null) {
            viewModel.retry()
        }
    }

    private fun showCancellation(data: ZWalletAutopayCancellationViewData?) {
        val fm = childFragmentManager
        val current = fm.findFragmentByTag(WalletAutoPayCancelFragment.TAG)
        // A null value, as after a load whose snippets hold no cancellation block, removes any
        // block still shown.
        if (data == null) {
            current?.let { fm.beginTransaction().remove(it).commitAllowingStateLoss() }
            return
        }
        // Each non-null value swaps in a new child with that data. commitAllowingStateLoss does
        // not throw if state was already saved, at the cost of the change being missing from that
        // saved state.
        fm.beginTransaction()
            .replace(R.id.cancel_container, WalletAutoPayCancelFragment.newInstance(data), WalletAutoPayCancelFragment.TAG)
            .commitAllowingStateLoss()
    }

    override fun onCancelButtonClicked(data: ZWalletAutopayCancellationViewData?) {
        viewModel.cancelAutoPay(data)
    }
}
