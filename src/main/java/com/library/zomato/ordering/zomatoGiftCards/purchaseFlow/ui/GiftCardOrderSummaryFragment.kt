/*
 * Shows a gift card order's summary as a list. It builds its own PurchaseGiftVMImpl with a fresh
 * GiftCardRepository and no init model, and binds the header, error state, bottom button, rows and
 * progress LiveData to observers that are handed this fragment. It ends by asking the view model
 * for the summary of the order id in the arguments. The rows get their backgrounds and corner
 * radii from GiftCardOrderSummaryStyleProvider through a ScrollHelper decoration. The views are
 * looked up first, so they exist before any observer or the fetch runs.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.d
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher
import com.library.zomato.ordering.menucart.views.LiveDataObserver
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardService
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepository
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftVMImpl
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

/**
 * The summary of a gift card order (its id under "KEY_ORDER_ID"): polled after the payment until the
 * server has it, then shown as snippets with the page header, a FAQ button and a bottom button.
 */
class GiftCardOrderSummaryFragment : ZomatoFragment() {

    var viewModel: PurchaseGiftVMImpl? = null
    var adapter: UniversalAdapter? = null
    var back: View? = null
    var title: ZTextView? = null
    var viewFaq: ZButton? = null
    var recyclerView: RecyclerView? = null
    var noContentView: NoContentView? = null
    var bottomContainer: View? = null
    var actionButton: ZButton? = null
    var progressBar: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_gift_card_order_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        back = view.findViewById(R.id.toolbar_arrow_back)
        title = view.findViewById(R.id.header_title)
        viewFaq = view.findViewById(R.id.right_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        bottomContainer = view.findViewById(R.id.bottom_container)
        actionButton = view.findViewById(R.id.bottomButton)
        noContentView = view.findViewById(R.id.no_content_view)
        progressBar = view.findViewById(R.id.progress_bar)

        // The init model is null because this page needs only the order id. The factory runs only
        // if no view model exists yet for this fragment.
        val vm = ViewModelProvider(
            this,
            PurchaseGiftVMImpl.ViewModelFactory(
                GiftCardRepository(RetrofitHelper.createService(GiftCardService::class.java, "Zomato")),
                null
            )
        )[PurchaseGiftVMImpl::class.java]
        viewModel = vm

        // The adapter is built only when an activity is attached; otherwise it stays null and the
        // list stays empty.
        activity?.let {
            adapter = UniversalAdapter(
                ZomatoHomeSnippetHelper.createHomeSnippets(
                    SnippetInteractionProvider(it, "key_interaction_source_gift_cards")
                )
            )
        }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // Added once per view creation. Each onCreateView inflates a new RecyclerView, so
        // decorations do not stack up.
        recyclerView?.addItemDecoration(ScrollHelper(GiftCardOrderSummaryStyleProvider(this)))

        // Retry polls the summary again.
        noContentView?.setOnRefreshClickListener(d(this, 11))

        // Every observer uses viewLifecycleOwner, so it stops with this view and is attached again
        // with the next one.
        vm.headerDataLD.observe(viewLifecycleOwner, LiveDataObserver(this, 25))
        vm.errorState.observe(viewLifecycleOwner, ViewObserver(this, 20))
        vm.getButtonDataLD().observe(viewLifecycleOwner, ResultObserver(this, 26))
        vm.rvItemsLD.observe(viewLifecycleOwner, CallbackDispatcher(this, 28))
        vm.getProgressLD().observe(viewLifecycleOwner, ObserverDispatcher(this, 13))

        // Runs on every onViewCreated, so a recreated view calls fetchOrderSummary again. A
        // missing "KEY_ORDER_ID" passes null on to the view model.
        vm.fetchOrderSummary(arguments?.getString("KEY_ORDER_ID"))
    }
}
