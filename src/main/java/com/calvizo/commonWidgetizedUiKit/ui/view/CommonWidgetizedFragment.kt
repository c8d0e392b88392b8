/*
 * Shows a widgetized page as a RecyclerView fragment whose page URL comes from its arguments. The
 * view model is created through ViewModelProvider with a factory backed by ViewModelSupplier, so
 * it is reused across configuration changes. The hosting activity must implement
 * CommonWidgetizedHost. onAttach stores it, and setupViews builds the recycler list through a
 * lazily created initializer and forwards toolbar settings to the host. Spacing and sticky-header
 * layout read the view model's layoutDetailsList through FragmentLayoutDetailsProvider.
 */
package com.calvizo.commonWidgetizedUiKit.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RvFragmentContract
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.BaseViewModelFactory
import com.calvizo.calvizoCommonsKit.models.PageRequest
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfig
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.calvizo.commonWidgetizedUiKit.databinding.CwCommonWidgetizedFragmentBinding
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.spacing.SpacingLayoutConfig
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.sticky.StickyLayoutConfigProvider
import com.calvizo.commonWidgetizedUiKit.ui.view.models.CommonWidgetizedHost
import com.calvizo.commonWidgetizedUiKit.ui.viewmodel.CommonWidgetizedViewModel
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

open class CommonWidgetizedFragment() :
    ViewBindingFragment<CwCommonWidgetizedFragmentBinding>(),
    RvFragmentContract {

    companion object {

        const val EXTRA_PAGE_URL = "pageUrl"
    }

    override fun getEventName(): String? {
        return ScreenEventName.OrderHistory.getEvent()
    }

    final override fun getBaseViewModel(): BaseViewModel? = viewModel

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.MANUAL

    final override fun getBindingInflater(): (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> CwCommonWidgetizedFragmentBinding = CwCommonWidgetizedFragmentBinding::inflate

    override fun getScreenType(): ScreenType = ScreenType.OrderHistory

    private var host: CommonWidgetizedHost? = null

    /**
     * ViewModelProvider returns an instance already stored for this fragment, so ViewModelSupplier
     * runs only when none exists. That supplier reads getPageRequest, so the arguments must be set
     * before first access.
     */
    open val viewModel: CommonWidgetizedViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory(
                CommonWidgetizedViewModel::class.java,
                ViewModelSupplier(this)
            )
        ).get(CommonWidgetizedViewModel::class.java)
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unchecked cast throws ClassCastException if the activity is not a
        // CommonWidgetizedHost.
        host = context as CommonWidgetizedHost
    }

    /**
     * Kept as a Lazy so that construction waits until first use. It reads binding and
     * requireActivity, so first use must come after the view is created, as it does in setupViews.
     */
    private val baseRvInitializerLazy = lazy {
        BaseRecyclerViewInitializerImpl<CwBasePageResponse>(
            binding.recyclerView,
            this@CommonWidgetizedFragment,
            viewModel,
            CartPriceUtils.getViewRenderers(viewModel),
            requireActivity(),
            ::getSpacingConfigProvider,
            binding.loadingErrorOverlay,
            binding.stickyOverlay,
            StickyLayoutConfigProvider(
                FragmentLayoutDetailsProvider(this@CommonWidgetizedFragment)
            )
        )
    }

    private val baseRvInitializer: RecyclerViewInitializer by baseRvInitializerLazy

    final override fun getAnalyticsParams(): HashMap<String, Any>? = null

    final override fun getSpacingConfig(adapter: UniversalAdapter): SpacingConfig {
        // Each call builds a new config, which reads the view model's layoutDetailsList when it
        // needs it.
        return SpacingLayoutConfig(adapter, FragmentLayoutDetailsProvider(this))
    }

    final override fun getPageRequest(): PageRequest {
        val pageUrl = (arguments?.getString(EXTRA_PAGE_URL) ?: "")
            .replace("daldelia://widgetized", "/v1/layout")
        return PageRequest(pageUrl = pageUrl)
    }

    override fun setupViews() {
        baseRvInitializer.init()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed and avoids
        // stacking observers when the view is recreated.
        viewModel.toolBarConfig.observe(viewLifecycleOwner) { config ->
            host?.setToolbarConfig(config)
        }

    }
}
