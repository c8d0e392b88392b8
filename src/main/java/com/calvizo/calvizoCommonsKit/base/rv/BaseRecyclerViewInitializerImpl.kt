/*
 * Wires a RecyclerView to a view model. It builds one header-aware adapter with pagination, picks
 * a span grid layout, and adds item decorations and optional sticky header and footer overlays. It
 * then observes the view model's LiveData and the app-wide refresh flow. init() must be called
 * once the object is built: it attaches everything to the lifecycle owner and ends by asking the
 * view model for its first data. A lifecycle observer detaches adapter items on pause, reattaches
 * them on resume, and hands the activity to an ActivityHandler from start until destroy. Loading
 * and content states move between the list and the optional loading/error overlay, driven either
 * by refresh events or by the static onLoadingStateChanged.
 */
package com.calvizo.calvizoCommonsKit.base.rv

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.BaseRecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.rv.pagination.PaginationListener
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.adapter.HeaderAwareAdapter
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils.StickyOverlayHelper
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfig
import com.calvizo.calvizoCommonsKit.utils.address.models.LocationAndAddressAppRefresh
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefreshHelper
import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshState
import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshTrigger
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.library.zomato.ordering.utils.CartPriceUtils
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43Listener
import com.zomato.ui.lib.organisms.snippets.textbox.FormFieldTextBox
import com.zomato.ui.lib.utils.rv.viewrenderer.CarouselRenderer
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.applyPaddingConfig
import com.zomato.ui.atomiclib.utils.doAfterLayout
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Generic over the view model's data type T. Every optional part defaults to null, so a screen
 * passes only the overlays, decorations, layout manager or spacing it uses. activityHandler falls
 * back to the view model when the view model implements ActivityHandler.
 */
