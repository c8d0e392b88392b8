/*
 * Shows the user's gift card order history as a paged list. onViewCreated binds views and gets a
 * PurchaseGiftViewModel through a factory built on a GiftCardRepository over a Retrofit
 * GiftCardService. It then builds a UniversalAdapter whose snippet interactions also send
 * analytics, observes the view model's LiveData and starts the first NORMAL fetch.
 * LoadMoreCallback asks for LOAD_MORE pages while the view model reports more data, and the
 * no-content retry button repeats a NORMAL fetch. Views, adapter and view model are nullable, so
 * every use goes through safe calls.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.library.zomato.ordering.home.SearchLoadMoreRenderer
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.views.LiveDataObserver
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardService
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepository
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftViewModel
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftViewModelImpl
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.recyclerview.LoadMoreListener
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import kotlin.jvm.internal.t

class GiftCardOrderHistoryFragment : ZomatoFragment() {
    companion object GiftCardOrderHistoryCompanion

    var toolbarArrowBack: ZIconFontTextView? = null
    var headerTitle: ZTextView? = null
    var historyRecyclerView: ZTouchInterceptRecyclerView? = null
    var adapter: UniversalAdapter? = null
    var noContentView: NoContentView? = null
    var progressView: ZProgressView? = null
    /**
     * Stays null until onViewCreated; calls through it before then do nothing.
     */
    var viewModel: PurchaseGiftViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_gift_card_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        headerTitle = view.findViewById(R.id.header_title)
        historyRecyclerView = view.findViewById(R.id.history_recycler_view)
        view.findViewById<ZButton>(R.id.bottomButton)
        noContentView = view.findViewById(R.id.no_content_view)
        progressView = view.findViewById(R.id.pbGiftHistory)

        // A ViewModelProvider scoped to this fragment returns the existing instance across
        // configuration changes, so the factory, repository and service are only used when no
        // instance exists yet.
        viewModel =
            ViewModelProvider(
                this,
                PurchaseGiftViewModelImpl.PurchaseGiftVMFactory(
                    GiftCardRepository(
                        RetrofitHelper.createService(
                            GiftCardService::class.java,
                            "Zomato"
                        )
                    )
                )
            )[PurchaseGiftViewModelImpl::class.java]

        // If the fragment is not attached, activity is null and this block is skipped. The adapter
        // then stays null, so the recycler gets no adapter and the spacing decoration below is not
        // added.
        activity?.let { safeActivity ->
            val universalRVItems =
                ZomatoHomeSnippetHelper.createHomeSnippets(
                    object : SnippetInteractionProvider(
                        safeActivity,
                        "key_interaction_source_gift_cards"
                    ) {
                        // Keeps the base status-click handling and then also tracks the clicked
                        // item, which may be null.
                        override fun onOrderHistoryType1SnippetStatusClicked(
                            itemData: ZOrderHistorySnippetType1Data?
                        ) {
                            super.onOrderHistoryType1SnippetStatusClicked(itemData)
                            trackAnalytics(itemData)
                        }
                    }
                )
            // The load-more listener drives paging, and the footer listener gets this fragment as
            // its host.
            adapter =
                UniversalAdapter(universalRVItems).apply {
                    setLoadMoreListener(LoadMoreCallback())
                    setFooterListener(GiftCardFooterListener(this@GiftCardOrderHistoryFragment))
                }
        }

        historyRecyclerView?.let {
            it.layoutManager =
                SpanLayoutConfigGridLayoutManager(
                context
            )
        }
        historyRecyclerView?.adapter = adapter

        // The spacing configuration is given the base spacing dimension and the adapter, so it is
        // only added when an adapter exists.
        adapter?.let { safeAdapter ->
            historyRecyclerView?.addItemDecoration(
                ItemDecorationProvider(
                    (
                        GifCardsSpacingConfiguration(
                            ResourceHelper.getDimen(
                                R.dimen.sushi_spacing_base
                            ),
                            safeAdapter
                        )
                        )
                )
            )
        }

        // Retry runs a fresh NORMAL fetch, not a LOAD_MORE page.
        noContentView?.setActionButton(
            getString(R.string.retry_generic),
            View.OnClickListener { viewModel?.fetchData(RequestType.NORMAL) }
        )
        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so a recreated
        // view does not stack duplicate observers. They are attached before the first fetch below.
        viewModel?.rvItemsLD?.observe(viewLifecycleOwner, LiveDataObserver(this, 24))
        viewModel?.headerData?.observe(viewLifecycleOwner, ResultObserver(this, 25))
        viewModel?.progressLD?.observe(viewLifecycleOwner, ObserverDispatcher(this, 12))
        viewModel?.counterLD?.observe(viewLifecycleOwner, ViewObserver(this, 19))
        viewModel?.fetchData(RequestType.NORMAL)
    }

    /**
     * The layout has its own back arrow and header title views.
     */
    override fun usesDefaultToolbar(): Boolean = false

    private fun trackAnalytics(data: ZOrderHistorySnippetType1Data?) {
        // Every step is a safe call, so if any part of the chain is null nothing is tracked.
        t.h?.getAnalyticsTracker()?.track(data)
    }

    /**
     * Inner so that it can reach the fragment's adapter and viewModel.
     */
    inner class LoadMoreCallback : LoadMoreListener() {
        override fun onLoadMore(data: Any?) {
            // The adapter is marked as started before the next page is requested.
            adapter?.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
            viewModel?.fetchData(RequestType.LOAD_MORE)
        }

        override fun createLoadMoreRenderer(context: Context): ViewHolderProvider = SearchLoadMoreRenderer(context, this)

        override fun hasMoreData(): Boolean {
            // A missing view model counts as no more data, which stops further load-more requests.
            return viewModel?.getHasMore() ?: false
        }
    }
}
