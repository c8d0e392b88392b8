/*
 * Hosts a product listing screen: it builds the RecyclerView, connects it to view models shared
 * with the activity, and drives pull-to-switch gestures. setupViews must run first. It creates the
 * adapter, layout manager, decorations and observers in order, then joins dragAndPullHandler to
 * the list's layout changes and decorations. The handler's enable checks read the view model
 * lazily on each call, so they follow the current data. SpringAnimations placed in animations are
 * cancelled, and both pull switches reset, on every pause.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.os.Looper
import android.util.AndroidRuntimeException
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.pagination.PaginationListener
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.ViewModelFactory
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.ui.animation.common.DragAndPullHandler
import com.calvizo.calvizoCommonsKit.ui.animation.common.MerchInnerFocusItemDecoration
import com.calvizo.calvizoCommonsKit.ui.customviews.adapter.HeaderAwareAdapter
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfigExtProvider
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.rv.updater.RvDataUpdater
import com.daldelia.quickdelivery.common.helpers.InformationRuleSetResolver
import com.daldelia.quickdelivery.common.helpers.InformationStripHelper
import com.daldelia.quickdelivery.databinding.QdFragmentPlpProductsBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.productListing.helpers.ProductListingSnippetDataType36IdentifierProvider
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import java.util.ArrayList
import java.util.HashMap

class ProductListingFragment : ViewBindingFragment<QdFragmentPlpProductsBinding>() {
    /**
     * Null until setupViews assigns it; other classes read it from outside, so it must be treated
     * as absent before the view exists.
     */
    var adapter: HeaderAwareAdapter? = null

    override fun getBaseViewModel(): ProductListingViewModel
        = productListingViewModel
    /**
     * Scoped to requireActivity(), so every fragment in the same activity gets one shared
     * instance; first access before the fragment is attached throws IllegalStateException.
     */
    private val viewModel: ProductListingViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(ProductListingViewModel::class.java) { ProductListingViewModel() },
        ).get(
            ProductListingViewModel::class.java,
        )
    }

    // to hold all the animations that has been attached to the views
    val animations = ArrayList<SpringAnimation?>()
    private val variantViewModel: VariantViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(VariantViewModel::class.java) { VariantViewModel() },
        ).get(VariantViewModel::class.java)
    }
    /**
     * The first check allows pulling only when a previous page exists. The second needs a next
     * page and a null nextUrl, which is also true when paginationState itself is null. So the next
     * pull waits until pagination has reached its last page.
     */
    internal val dragAndPullHandler: DragAndPullHandler by lazy {
        DragAndPullHandler(
            ResourceHelper.getDimension(R.dimen.plp_pull_switch_height),
            1.5f,
            0.75f,
            { viewModel.currentProductListingPageData.first != null },
            { viewModel.currentProductListingPageData.second != null && viewModel.paginationState?.nextUrl == null },
        )
    }

    // extra bottom offset for the cart strip and the information strip
    val getBottomOffset: () -> Float = {
        val cartOffset = if (viewModel.isBottomCartVisible.value == true) {
            ResourceHelper.getDimension(R.dimen.qd_bottom_cart_plp_negative_offset)
        } else {
            0f
        }
        val informationRuleSet: InformationRuleSet? = InformationRuleSetResolver.informationRuleSet.value
        val hasInformationStrip = informationRuleSet != null && !informationRuleSet.ruleSet.isNullOrEmpty()
        cartOffset + if (hasInformationStrip) {
            ResourceHelper.getDimension(R.dimen.qd_information_strip_negative_offset)
        } else {
            0f
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentPlpProductsBinding
        = QdFragmentPlpProductsBinding::inflate
    override fun getToolbarTitle(): String?
        = null
    override fun getAnalyticsParams(): HashMap<String, Any>?
        = null

    override fun getScreenType(): ScreenType
        = ScreenType.PLP
    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode
        = ScreenVisitTrackMode.MANUAL

    /**
     * Cancels animations before stopping the scroll; cancelAnimations demands the main thread,
     * which onPause runs on.
     */
    override fun onPause() {
        super.onPause()
        cancelAnimations()
        binding.productsRv.stopScroll()
    }

    override fun setupViews() {
        val baseSnippetInteractionProvider =
            object : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PLP) {
                // The id string is parsed to a Long, so a missing or non-numeric id sends null to
                // sendNotifyMeRequest.
                override fun onTypeBaseProductCardNotifyMeClicked(baseProductCardData: BaseProductCardData?) {
                    super.onTypeBaseProductCardNotifyMeClicked(baseProductCardData)
                    variantViewModel.sendNotifyMeRequest(baseProductCardData?.identificationData?.id?.toLongOrNull())
                }
            }.apply { initActivity(requireActivity()) }

        // The pagination listener gets the fragment itself, so paging callbacks can reach the view
        // model and the list.
        val adapter = HeaderAwareAdapter(CartPriceUtils.getRVConfigList(baseSnippetInteractionProvider)).apply {
            addPaginationListener(
                PaginationListener(
                    ProductListingPaginationListener(
                        this@ProductListingFragment,
                    ),
                ),
            )
        }
        // The field must be set before the let block below, which builds spacing decorations only
        // from a non-null adapter.
        this.adapter = adapter
        binding.productsRv.adapter = this.adapter
        binding.productsRv.layoutManager = SpanLayoutConfigGridLayoutManager(
            requireContext(),
            itemViewTypeConfigProvider = ProductListingItemProvider(this),
        ).apply {
            z = true
        }
        binding.productsRv.itemAnimator = ProductsItemAnimator()
        // The ScrollHelper decoration takes its colors from the fragment through
        // ProductListingColorProvider.
        binding.productsRv.addItemDecoration(getScrollHelper())
        this.adapter?.let {
            val identifier =
                ProductListingSnippetDataType36IdentifierProvider(it)
            binding.productsRv.addItemDecoration(
                ItemDecorationProvider(
                    SpacingConfigExtProvider(
                        adapter = it,
                        identifier,
                    ),
                ),
            )
        }
        // Each observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed.
        // The same observer classes are reused with index 0 and 1 to serve different LiveData
        // sources.
        viewModel.loadingErrorOverlayDataType
            .observe(viewLifecycleOwner, ProductListingStateObserver(this, 0))
        // Retry from the error overlay is handed straight to the view model.
        binding.loadingErrorOverlay.retryClickListener = android.view.View.OnClickListener { viewModel.retry() }
        viewModel.listingData.observe(
            viewLifecycleOwner,
            ProductListingDataObserver(this, 0),
        )
        QuickDeliveryLib.getCommunicator().events.observe(viewLifecycleOwner, ProductListingUpdateObserver(this, 0))
        viewModel.screenEvent.observe(viewLifecycleOwner, ScreenEventObserver(this, 8))
        val liveData = InformationStripHelper.createStripLiveData(null)
        liveData.observe(viewLifecycleOwner, ZplCallbackDispatcher(this, 8))
        variantViewModel.notifyMeResult.observe(viewLifecycleOwner, ObserverCallbackRouter(this, 14))
        viewModel.fetchApiLiveData.observe(viewLifecycleOwner, ProductListingStateObserver(this, 1))
        viewModel.paginatedListingData.observe(viewLifecycleOwner, ProductListingDataObserver(this, 1))
        viewModel.listingEvent.observe(viewLifecycleOwner, ProductListingUpdateObserver(this, 1))

        // Both pull targets show the same PLP shimmer layout; the next overlay passes an extra
        // null argument to createShimmerData.
        val prevOverlay = binding.previousOverlay
        prevOverlay.setData(
            LoadingErrorOverlayDataType.createShimmerData(
                com.calvizo.calvizoCommonsKit.base.constants.ScreenType.PRODUCT_LISTING,
                R.layout.shimmer_qd_plp,
            ),
        )

        val nextOverlay = binding.nextOverlay
        nextOverlay.setData(
            LoadingErrorOverlayDataType.createShimmerData(
                com.calvizo.calvizoCommonsKit.base.constants.ScreenType.PRODUCT_LISTING,
                R.layout.shimmer_qd_plp,
                null,
            ),
        )

        // One handler instance is captured, so the layout listener, the focus decoration and
        // rvStateListener all share its state.
        val handler = dragAndPullHandler
        binding.productsRv.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            handler.onLayoutChanged(view)
        }
        binding.productsRv.addItemDecoration(
            MerchInnerFocusItemDecoration(handler),
        )
        // Assigned last, after the list and its decorations exist.
        dragAndPullHandler.rvStateListener = ProductListingPullHandler(this)
    }

    // stop all the ongoing RV animations and reset the pull switches
    fun cancelAnimations() {
        // The thread check runs only for non-null entries, so an empty or all-null list passes on
        // any thread. On a background thread it throws before cancelling anything, and the list is
        // not cleared.
        for (animation in animations) {
            if (animation != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw AndroidRuntimeException("Animations may only be canceled on the main thread")
                }
                // Only cancel animations that are running
                if (animation.isRunning) {
                    animation.cancel()
                }
            }
        }
        // Cleared after the loop so that stopped or finished animations are not kept. The pull
        // switches reset even when the list was empty.
        animations.clear()
        binding.previousPullSwitch.reset()
        binding.nextPullSwitch.reset()
    }

    /**
     * Public path to the same activity-scoped instance that getBaseViewModel returns.
     */
    val productListingViewModel: ProductListingViewModel
        get() = viewModel

    /** The list's bottom offset (cart and information strips), as the pull animations read it. */
    val alphaProvider: () -> Float
        get() = getBottomOffset

    /** Pulling switches category only while the sidebar has a category before or after this one. */
    fun isPullEnabled(): Boolean =
        viewModel.categoryPair.first != null || viewModel.categoryPair.second != null

    /** Runs on each frame of the list's pull animation. */
    fun rvAnimationUpdate(): () -> Unit = ProductListingRvAnimation(this)

    /*
     * handle RV position on our own and pass that position to the layout manager
     */
    val rvPositionUpdater = object : RvDataUpdater.PositionUpdateListener {
        // Scrolling is left to the layout manager; nothing happens if none is attached.
        override fun onPositionUpdate(newPositionAfterUpdate: Int) {
            binding.productsRv.layoutManager?.scrollToPosition(newPositionAfterUpdate)
        }
    }

    /**
     * A fresh helper is made per call; setupViews calls it once.
     */
    private fun getScrollHelper(): ScrollHelper {
        return ScrollHelper(
            colorProvider = ProductListingColorProvider(fragment = this),
        )
    }

    companion object
}
