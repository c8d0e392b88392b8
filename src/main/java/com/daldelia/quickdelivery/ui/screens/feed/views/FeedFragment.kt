/*
 * Shows the quick-delivery feed: a grid list that the view model fills from the feed API, plus a
 * cart-button strip and a promotion strip that are drawn either inside this layout or in a bottom
 * area supplied by the host. setupViews wires things up in order: request params go onto the view
 * model, then the list is initialised through baseRvView, whose layout manager and item source
 * read back through this fragment, then both strips are bound. After that, LiveData observers
 * route view-model events, stored cart preferences and refresh triggers back into the view model.
 * Host interfaces are picked up in onAttach and stay null when the host does not implement them.
 * Expanding or collapsing a grouped snippet edits the adapter's items in place around a
 * collapsible button.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.BaseRecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RequestParamsProvider
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.databinding.LayoutCartButtonBinding as ButtonLayout1Binding
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding as PromotionStripBinding
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.ImageTextSnippetDataTypeCategoryGrid
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.calvizo.calvizoCommonsKit.utils.util.FeedRefreshNotifier
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.BackgroundServiceManager
import com.daldelia.quickdelivery.base.ViewModelFactory
import com.daldelia.quickdelivery.base.action.blinkitaction.ActionHandler
import com.daldelia.quickdelivery.common.helpers.InformationStripHelper
import com.daldelia.quickdelivery.common.helpers.StripUpdateListener
import com.daldelia.quickdelivery.databinding.QdFragmentFeedBinding
import com.daldelia.quickdelivery.service.database.preferences.PreferenceDeserializer
import com.daldelia.quickdelivery.ui.screens.feed.FeedViewModel
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedSnapHelper
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedSpacingHelper
import com.daldelia.quickdelivery.ui.screens.feed.utils.ToolbarHeightProvider
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedToolbarListener
import com.daldelia.quickdelivery.ui.screens.searchListing.utils.PreferenceTypeToken
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.FeedRendererUtils
import com.library.zomato.ordering.utils.OrderingHelpers
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.RecyclerViewScrollHelper
import com.zomato.ui.lib.data.interfaces.TopLevelNavigationListener
import com.zomato.ui.lib.utils.BottomStripHost
import com.zomato.ui.lib.utils.HostActivityListener
import kotlinx.coroutines.launch
import java.lang.reflect.Type

class FeedFragment :
    ViewBindingFragment<QdFragmentFeedBinding>(),
    TopLevelNavigationListener,
    ActionHandler,
    StripUpdateListener,
    RequestParamsProvider {
    /**
     * Set only on the host-strip path of setupViews. While it is null, the promotionStrip inside
     * this fragment's own layout is used instead.
     */
    private var promotionStripBinding: PromotionStripBinding? = null

    /**
     * The cart strip inflated for the host. onStripUpdated colours this strip in preference to the
     * in-layout bottomStrip when it exists.
     */
    private var bottomStripBinding: ButtonLayout1Binding? = null

    /**
     * Root of the detached strip layout, which is passed to the host's attachBottomStrip.
     */
    var bottomStripLayout: LinearLayout? = null

    /**
     * Taken from the host in onAttach. It is null when the host does not implement Listener.
     */
    private var callback: Listener? = null

    /**
     * Supplies the toolbar height to getToolbarOffset. While it is null, the offset is 0.
     */
    private var spacingListener: ToolbarHeightProvider? = null

    var scrollOffset: Int = 0

    /**
     * Read through a lambda by FeedSpacingHelper, so a later change takes effect without building
     * a new helper.
     */
    var spacingEnabled: Boolean = false

    /** Set once an offloading feed has wiped the stored cart. */
    var isCartCleared: Boolean = false

    /** The feed page loaded last; a fresh feed restarts at 0. */
    var pageNumber: Int = 0

    /** The host's toolbar, told about each new feed's meta. */
    var transparentBackListener: FeedToolbarListener? = null

    /** The host told when the feed has loaded. */
    var feedLoadListener: FeedLoadListener? = null

    /** Where the pull-to-refresh indicator starts: under the host's toolbar. */
    val topOffset: Int
        get() = getToolbarOffset()

    /**
     * Scoped to this fragment through ViewModelProvider, so it outlives configuration changes. The
     * factory is only called when no instance is stored yet.
     */
    val viewModel: FeedViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(FeedViewModel::class.java) { FeedViewModel() }).get(
            FeedViewModel::class.java,
        )
    }

    interface Listener {
        fun onFeedEvent()
    }

    /**
     * Hands the feed view model to the base fragment.
     */
    override fun getBaseViewModel(): BaseViewModel? = viewModel

    override fun setupViews() {
        // The feed is fetched with this page's query (its layout and the installed-app flag).
        viewModel.requestParams = getRequestParams()
        // Must run after requestParams is assigned. It is the first access to baseRvView, which
        // builds the adapter, the layout manager and the overlays from binding.
        baseRvView.init()
        QuickDeliveryLib.inventoryManager.start()
        with(binding) {
            qdSwipeRefreshLayout.setColorSchemeColors(
                CartPriceUtils.getThemeColor(R.attr.themeColor500, requireContext()),
            )
            // For this host app type the search bar is hidden entirely.
            if (HostAppHelper.getHostAppType() == HostAppType.CALVIZO) {
                qdFeedSearchBar.visibility = View.GONE
            }
            qdRv.itemAnimator = FeedItemAnimator()
            // The host is looked for on the parent fragment first, then on the context. When it
            // implements BottomStripHost, the strips are shown outside this layout.
            val snippetAdapter = (parentFragment ?: context) as? BottomStripHost

            if (snippetAdapter != null) {
                // The in-layout strip is hidden so that only the host's copy shows.
                bottomStrip.root.visibility = View.GONE
                // Inflated with no parent, because the host attaches it through attachBottomStrip
                // instead.
                val view = LayoutInflater.from(context).inflate(R.layout.qd_feed_cart_strip, null, false)
                val cartStripView = ViewBindings.findChildViewById(view, R.id.bottom_strip)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_strip),
                    )
                val cartStripBinding = ButtonLayout1Binding.bind(cartStripView)
                val promotionView = ViewBindings.findChildViewById(view, R.id.promotion_strip)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.promotion_strip),
                    )
                val promotionBinding = PromotionStripBinding.bind(promotionView)
                val layout = view as LinearLayout
                bottomStripBinding = cartStripBinding
                promotionStripBinding = promotionBinding
                bottomStripLayout = layout
                bottomStripLayout?.let { snippetAdapter.attachBottomStrip(it) }
                // Posted to the main looper, so the strips are bound after setupViews returns and
                // the host has already received the layout.
                Handler(Looper.getMainLooper()).post {
                    bottomStripBinding?.let {
                        OrderingHelpers.bindCartButton(it, this@FeedFragment, null, viewModel.universalListUpdateEvent)
                    }
                    promotionStripBinding?.let {
                        InformationStripHelper.setupPromotionStrip(
                            it,
                            this@FeedFragment,
                            activity as? HostActivityListener,
                        )
                    }
                }
            } else {
                // No host strip, so the strips inside this fragment's own layout are bound right
                // away.
                OrderingHelpers.bindCartButton(bottomStrip, this@FeedFragment, null, viewModel.universalListUpdateEvent)
                InformationStripHelper.setupPromotionStrip(
                    promotionStrip,
                    this@FeedFragment,
                    activity as? HostActivityListener,
                )
            }
            qdRv.addOnScrollListener(FeedScrollListener(this@FeedFragment))
        }
        // Mirrors the view model's refresh flag onto the pull-to-refresh spinner.
        viewModel.isSwipeRefreshLayoutTriggered().observe(viewLifecycleOwner) { isTriggered ->
            binding.qdSwipeRefreshLayout.isRefreshing = isTriggered
        }
        // Feed data and cart items both go through managePreTransformationData. Each source passes
        // its own argument and leaves the other null.
        viewModel.preTransformationData.observe(viewLifecycleOwner) { preTransformationData ->
            viewModel.managePreTransformationData(
                preTransformationData = preTransformationData,
                searchableItems = null,
            )
        }
        // Every first page of a new feed returns the list to the top.
        viewModel.firstFeedResponseData.observe(viewLifecycleOwner) {
            binding.qdRv.scrollToPosition(0)
        }
        viewModel.placedOrdersDetail.observe(this) { placedOrders ->
            viewModel.handlePlacedOrders(placedOrders)
        }
        viewModel.expandCollapseEventLd.observe(this) { snippetIdentifier ->
            handleExpandCollapse(snippetIdentifier)
        }
        // Every background state change refetches the feed.
        BackgroundServiceManager.stateLiveData.observe(viewLifecycleOwner) {
            viewModel.fetchFeedData()
        }
        viewModel.promiseTimeSnippetData.observe(this) { promiseTimeData ->
            viewModel.updatePromiseTime(promiseTimeData)
        }
        val preferencesDBManager = QuickDeliveryLib.getPreferencesDBManager()
        // The token gives the deserializer the generic map type of the stored preferences.
        val type: Type = PreferenceTypeToken().type
        // Stored cart preferences are observed as a stream. A null result is turned into an empty
        // map, so the view model always receives a map.
        preferencesDBManager.preferencesDao.observeAll().asLiveData()
            .map(PreferenceDeserializer<Any>(type, null))
            .map { cartItems -> cartItems ?: emptyMap<String, Any>() }
            .observe(viewLifecycleOwner) { cartItems ->
                viewModel.managePreTransformationData(
                    preTransformationData = null,
                    searchableItems = cartItems,
                )
            }
        // Fetch actions coming from the view model are routed through handleAction.
        viewModel.getFetchApiLiveData().observe(viewLifecycleOwner) { action ->
            handleAction(action)
        }
        // External refresh requests, pull-to-refresh and background changes all end in the same
        // fetchFeedData call.
        FeedRefreshNotifier.refreshLiveData.observe(viewLifecycleOwner) {
            viewModel.fetchFeedData()
        }
        with(binding) {
            qdFeedSearchBar.setCompleteSearchBarClickListener {
                viewModel.onSearchBarClicked()
            }

            qdSwipeRefreshLayout.setOnRefreshListener {
                viewModel.fetchFeedData()
            }
        }
        (activity as? HostActivityListener)?.let {
            // A collapsed host disables the search bar, and an expanded host resets those UI
            // managers.
            it.getHostStateLiveData()?.observe(viewLifecycleOwner) { isCollapsed ->
                if (isCollapsed) {
                    viewModel.disableSearchBarFor3Pt0()
                } else {
                    viewModel.resetThreePoint0UIManagers()
                }
            }
        }
    }

    /**
     * Lazy because it needs binding and requireActivity. It may only be touched after the view
     * exists, which is why setupViews makes the first access.
     */
    val baseRvView: BaseRecyclerViewInitializer by lazy {
        BaseRecyclerViewInitializerImpl<FeedResponse>(
            binding.qdRv,
            this,
            viewModel,
            FeedRendererUtils.getRenderers(viewModel),
            requireActivity(),
            { universalAdapter ->
                getSpacingConfigProvider(universalAdapter)
            },
            binding.loadingErrorOverlay,
            binding.stickyOverlay,
            FeedSnapHelper(
                this::getToolbarOffset,
            ),
            layoutManager = feedGridLayoutManager(),
        )
    }

    /**
     * Adds the toolbar height to the top of the visible window frame. For example, a toolbar of
     * 168 px with a frame top of 72 px gives 240. With no provider, or a height of 0 or less, the
     * result is 0.
     */
    fun getToolbarOffset(): Int {
        spacingListener
            ?.getToolbarHeight()
            ?.takeIf { it > 0 }
            ?.let { toolbarHeight ->
                val rect = Rect()
                requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
                // Returns from getToolbarOffset itself, not just from the let block, so the
                // fallback below is skipped.
                return toolbarHeight + rect.top
            }
        return 0
    }

    /**
     * The manager is built inside baseRvView's initialiser. ItemProvider only reads baseRvView
     * when the layout asks for items, which happens after that initialiser has finished.
     */
    private fun feedGridLayoutManager(): FeedGridLayoutManager {
        return FeedGridLayoutManager(
            this,
            requireContext(),
            ItemProvider(this),
        )
    }

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, QdFragmentFeedBinding>
        = QdFragmentFeedBinding::inflate

    /**
     * Acts only while this is the active screen. When a host strip exists, that strip is coloured
     * and the method returns; otherwise the in-layout bottomStrip gets the colour.
     */
    override fun onStripUpdated(colorSet: Int) {
        if (isActiveScreen()) {
            val adapter = (parentFragment ?: context) as? BottomStripHost
            adapter?.let {
                bottomStripBinding?.root?.let { root ->
                    root.setBackgroundColor(
                        ResourceHelper.getColor(
                            colorSet,
                        ),
                    )

                    return
                }
            }
            binding.bottomStrip.root.setBackgroundColor(ResourceHelper.getColor(colorSet))
        }
    }

    /**
     * Builds the feed query: a fixed template_version, the installed-app flag and, when the
     * arguments carry a QuicklinkFeedModel with a layoutId, that layout_id. For example, with no
     * model argument only the first two keys are sent.
     */
    override fun getRequestParams(): ApiRequestParams? {
        val queryParams = mutableMapOf("template_version" to "9")
        val layoutId =
            (arguments?.getSerializable("model") as? FeedActivity.QuicklinkFeedModel)
                ?.layoutId
        // If the installed-app check yields null, no params are returned at all.
        val isCalvizoAppInstalled = NetworkUtils.isCalvizoAppInstalled(context) ?: return null
        queryParams["is_calvizo_app_installed"] = isCalvizoAppInstalled
        layoutId?.let {
            queryParams["layout_id"] = it
        }
        return ApiRequestParams(queryParams = queryParams)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each cast gives null when the host does not implement that interface.
        callback = context as? Listener
        spacingListener = context as? ToolbarHeightProvider
        transparentBackListener = context as? FeedToolbarListener
        feedLoadListener = context as? FeedLoadListener
    }

    /**
     * Screen visits are tracked manually, not automatically.
     */
    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode? = ScreenVisitTrackMode.MANUAL

    override fun getScreenEventName(): String? = ScreenEventName.Homepage.getEvent()

    override fun getScreenTrackingProperties(): HashMap<String, Any>? = null

    override fun getCurrentTheme(): Int? = R.style.QDBaseTheme

    /** The feed shows the cart strip (see [OrderingHelpers.bindCartButton]). */
    override fun shouldShowCartButton(): Boolean = true

    override fun onPause() {
        // Only the detached promotion strip is touched here. When it was never inflated, the chain
        // does nothing.
        super.onPause()
        (promotionStripBinding?.informationStrip as InformationStripSnippetType?)?.mViewModel = null
    }

    /**
     * The spacing helper reads spacingEnabled afresh on every call.
     */
    override fun getSpacingHelper(adapter: UniversalAdapter): SpacingHelper {
        return FeedSpacingHelper(adapter) { spacingEnabled }
    }

    /**
     * Only fetch_api actions are consumed. They count as handled even when the payload is not
     * QdFetchApiActionData. Every other type returns false so that other handlers can take it.
     */
    override fun handleAction(actionData: ActionItemData?): Boolean {
        return when (actionData?.actionType) {
            "fetch_api" -> {
                (actionData?.actionData as? QdFetchApiActionData)?.let {
                    viewModel.callBackendActionApi(it)
                }
                true
            }

            else -> false
        }
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.Home
    }

    /**
     * Scrolls the list to the top and consumes the event only while this is the active screen.
     */
    override fun goToTopLevel(): Boolean {
        return if (isActiveScreen()) {
            RecyclerViewScrollHelper.scrollToTop(
                binding.qdRv,
                baseRvView.getAdapter(),
            )
            true
        } else {
            false
        }
    }

    /**
     * Works on the adapter's items in place inside lifecycleScope, so the work stops when the
     * fragment's lifecycle ends. The collapsible button whose clickAction matches
     * snippetIdentifier serves as the anchor.
     */
    fun handleExpandCollapse(snippetIdentifier: String) {
        lifecycleScope.launch {
            // Expanding: the button is marked expanded and the extra items are inserted at its
            // index, which pushes the button below them. For example, with the button at 4 and
            // three items, the items fill positions 4 to 6 and the button moves to 7.
            if (!viewModel.isExpanded(snippetIdentifier)) {
                viewModel
                    .getExpandedData(snippetIdentifier)
                    ?.let { list ->
                        val topSnippet =
                            baseRvView
                                .getAdapter()
                                .items
                                .find {
                                    (it is ZCollapsibleButtonRendererData) && it.clickAction.snippetIdentifier == snippetIdentifier
                                } as? ZCollapsibleButtonRendererData
                        topSnippet?.isExpanded = true
                        topSnippet?.let { data ->
                            baseRvView.getAdapter().updateItem(data)
                            val mIndex = baseRvView.getAdapter().items.indexOf(data)
                            baseRvView.getAdapter().addAll(mIndex, list)
                        }
                    }
            } else {
                // Collapsing: the last item of the collapsed list marks the end of what stays
                // visible. Everything between the last grid item with the same deeplink and the
                // button is removed.
                viewModel
                    .getCollapsedData(snippetIdentifier)
                    ?.let { list ->
                        val identifier = list.last()
                        // Last grid item whose deeplink matches the last item of the collapsed data
                        val topSnippetId =
                            baseRvView
                                .getAdapter()
                                .items
                                .indexOfLast {
                                    // Both sides must be grid items carrying a deeplink action,
                                    // and their deeplinks must be equal.
                                    it is ImageTextSnippetDataTypeCategoryGrid &&
                                        identifier is ImageTextSnippetDataTypeCategoryGrid &&
                                        it.clickAction?.actionData is CalvizoDeeplinkActionData &&
                                        identifier.clickAction?.actionData is CalvizoDeeplinkActionData &&
                                        (it.clickAction?.actionData as? CalvizoDeeplinkActionData)?.deeplink == (
                                            identifier.clickAction?.actionData as? CalvizoDeeplinkActionData
                                            )?.deeplink
                                }

                        val item =
                            baseRvView
                                .getAdapter()
                                .items
                                .find {
                                    (it is ZCollapsibleButtonRendererData) && it.clickAction.snippetIdentifier == snippetIdentifier
                                } as? ZCollapsibleButtonRendererData

                        item?.isExpanded = false
                        item?.let {
                            baseRvView.getAdapter().updateItem(it)
                            val mEndIndex = baseRvView.getAdapter().items.indexOf(item)
                            // With the anchor grid item at 5 and the button at 9, this removes
                            // three items, positions 6 to 8. When no grid item matches, nothing is
                            // removed.
                            if (topSnippetId >= 0) {
                                baseRvView
                                    .getAdapter()
                                    .removeItems(topSnippetId + 1, mEndIndex - topSnippetId - 1)
                            }

                            // The anchor grid item is redrawn after the rows below it are removed.
                            if (topSnippetId >= 0) {
                                baseRvView
                                    .getAdapter()
                                    .notifyItemChanged(topSnippetId)
                            }
                        }
                    }
            }
        }
    }

    companion object
}