class BaseRecyclerViewInitializerImpl<T>(
    val recyclerView: RecyclerView,
    private val lifecycleOwner: LifecycleOwner,
    internal val viewModel: ViewModelContract<T>,
    private val verticalRenders: List<Any>,
    internal val activity: FragmentActivity,
    private val decorationProvider: ((UniversalAdapter) -> ItemDecorationProvider.Config?)? = null,
    val loadingErrorOverlay: LoadingErrorOverlay? = null,
    private val stickyOverlay: StickyOverlay? = null,
    private val stickyOverlayHelper: StickyOverlayHelper? = null,
    private val activityHandler: ActivityHandler? = viewModel as? ActivityHandler,
    private val layoutManager: SpanLayoutConfigGridLayoutManager? = null,
    private val spacingConfig: SpacingConfig? = null
) : BaseRecyclerViewInitializer {

    /**
     * For a list whose items are handled by [universalAdapterInteractionProviders] (snippet
     * interaction providers) and that has a sticky overlay but no loading/error overlay. The list
     * draws its rows with the renderers the first provider hears ([rendererListOf]). The first
     * provider that needs the activity gets it over the list's lifecycle (else the view model, if
     * it needs it).
     */
    constructor(
        rv: RecyclerView,
        lifecycleOwner: LifecycleOwner,
        baseViewModel: ViewModelContract<T>,
        universalAdapterInteractionProviders: List<Any>,
        activity: FragmentActivity,
        deserializer: ((UniversalAdapter) -> ItemDecorationProvider.Config?)?,
        stickyOverlay: StickyOverlay?
    ) : this(
        recyclerView = rv,
        lifecycleOwner = lifecycleOwner,
        viewModel = baseViewModel,
        verticalRenders = rendererListOf(universalAdapterInteractionProviders.firstOrNull()),
        activity = activity,
        decorationProvider = deserializer,
        stickyOverlay = stickyOverlay,
        activityHandler = universalAdapterInteractionProviders.filterIsInstance<ActivityHandler>().firstOrNull()
            ?: (baseViewModel as? ActivityHandler)
    )

    /**
     * For a list that snaps its items into place with [snapHelper] (attached in [init]) and has a
     * loading/error overlay and a sticky overlay.
     */
    constructor(
        rv: RecyclerView,
        lifecycleOwner: LifecycleOwner,
        baseViewModel: ViewModelContract<T>,
        verticalRenders: List<Any>,
        activity: FragmentActivity,
        decorationProvider: ((UniversalAdapter) -> ItemDecorationProvider.Config?)?,
        loadingErrorOverlay: LoadingErrorOverlay?,
        stickyOverlay: StickyOverlay?,
        snapHelper: SnapHelper?,
        layoutManager: SpanLayoutConfigGridLayoutManager? = null
    ) : this(
        recyclerView = rv,
        lifecycleOwner = lifecycleOwner,
        viewModel = baseViewModel,
        verticalRenders = verticalRenders,
        activity = activity,
        decorationProvider = decorationProvider,
        loadingErrorOverlay = loadingErrorOverlay,
        stickyOverlay = stickyOverlay,
        layoutManager = layoutManager
    ) {
        // A secondary constructor body runs after the primary constructor and every property
        // initializer, so this value replaces the null that snapHelper is given below.
        this.snapHelper = snapHelper
    }

    /**
     * Only the snapping constructor sets this; init attaches it when it is non-null.
     */
    private var snapHelper: SnapHelper? = null

    /**
     * The rows the page pins above and below its list ([pageLevelHeaders], [pageLevelFooters]),
     * handed to the sticky overlay once the page has rendered; null lists pin nothing.
     */
    class PageConfig(
        var pageLevelHeaders: List<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>? = null,
        var pageLevelFooters: List<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>? = null
    )

    /** The page's sticky header and footer rows (none until the screen sets them). */
    val pageConfig: PageConfig = PageConfig()

    /**
     * Registered in init. It removes itself on destroy, so the owner's lifecycle keeps no
     * reference to it after that.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // Only a HeaderAwareAdapter gets its items reattached. The lazy adapter is built as
            // one, but the declared type is UniversalAdapter, so the check runs. Reading adapter
            // here creates it if init has not done so yet.
            when (val currentAdapter = adapter) {
                is HeaderAwareAdapter -> currentAdapter.reattachItems(recyclerView)
            }
            // Halts any fling left over from before the pause, so the list comes back still.
            recyclerView.stopScroll()
        }

        override fun onStart(owner: LifecycleOwner) {
            // Hands the activity over on every start. It is released only on destroy, not on stop.
            activityHandler?.initActivity(activity)
        }

        override fun onPause(owner: LifecycleOwner) {
            // Counterpart of the reattach in onResume; items detached here are restored there.
            when (val currentAdapter = adapter) {
                is HeaderAwareAdapter -> currentAdapter.detachItems(recyclerView)
            }
        }

        override fun onCreate(owner: LifecycleOwner) {}
        override fun onStop(owner: LifecycleOwner) {}

        override fun onDestroy(owner: LifecycleOwner) {
            // Releases the activity held since onStart, then unregisters this observer.
            activityHandler?.clearActivity()
            owner.lifecycle.removeObserver(this)
        }
    }

    /**
     * Created on first access and reused, so init, the lifecycle callbacks, StickyScrollObserver
     * and getUniversalAdapter all share one instance. The JVM getter is named getLazyAdapter,
     * which leaves getUniversalAdapter as the interface's accessor.
     */
    @get:JvmName("getLazyAdapter")
    val adapter: UniversalAdapter by lazy {
        HeaderAwareAdapter(verticalRenders).apply {
            // The pagination handler is given this initializer, so load-more requests work with
            // the same view model and adapter.
            setLoadMoreListener(
                PaginationListener(
                    RecyclerViewPaginationHandler(this@BaseRecyclerViewInitializerImpl)
                )
            )
        }
    }

    override fun getUniversalAdapter(): UniversalAdapter {
        return adapter
    }

    override fun init() {
        // The adapter must be set first, because the sticky overlays below read
        // recyclerView.adapter; set later, their cast would give null.
        recyclerView.adapter = adapter
        snapHelper?.attachToRecyclerView(recyclerView)

        // A supplied layout manager wins. Otherwise a span grid is used whose span sizes come from
        // SpanSizeProvider over this initializer.
        recyclerView.layoutManager = layoutManager ?: SpanLayoutConfigGridLayoutManager(
            activity,
            spanSizeLookup = SpanSizeProvider(this)
        )

        // The decoration config is built from the adapter. A null provider, or a provider
        // returning null, adds no decoration.
        decorationProvider?.invoke(adapter)?.let {
            recyclerView.addItemDecoration(ItemDecorationProvider(it))
        }
        // Horizontal padding from the spacing config is applied on both sides, and only for one
        // host app type; other hosts keep the list's own padding.
        spacingConfig?.let { config ->
            if (HostAppHelper.getHostAppType() == HostAppType.ZOMATO)
                recyclerView.applyPaddingConfig(
                    leftPaddingConfig = config.getHorizontalPadding(),
                    rightPaddingConfig = config.getHorizontalPadding()
                )
        }
        // Always added, after the optional config decoration. Spacing comes from
        // DividerSpacingProvider over this initializer, with a size and a grey colour read from
        // resources.
        recyclerView.addItemDecoration(
            ScrollHelper(
                DividerSpacingProvider(this),
                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_action_item_drawable_size),
                ResourceHelper.getColor(R.color.sushi_grey_100),
                activity,
            )
        )

        // Both overlays get the list, its adapter and their own item decoration. Example: a list
        // with a 16px top margin and an 8px bottom margin gives the header a bottomOffset of 16
        // and the footer one of 8.
        stickyOverlay?.let { stickyOverlayLocal ->
            val attachedRecyclerView = recyclerView
            stickyOverlayLocal.getHeaderOverlay().apply {
                attachedRecyclerView.addItemDecoration(decoration)
                this.recyclerView = attachedRecyclerView
                this.adapter = attachedRecyclerView.adapter as? UniversalAdapter
                (this.recyclerView?.layoutParams
                        as? ViewGroup.MarginLayoutParams)?.let {
                    this.bottomOffset = it.topMargin
                }
            }
            stickyOverlayLocal.getFooterOverlay().apply {
                attachedRecyclerView.addItemDecoration(decoration)
                this.recyclerView = attachedRecyclerView
                this.adapter = attachedRecyclerView.adapter as? UniversalAdapter
                (this.recyclerView?.layoutParams
                        as? ViewGroup.MarginLayoutParams)?.let {
                    this.bottomOffset = it.bottomMargin
                }
            }
        }

        // If the owner is already started or resumed, the lifecycle replays onCreate, onStart and
        // onResume to the observer at once. That replay hands the activity over immediately.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // collectLatest cancels the handling of an event still running when a newer one arrives.
        // Collection lasts as long as the scope LifecycleScopeUtils returns for the owner.
        LifecycleScopeUtils.getLifecycleScope(lifecycleOwner).launch {
            AppRefreshHelper.appRefreshFlow.collectLatest { appRefreshModel ->
                when (appRefreshModel.trigger) {
                    AppRefreshTrigger.LOCATION_CHANGE -> {
                        // LOADING hides the list behind a loading state built from the view
                        // model's screen type, shimmer id and overlay size. TRIGGERED shows the
                        // list again. Any other state, or a null appRefresh, changes nothing. With
                        // no overlay, the list's visibility is never touched here.
                        when (appRefreshModel.appRefresh?.getState()) {
                            AppRefreshState.LOADING -> {
                                loadingErrorOverlay?.apply {
                                    recyclerView.visibility = GONE
                                    visibility = VISIBLE
                                    setData(
                                        LoadingErrorOverlayDataType.getLoadingData(
                                            viewModel.getScreenType(),
                                            viewModel.getShimmerId(),
                                            viewModel.getOverlaySizeType()
                                        )
                                    )
                                }
                            }

                            AppRefreshState.TRIGGERED -> {
                                (appRefreshModel.appRefresh as? LocationAndAddressAppRefresh)?.let {
                                    viewModel.onAddressChange(
                                        LocationAndAddress(
                                            location = it.getLocation(),
                                            address = it.getAddress()
                                        )
                                    )
                                }
                                loadingErrorOverlay?.apply {
                                    recyclerView.visibility = VISIBLE
                                    visibility = GONE
                                    setData(
                                        LoadingErrorOverlayDataType.getContentData(
                                            viewModel.getScreenType(),
                                        )
                                    )
                                }
                            }

                            else -> {}
                        }
                    }

                    AppRefreshTrigger.ACCESS_TOKEN_REFRESH -> {
                        // Access token refresh, logout and express ETA updates are forwarded to
                        // the view model as is; any other trigger is ignored.
                        viewModel.onUserAccessTokenRefresh()
                    }

                    AppRefreshTrigger.LOGOUT -> {
                        viewModel.onUserLogout()
                    }

                    AppRefreshTrigger.EXPRESS_ETA_UPDATED -> {
                        viewModel.onExpressEtaUpdated()
                    }

                    else -> {}
                }
            }
        }

        // The error state's Retry loads the page again.
        loadingErrorOverlay?.retryClickListener = android.view.View.OnClickListener { viewModel.fetchInitialData() }
        // Null overlay data is ignored, so the overlay keeps its last state.
        viewModel.loadingErrorOverlayDataType.observe(lifecycleOwner, loadingErrorObserver)
        // Each event is a block that needs the activity. It runs with this initializer's activity;
        // a null event does nothing.
        viewModel.contextProviderEvent.observe(lifecycleOwner, contextObserver)
        // Updates arrive as functions applied to the shared adapter, so the view model changes
        // rows without holding the adapter. A null update does nothing.
        viewModel.universalListUpdateEvent.observe(lifecycleOwner) { update ->
            update?.invoke(adapter)
        }

        viewModel.isDataTransformationOrErrorComplete.observe(lifecycleOwner) { isComplete ->
            if (isComplete) {
                // Waits for the next layout, so onPageRenderComplete fires once rows are laid out
                // rather than when the data is merely ready. A false value does nothing.
                recyclerView.doAfterLayout {
                    viewModel.onPageRenderComplete()
                }
            }
        }

        stickyOverlay?.let {
            // The sticky overlays stay hidden until the page reports render complete, and hide
            // again whenever it reports false.
            viewModel.isPageRenderComplete.observe(lifecycleOwner) { isComplete ->
                if (isComplete) {
                    stickyOverlay.show()
                } else {
                    stickyOverlay.hide()
                }
            }
            stickyOverlayHelper?.let {
                // Needs both a sticky overlay and a helper. The registered observer rebuilds the
                // sticky maps from the adapter's items on every full data change.
                adapter.registerAdapterDataObserver(
                    StickyScrollObserver(
                        stickyOverlayHelper,
                        this,
                        stickyOverlay
                    )
                )
            }
        }

        // Runs last, once the adapter, layout manager, decorations and observers are in place.
        viewModel.fetchInitialData()
    }

    /**
     * Property initializers run during construction, so both observers exist before init registers
     * them.
     */
    private val loadingErrorObserver = Observer<LoadingErrorOverlayDataType?> { data ->
        data?.let { loadingErrorOverlay?.setData(it) }
    }

    private val contextObserver = Observer<((FragmentActivity) -> Unit)?> { provider ->
        provider?.invoke(activity)
    }

    companion object {
        /**
         * The kit's snippet renderers hearing [provider], with those of the form rows it hears: text
         * fields (their edits go to its handleFormField), crystal type 1 cards and type 43 buttons
         * (their taps run their click actions, a button's through its onImageTextType43Click).
         */
        private fun rendererListOf(provider: Any?): List<Any> = CartPriceUtils.getSnippetRenderers(provider).apply {
            // Without a CalvizoSnippetInteractionProvider, every interaction below does nothing.
            val calvizo = provider as? CalvizoSnippetInteractionProvider
            add(CarouselRenderer(object : ImageTextType43Listener {
                override fun onImageTextType43Click(actionItemData: ActionItemData?) { calvizo?.onImageTextType43Click(actionItemData) }
            }))
            // Text field rows fill the parent's width and wrap their height. Action button taps go
            // to handleClickActionEvent with the button's action.
            add(object : BaseViewRenderer<TextFieldData>(TextFieldData::class.java) {
                override fun createViewHolder(parent: ViewGroup) = BaseViewHolder(FormFieldTextBox(parent.context, interaction = object : FormFieldInteraction {
                    override fun handleFormField(formField: FormFieldData) { calvizo?.handleFormField(formField) }
                    override fun onActionButtonClicked(data: TextFieldData, actionItemData: ActionItemData) { calvizo?.handleClickActionEvent(actionItemData) }
                }).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) })
            })
            // Card taps send the card's clickAction, and bottom button taps send the button's
            // clickAction; left image taps are ignored. The card fills the width and wraps its
            // height.
            add(object : BaseViewRenderer<CrystalSnippetDataType1>(CrystalSnippetDataType1::class.java) {
                override fun createViewHolder(parent: ViewGroup) = BaseViewHolder(CrystalSnippetType1(parent.context, interaction = object : CrystalSnippetType1.Interaction {
                    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1?) { calvizo?.handleClickActionEvent(data?.clickAction) }
                    override fun onLeftImageClicked(data: CrystalSnippetDataType1?) {}
                    override fun onBottomButtonClicked(data: CrystalSnippetDataType1?) { calvizo?.handleClickActionEvent(data?.bottomButton?.clickAction) }
                }).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) })
            })
        }

        /**
         * While [loading] is true the list hides behind the loading overlay; otherwise the list is
         * shown again and the overlay gets the content state. Without an overlay nothing changes.
         */
        @JvmStatic
        fun onLoadingStateChanged(initializer: BaseRecyclerViewInitializerImpl<*>, loading: Boolean?) {
            // A null loading value counts as not loading. Example: loading = null takes the else
            // branch, so the list is shown and the overlay gets the content state.
            val overlay = initializer.loadingErrorOverlay ?: return
            val viewModel = initializer.viewModel
            if (loading == true) {
                initializer.recyclerView.visibility = GONE
                overlay.visibility = VISIBLE
                overlay.setData(
                    LoadingErrorOverlayDataType.getLoadingData(
                        viewModel.getScreenType(),
                        viewModel.getShimmerId(),
                        viewModel.getOverlaySizeType()
                    )
                )
            } else {
                initializer.recyclerView.visibility = VISIBLE
                overlay.visibility = GONE
                overlay.setData(LoadingErrorOverlayDataType.getContentData(viewModel.getScreenType()))
            }
        }
    }
}
