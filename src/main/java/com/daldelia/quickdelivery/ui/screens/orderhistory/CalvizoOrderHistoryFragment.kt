/*
 * Shows the order history list. The fragment owns a repository and a ViewModel built from it
 * through OrderHistoryViewModelFactory. A recycler initializer binds orderHistoryRv and
 * loadingErrorOverlay to that ViewModel with CartPriceUtils renderers. setupViews only calls init
 * on the initializer, and the remaining overrides supply the binding inflater, spacing config and
 * analytics screen data.
 */
package com.daldelia.quickdelivery.ui.screens.orderhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.ViewModelFactory
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.QdFragmentOrderHistoryCalvizoBinding
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class CalvizoOrderHistoryFragment : ViewBindingFragment<QdFragmentOrderHistoryCalvizoBinding>() {

    override fun createSpacingConfig(adapter: UniversalAdapter) = OrderHistorySpacingConfig(adapter)

    /**
     * This is not private because OrderHistoryViewModelFactory reads it to build the ViewModel. It
     * is created on the first such read.
     */
    val orderHistoryRepository by lazy { OrderHistoryRepository() }

    /**
     * The ViewModel is scoped to this fragment through ViewModelProvider, so the factory runs only
     * when the store has no OrderHistoryViewModel yet. A recreated fragment gets the kept
     * instance, not one built on its own repository.
     */
    private val viewModel: OrderHistoryViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(OrderHistoryViewModel::class.java, OrderHistoryViewModelFactory(this))
        ).get(OrderHistoryViewModel::class.java)
    }

    /**
     * This is lazy because it reads binding and requireActivity, which are valid only once the
     * view exists and the fragment is attached. The first access must therefore come from
     * setupViews or later.
     */
    private val baseRvView: RecyclerViewInitializer by lazy {
        BaseRecyclerViewInitializerImpl<OrderHistoryResponse>(binding.orderHistoryRv, this, viewModel, CartPriceUtils.getViewRenderers(viewModel), requireActivity(), ::getSpacingConfigProvider, binding.loadingErrorOverlay)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        baseRvView.init()
    }

    override fun getScreenEventName(): String = ScreenEventName.OrderHistory.event

    override fun getAnalyticsParams(): HashMap<String, Any>? = null

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getScreenType() = ScreenType.OrderHistory

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentOrderHistoryCalvizoBinding = { layoutInflater, container, attach ->
        QdFragmentOrderHistoryCalvizoBinding.inflate(layoutInflater, container, attach)
    }

    companion object
}
