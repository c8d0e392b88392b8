/*
 * Shows a screen of server-driven widgets in a RecyclerView, with a cart button in a bottom strip,
 * a promotion strip and a search action in the toolbar. The binding is inflated by the base class,
 * and setupViews then wires a lazily built recycler initializer to the view model, binds the cart
 * button to the view model's list-update event, and observes strip data from the host activity.
 * The view model comes from ViewModelProvider through a factory that hands it this fragment. The
 * promotion strip recolours the bottom strip through onStripUpdated, but only while the fragment
 * is resumed. Analytics report the layout id read from the "model" argument.
 */
package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views

import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewHost
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.models.ScreenAnalyticsData
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.ViewModelFactory
import com.daldelia.quickdelivery.common.helpers.InformationStripHelper
import com.daldelia.quickdelivery.common.helpers.StripUpdateListener
import com.daldelia.quickdelivery.databinding.QdFragmentWidgetizedLayoutBinding
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.WidgetizedLayoutViewModel
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models.WidgetizedLayoutResponse
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.utils.WidgetizedLayoutSpacingConfigProvider
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.OrderingHelpers
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.RecyclerViewScrollUtils
import com.zomato.ui.lib.data.interfaces.GoToTopLevelListener
import com.zomato.ui.lib.utils.InformationStripHost

class WidgetizedLayoutFragment :
    ViewBindingFragment<QdFragmentWidgetizedLayoutBinding>(),
    RecyclerViewHost,
    GoToTopLevelListener,
    StripUpdateListener {
    companion object {}

    /**
     * Read once on first access. The safe cast gives null when the "model" argument is missing or
     * of another type, and analytics then report an empty layout id.
     */
    private val initialQueryParams =
        lazy {
            arguments?.getSerializable(
                "model",
            ) as? WidgetizedLayoutActivity.WidgetizedLayoutModel
        }

    /**
     * Kept as a mutable Lazy rather than a delegated property, so setupViews can swap in a fresh
     * Lazy when the view is recreated.
     */
    private var baseRvView = newBaseRvView()

    /**
     * The initializer captures the current binding's RecyclerView and overlay when first
     * evaluated, so it must not be read before the view is inflated.
     */
    private fun newBaseRvView() =
        lazy {
            BaseRecyclerViewInitializerImpl<WidgetizedLayoutResponse>(
                binding.rvWidgetizedLayout,
                this,
                viewModel,
                CartPriceUtils.getViewRenderers(
                    viewModel,
                ),
                requireActivity(),
                ::getSpacingConfigProvider,
                binding.loadingErrorOverlay,
            )
        }

    override fun getEventName(): String = ScreenEventName.Widgetized.event

    /**
     * The JvmName renames this getter, whose default JVM name would clash with the overriding
     * getViewModel below.
     */
    @get:JvmName("getViewModelProperty") private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(
                WidgetizedLayoutViewModel::class.java,
                WidgetizedLayoutViewModelFactory(this),
            ),
        ).get(
            WidgetizedLayoutViewModel::class.java,
        )
    }
    override fun getViewModel() = viewModel

    override fun getScreenAnalyticsData() =
        ScreenAnalyticsData(
            mapOf("widget_layout_id" to (initialQueryParams.value?.widgetLayoutId ?: "")),
            mapOf("template_version" to "9"),
        )

    /**
     * Updates can arrive when no view exists, so the bottom strip is recoloured only while the
     * binding is live.
     */
    override fun onStripUpdated(color: Int) {
        if (isBindingInitialized()) {
            binding.bottomStrip.root.setBackgroundColor(ResourceHelper.getColor(color))
        }
    }

    override fun getTrackingParams(): HashMap<String, Any>? = null

    override fun getScreenType(): ScreenType = ScreenType.Widgetized

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.MANUAL

    /**
     * Returns true only when it actually scrolled the list to the top. With no view it returns
     * false, leaving the caller to handle the request.
     */
    override fun goToTopLevel(): Boolean =
        if (isBindingInitialized()) {
            RecyclerViewScrollUtils.scrollToTop(binding.rvWidgetizedLayout, baseRvView.value.getUniversalAdapter())
            true
        } else {
            false
        }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentWidgetizedLayoutBinding =
        QdFragmentWidgetizedLayoutBinding::inflate

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        inflater.inflate(
            R.menu.qd_search_menu,
            menu,
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The search item opens SearchListingActivity and consumes the event. Any other item falls
     * back to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.item_search) {
            startActivity(
                Intent(
                    context,
                    SearchListingActivity::class.java,
                ),
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * Detaches the listener so strip colour updates stop reaching the fragment while it is paused;
     * onResume attaches it again.
     */
    override fun onPause() {
        super.onPause()
        (binding.promotionStrip.informationStripView as InformationStripSnippetType).stripUpdateListener = null
    }

    override fun onResume() {
        super.onResume()
        (binding.promotionStrip.informationStripView as InformationStripSnippetType).stripUpdateListener = this
    }

    override fun createSpacingConfig(adapter: UniversalAdapter) = WidgetizedLayoutSpacingConfigProvider(adapter)

    override fun setupViews() {
        // If an initializer was already built for an earlier view, it is replaced so that it binds
        // to the current binding and not to destroyed views.
        if (baseRvView.isInitialized()) baseRvView = newBaseRvView()
        baseRvView.value.init()
        OrderingHelpers.bindCartButton(
            binding.bottomStrip,
            this,
            null,
            viewModel.universalListUpdateEvent,
        )
        // The custom animator rebinds changed rows in place instead of cross-fading them.
        binding.rvWidgetizedLayout.itemAnimator = WidgetizedLayoutItemAnimator()
        InformationStripHelper.setupPromotionStrip(
            binding.promotionStrip,
            this,
            null,
        )
        // Observed with viewLifecycleOwner, so the observer goes away with the view. The activity
        // is passed only if it implements InformationStripHost, and null is passed otherwise.
        InformationStripHelper
            .getStripLiveData(activity as? InformationStripHost)
            .observe(
                viewLifecycleOwner,
                com.application.zomato.zpl.ZplCallbackDispatcher(this, 10),
            )
        // Without this call onCreateOptionsMenu is never invoked, and the search item does not
        // appear.
        setHasOptionsMenu(true)
    }
}
