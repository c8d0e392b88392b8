/*
 * Runs an order-tracking screen with a toolbar header, a top child fragment in the base container,
 * and a bottom-sheet child fragment whose height and state the view model drives. setupViews binds
 * the views and builds the timeline list. It also computes the container height, registers
 * LiveData observers on the view lifecycle, installs the sheet behaviour and callback, adds both
 * child fragments and starts the first load. The sheet callback reports slides and state changes
 * back to the view model, and updateHeader redraws the toolbar from header data. The
 * isBottomSheetAnimating flag is shared by updateBottomSheet's height animator and the callback,
 * so a programmatic resize is not handled as a drag.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Resources
import android.graphics.PorterDuff
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.tabbed.showcase.ShowcaseAnimatorUpdateListener
import com.calvizo.calvizoCommonsKit.base.ClassProvider
import com.calvizo.calvizoCommonsKit.base.ScreenTrackingProvider
import com.calvizo.calvizoCommonsKit.base.data.HeaderData
import com.zomato.crystal.data.HeaderPillData
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.databinding.BadgeBinding
import com.calvizo.calvizoCommonsKit.databinding.CrystalFragmentBinding
import com.calvizo.calvizoCommonsKit.databinding.CrystalToolbarBinding
import com.calvizo.calvizoCommonsKit.models.PageMeta
import com.calvizo.calvizoCommonsKit.models.ScreenAnalyticsData
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.calvizo.calvizoCommonsKit.utils.util.StringLiveDataHolder
import com.calvizo.calvizoCommonsKit.utils.util.curator.SnippetCurator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.ViewModelFactory
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.repository.CrystalRepositoryV2Impl
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.repository.fetcher.CrystalFetcher
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.util.curator.CrystalSpacingConfigurationProviderV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalBottomSheetViewModel
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalFragmentV2VMImpl
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalPageViewModel
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalTopViewModel
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderApiFetcher
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderViewModel
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.library.zomato.ordering.utils.MenuCartUtils
import com.zomato.commons.common.ObserverWrapper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.utils.CurrentStatusBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as a ScreenTrackingProvider with manual visit tracking, and as a ClassProvider whose get
 * hands out this fragment's view model.
 */
class CrystalFragmentV2 : ViewBindingFragment<CrystalFragmentBinding>(), ScreenTrackingProvider, ClassProvider {

    /**
     * Activity-scoped, so other fragments of the same activity share it. It is created in
     * setupViews only when a context is attached and stays null until then.
     */
    var cancelOrderViewModel: CancelOrderViewModel? = null
    /**
     * True from the start to the end of the height animator in updateBottomSheet. While it is
     * true, updateBottomSheet returns at once and the sheet callback skips its drag and anchor
     * handling.
     */
    var isBottomSheetAnimating: Boolean = false
    /**
     * Screen height in pixels minus the action bar height, computed in setupViews. For example,
     * 2400 - 168 = 2232. It is sent to the view model at setup and again by setMapPadding.
     */
    var baseFragmentContainerHeight: Int = 0
    /**
     * Pill state last drawn by updateHeader. When new data carries the same state, the pill is not
     * rebuilt; only its background and right-hand text are refreshed.
     */
    var currentPillState: String? = null
    /**
     * These lateinit views are assigned in setupViews; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseFragmentContainer: FrameLayout
    lateinit var bottomSheetFragmentContainer: FrameLayout
    lateinit var fragmentAlphaOverlay: View
    lateinit var fragmentContainerView: LinearLayout
    /**
     * Assigned in setupViews and fetched again on each updateBottomSheet call. onDestroy uses it
     * to detach bottomSheetCallback.
     */
    var bottomSheetBehavior: BottomSheetBehavior<ViewGroup>? = null
    lateinit var toolbar: Toolbar
    lateinit var toolbarLayout: CrystalToolbarBinding
    lateinit var toolbarShimmerView: ShimmerView
    lateinit var toolbarArrowBack: ImageView
    lateinit var headerPillContainer: LinearLayout
    lateinit var headerSubtitle: ZTextView
    lateinit var headerSubtitle2: ZTextView
    lateinit var headerSubtitle3: ZTextView
    lateinit var headerTitle: ZTextView
    lateinit var shimmerCrystalLayout: BadgeBinding
    lateinit var shimmerViewBottomSheet: ShimmerView
    /**
     * Filled from the arguments only when viewModel is first created. setupViews touches viewModel
     * before it reads this flag, so the value is set by then.
     */
    var isFromCheckout: Boolean = false
    var adapter: UniversalAdapter? = null

    /** The adapter of the order status timeline (the binding's timeline list is the page's list). */
    val universalAdapter: UniversalAdapter?
        get() = adapter

    /**
     * On first access, reads the arguments and builds the view model through its factory.
     * requireActivity throws if the fragment is not attached. The provider is scoped to this
     * fragment, so a later access returns the stored instance and the factory's arguments only
     * matter at first creation. The instance is a CrystalFragmentV2VMImpl, which the cast in
     * setupViews relies on.
     */
    val viewModel: CrystalBottomSheetViewModel? by lazy {
        val sources = CalvizoInteractionSources.TRACK_ORDER
        val snippetProvider = object : CalvizoSnippetInteractionProvider(sources) {}
        snippetProvider.initActivity(requireActivity())
        val model = arguments?.getSerializable("model") as? CrystalActivityV2.TrackOrderModel
        val bundle = arguments
        if (bundle != null) {
            // Each explicit bundle key wins over the serialized model's field, and the model's
            // field only supplies the default. With no "cart_id" key and no model, cartId becomes
            // "".
            cartId = bundle.getString("cart_id", model?.cartId ?: "")
            orderId = bundle.getString("order_id", model?.orderId ?: "")
            isFromCheckout = bundle.getBoolean("is_from_checkout", model?.isFromCheckout ?: false)
            // With neither a "source" key nor a model, source stays "track_order".
            source = bundle.getString("source", model?.source ?: "track_order")
        }
        val repository = CrystalRepositoryV2Impl(CrystalFetcher())
        // The factory captures cartId, orderId and source, so they must be read from the bundle
        // before this line.
        val factory = CrystalFragmentV2VMImpl.Factory(cartId, orderId, source, repository, SnippetCurator(), snippetProvider)
        ViewModelProvider(this, factory)[CrystalFragmentV2VMImpl::class.java]
    }

    /**
     * Header text sizes in dip, applied by updateHeader on every call.
     */
    val titleTextSize: Float = 10.0f
    val subtitleTextSize: Float = 14.0f
    /**
     * Duration of the overlay fade-out started in setupViews.
     */
    val alphaAnimationDuration: Long = 100L
    /**
     * Kept in a field so that setupViews observes the response with this single instance.
     */
    val crystalResponseObserver = CrystalLoaderObserver(this, 0)
    /**
     * The first updateHeader call skips the bounds transition, clears this flag and schedules map
     * padding after 200 ms. Later calls animate the toolbar instead.
     */
    var isFirstHeaderLoad: Boolean = true

    /** Set once the page's first load is over (the loading shimmer was hidden). */
    var isFirstLoad: Boolean = false
    /**
     * A half share means that, for a 2232 px container, the default sheet is 1116 px.
     */
    val defaultSheetRatio: Double = 0.5
    /** The sheet's default share of the container height, under the name the size callback uses. */
    val defaultRatio: Double
        get() = defaultSheetRatio
    /**
     * Overwritten from the arguments when viewModel is first created.
     */
    var cartId: String = ""
    var orderId: String = ""
    var source: String = "track_order"

    /**
     * Held in a field so that the same instance is added in setupViews and removed in onDestroy. A
     * fresh object could not be removed.
     */
    val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
            // The slide offset is forwarded only when the current response has a bottom gradient.
            // BottomSheetBehavior reports offsets from -1 (hidden) through 0 (collapsed) to 1
            // (expanded).
            if (viewModel?.crystalResponseLiveData?.value?.mapData?.bottomGradientData != null) {
                val pageViewModel: CrystalPageViewModel? = viewModel
                pageViewModel?.updateGradientHeightWithSlideOffsetLD?.value = slideOffset
            }
            // At 0.95 or more, the sheet is almost fully expanded, and the child sheet's list is
            // asked to lay out again. The isAdded and activity checks come first because
            // childFragmentManager throws on a fragment that is not attached.
            if (slideOffset >= 0.95) {
                val fragment: Fragment = this@CrystalFragmentV2
                val addedFragment = if (fragment.isAdded) fragment else null
                if (addedFragment != null) {
                    val activity = addedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val bottomSheetFragment = fragment.childFragmentManager
                            .findFragmentByTag("CrystalBottomSheetFragmentV2") as? CrystalBottomSheetFragmentV2
                        if (bottomSheetFragment != null) {
                            bottomSheetFragment.recyclerView.requestLayout()
                        }
                    }
                }
            }
        }

        override fun onStateChanged(view: View, newState: Int) {
            // Every state change is passed to the view model before any local handling.
            viewModel?.updateBottomSheetState(newState)
            // The separator shows only when collapsed without a bottom gradient.
            val showSeparator = newState == 4 &&
                viewModel?.crystalResponseLiveData?.value?.mapData?.bottomGradientData == null
            // Same guard as in onSlide, so the child sheet is looked up only while the fragment
            // and its activity are alive. The tag must match the one used when setupViews adds the
            // child.
            val fragment: Fragment = this@CrystalFragmentV2
            val addedFragment = if (fragment.isAdded) fragment else null
            if (addedFragment != null) {
                val activity = addedFragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val bottomSheetFragment = fragment.childFragmentManager
                        .findFragmentByTag("CrystalBottomSheetFragmentV2") as? CrystalBottomSheetFragmentV2
                    if (bottomSheetFragment != null) {
                        bottomSheetFragment.binding.bottomsheetTopSeparator.visibility =
                            if (showSeparator) View.VISIBLE else View.GONE
                    }
                }
            }
            // State 2 is STATE_SETTLING. It counts as a user drag only when updateBottomSheet's
            // animator is not running.
            if (newState == 2 && !isBottomSheetAnimating) {
                viewModel?.handleBottomSheetDrag()
            }
            // State 4 is STATE_COLLAPSED. The current peek height is reported so the view model
            // can react to a changed anchor height, again only outside a programmatic animation.
            if (newState == 4 && !isBottomSheetAnimating) {
                val behavior = bottomSheetBehavior
                if (behavior != null) {
                    viewModel?.handleIfAnchorHeightHasChanged(behavior.peekHeight)
                }
            }
        }
    }

    /**
     * LIGHT calls setLightStatusBar, and any other value calls clearLightStatusBar. Nothing
     * happens when the activity is null, finishing or destroyed.
     */
    fun updateStatusBar(statusBar: CurrentStatusBar) {
        var currentActivity: Activity? = activity
        if (currentActivity != null) {
            if (currentActivity.isFinishing || currentActivity.isDestroyed) {
                currentActivity = null
            }
            if (currentActivity != null) {
                if (statusBar == CurrentStatusBar.LIGHT) {
                    MenuCartUtils.setLightStatusBar(currentActivity)
                } else {
                    MenuCartUtils.clearLightStatusBar(currentActivity)
                }
            }
        }
    }

    /**
     * Gives the pill container a rounded background in the pill's colour.
     */
    fun setHeaderPillBackground(data: HeaderPillData) {
        // The corner radius comes from a dimen; without a context it falls back to 11 px.
        val cornerRadius = context?.resources?.getDimensionPixelSize(R.dimen.sushi_spacing_micro)?.toFloat() ?: 11.0f
        val container: View = headerPillContainer
        // Without a context, the colour falls back to 0, which is fully transparent.
        val bgColor = context?.let { ViewUtils.getColor(it, data.bgColor) } ?: 0
        val drawable = ViewInflater.createGradientDrawable(0, bgColor)
        // The radius is set only when positive, so a zero dimen leaves square corners.
        if (cornerRadius > 0.0f) {
            drawable.cornerRadius = cornerRadius
        }
        val backgroundDrawable = ViewInflater.createGradientDrawable(0, bgColor)
        if (cornerRadius > 0.0f) {
            backgroundDrawable.cornerRadius = cornerRadius
        }
        container.background = backgroundDrawable
    }

    /** Map padding follows the sheet only while the fragment is added and has its view. */
    fun canUpdateMapPadding(): Boolean = isAdded && view != null

    /**
     * Re-sends baseFragmentContainerHeight to the view model after delayMs, on the fragment's
     * lifecycle scope. updateHeader passes 200 on its first call, and the nonMapAndImageStateEvent
     * observer passes 0.
     */
    fun setMapPadding(delayMs: Long) {
        LifecycleScopeUtils.getLifecycleScope(this).launch {
            delay(delayMs)
            viewModel?.updateBaseFragmentContainerheight(baseFragmentContainerHeight)
        }
    }

    override fun getScreenEventName(): String {
        return ScreenEventName.Crystal.event
    }

    override fun getBaseViewModel(): BaseViewModel? {
        // The safe cast yields null rather than throwing if the view model is not a BaseViewModel.
        return viewModel as? BaseViewModel
    }

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode {
        // Visits are tracked manually rather than automatically.
        return ScreenVisitTrackMode.MANUAL
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>): T {
        return if (clazz.isAssignableFrom(CrystalPageViewModel::class.java)) {
            viewModel as T
        } else if (clazz.isAssignableFrom(CrystalTopViewModel::class.java)) {
            viewModel as T
        } else {
            viewModel as T
        }
    }

    /** Both bases give none; the fragment's own view gives it. */
    override fun getScreenAnalyticsData(): ScreenAnalyticsData? = super<ViewBindingFragment>.getScreenAnalyticsData()

    override fun getScreenType(): ScreenType {
        return ScreenType.Crystal
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> CrystalFragmentBinding
        = CrystalFragmentBinding::inflate

    /**
     * Detaches the sheet callback so the behaviour stops calling into this fragment. There is
     * nothing to detach if setupViews never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        val behavior = bottomSheetBehavior
        if (behavior != null) {
            behavior.removeBottomSheetCallback(bottomSheetCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches only once a response exists. The very first fetch is getData(true, null) in
        // setupViews, so a resume before any data arrives does not fetch twice.
        if (viewModel?.crystalResponseLiveData?.value != null) {
            viewModel?.getData(false, 0L)
        }
    }

    override fun getAnalyticsData(): HashMap<String, Any?> {
        // The order id comes from the latest response and is null before the first one arrives.
        // The source comes from the arguments.
        val orderId = viewModel?.crystalResponseLiveData?.value?.orderDetails?.orderId
        return hashMapOf("order_id" to orderId, "source" to source)
    }

    /**
     * Runs with the view binding ready, and the order of its steps matters. Views are bound first,
     * then the list and sizes are set up, then observers are attached, the sheet behaviour is
     * installed, data is requested and the child sheet is added. The sheet is collapsed last.
     */
    override fun setupViews() {
        val fragmentBinding = binding
        baseFragmentContainer = fragmentBinding.baseFragmentContainer
        fragmentAlphaOverlay = fragmentBinding.fragmentAlphaOverlay
        fragmentContainerView = fragmentBinding.fragmentContainerView
        toolbarLayout = fragmentBinding.toolbarLayout
        toolbarShimmerView = fragmentBinding.toolbarShimmerView
        shimmerCrystalLayout = fragmentBinding.shimmerCrystalLayout
        bottomSheetFragmentContainer = fragmentBinding.bottomSheetFragmentContainer
        toolbar = binding.toolbar
        val toolbarBinding = toolbarLayout
        headerPillContainer = toolbarBinding.headerPillContainer
        headerSubtitle = toolbarBinding.headerSubtitle
        headerSubtitle2 = toolbarBinding.headerSubtitle2
        headerSubtitle3 = toolbarBinding.headerSubtitle3
        headerTitle = toolbarBinding.headerTitle
        toolbarArrowBack = toolbarBinding.toolbarArrowBack
        toolbarArrowBack = toolbarLayout.toolbarArrowBack
        // The cast throws if the binding's shimmer view is not a ShimmerView.
        shimmerViewBottomSheet = shimmerCrystalLayout.shimmerViewBottomSheet as ShimmerView
        if (context != null) {
            val factory = ViewModelFactory(CancelOrderViewModel::class.java) { CancelOrderViewModel(CancelOrderApiFetcher()) }
            // Scoped to the activity through ViewModelProvider, so the instance outlives this
            // fragment's view.
            cancelOrderViewModel = ViewModelProvider(requireActivity(), factory)[CancelOrderViewModel::class.java]
        }
        // Accessing viewModel here creates it if needed, which also reads the arguments into
        // cartId, orderId, source and isFromCheckout.
        val itemList = CartPriceUtils.createItemList(viewModel as CrystalFragmentV2VMImpl)
        adapter = UniversalAdapter(itemList)
        toolbarArrowBack.setOnClickListener(ViewClickDispatcher(this, 28))
        val currentAdapter = adapter
        // The same base spacing is passed for both spacing arguments of the decoration.
        if (currentAdapter != null) {
            val recyclerView = binding.recyclerView
            val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            val spacing2 = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            val spacingProvider = CrystalSpacingConfigurationProviderV2(spacing, currentAdapter, spacing2)
            recyclerView.addItemDecoration(ItemDecorationProvider(spacingProvider))
        }
        // CrystalItemProvider supplies the span layout for each item.
        binding.recyclerView.layoutManager =
            SpanLayoutConfigGridLayoutManager(context, spanLayoutConfigProvider = CrystalItemProvider(this))
        binding.recyclerView.adapter = adapter

        // Prefer the theme's action bar size and fall back to the toolbar dimen.
        val typedValue = TypedValue()
        // The toolbar dimen is the fallback if the theme has no actionBarSize.
        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.crystal_toolbar_height)
        val hasActionBarSize =
            activity?.theme?.resolveAttribute(android.R.attr.actionBarSize, typedValue, true) == true
        val actionBarHeight = if (hasActionBarSize) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        } else {
            toolbarHeight
        }
        // Uses the whole physical screen height from the system metrics. For example, 2400 px
        // minus a 56 dp bar at density 3 (168 px) gives 2232.
        baseFragmentContainerHeight = Resources.getSystem().displayMetrics.heightPixels - actionBarHeight
        viewModel?.updateBaseFragmentContainerheight(baseFragmentContainerHeight)
        val overlay = fragmentAlphaOverlay
        // The overlay fades from 0.75 to 0 alpha over 100 ms. Its listener then hides it, so it no
        // longer covers the page.
        createAlphaAnimator(overlay, 0.75f, 0.0f, alphaAnimationDuration, AccelerateInterpolator())
            .apply { addListener(HideOnAnimationEndListener(overlay)); start() }
        val currentContext = context
        if (currentContext != null) {
            activity?.window?.statusBarColor = ContextCompat.getColor(currentContext, R.color.status_bar_color)
        }
        updateStatusBar(CurrentStatusBar.LIGHT)
        // The top fragment is added only if none is found under its tag, so a child restored after
        // recreation is not duplicated. commitNow runs the transaction before this method goes on.
        val topFragment = childFragmentManager.findFragmentByTag("CrystalTopFragment")
        if ((topFragment as? CrystalTopFragmentV2) == null) {
            val crystalTopFragment = CrystalTopFragmentV2()
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.base_fragment_container, crystalTopFragment, "CrystalTopFragment")
            transaction.commitNowAllowingStateLoss()
        }
        // Observers are bound to viewLifecycleOwner. They are removed when the view is destroyed,
        // so a new view does not stack duplicates.
        viewModel?.orderStatusTimelineRvLiveData?.observe(viewLifecycleOwner, CrystalSheetObserver(this, 0))
        cancelOrderViewModel?.responseLiveData?.observe(viewLifecycleOwner, CrystalFragmentObserver(this, 0))
        viewModel?.loadingErrorOverlayDataType?.observe(viewLifecycleOwner, CrystalLoadingObserver(this, 0))
        viewModel?.crystalResponseLiveData?.observe(viewLifecycleOwner, crystalResponseObserver)
        viewModel?.orderStatusContainerLiveData?.observe(viewLifecycleOwner, LiveDataObserver(this, 2))
        viewModel?.showToolbarShimmerLiveData?.observe(viewLifecycleOwner, DispatchingObserver(this, 1))
        viewModel?.showShimmerLiveData?.observe(viewLifecycleOwner, CrystalLoaderObserver(this, 1))
        viewModel?.modifyBottomSheetHeight?.observe(viewLifecycleOwner, CrystalSheetObserver(this, 1))
        viewModel?.nonMapAndImageStateEvent?.observe(viewLifecycleOwner, ObserverWrapper<Any?> {
            setMapPadding(0L)
        })
        viewModel?.showInAppReviewLiveData?.observe(viewLifecycleOwner, CrystalFragmentObserver(this, 1))
        viewModel?.contextProviderEvent?.observe(viewLifecycleOwner, CrystalLoadingObserver(this, 1))
        val container = bottomSheetFragmentContainer
        // BottomSheetBehavior.from throws IllegalArgumentException unless the container's layout
        // params hold a BottomSheetBehavior.
        val behavior: BottomSheetBehavior<ViewGroup>? = BottomSheetBehavior.from<ViewGroup>(container)
        bottomSheetBehavior = behavior
        if (behavior != null) {
            // The peek height starts at 0, so the collapsed sheet shows nothing until
            // updateBottomSheet sets a height.
            behavior.setPeekHeight(0)
            behavior.addBottomSheetCallback(bottomSheetCallback)
        }
        // The sheet is hidden before the initial load and the child fragment are started. It is
        // collapsed once the child transaction has been committed.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        viewModel?.getData(true, null)
        // Window insets are handled by FragmentWindowInsetsListener, which is given this fragment.
        view?.setOnApplyWindowInsetsListener(FragmentWindowInsetsListener(this, 0))
        // Added under the same tag the sheet callback uses to look the child up. As with the top
        // fragment, it is skipped when one already exists.
        val bottomSheetFragment = childFragmentManager.findFragmentByTag("CrystalBottomSheetFragmentV2")
        if ((bottomSheetFragment as? CrystalBottomSheetFragmentV2) == null) {
            val crystalBottomSheetFragment = CrystalBottomSheetFragmentV2()
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.bottom_sheet_fragment_container, crystalBottomSheetFragment, "CrystalBottomSheetFragmentV2")
            transaction.commitNowAllowingStateLoss()
        }
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        if (isFromCheckout) {
            // The cart id is published and the in-app review popup is requested only for a screen
            // opened from checkout.
            if (HostAppHelper.getHostAppType() == HostAppType.CALVIZO) {
                // The cart id is published only in the Calvizo host app. postValue hands it to
                // observers later on the main thread.
                StringLiveDataHolder.cartIdLiveData.postValue(cartId)
            }
            viewModel?.showInAppReviewPopup()
        }
    }

    /**
     * Returns the animator without starting it; callers start it or add it to a set. Only an
     * AccelerateInterpolator is accepted.
     */
    fun createAlphaAnimator(
        view: View,
        from: Float,
        to: Float,
        duration: Long,
        interpolator: AccelerateInterpolator
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
        animator.setDuration(duration)
        animator.setInterpolator(interpolator)
        return animator
    }

    /** Same as [updateBottomSheet], under the name the size callback uses. */
    fun animateBottomSheet(state: Int, height: Int) = updateBottomSheet(state, height)

    /**
     * Skipped entirely while the height animator runs, so a call made mid-animation is dropped,
     * not queued. For state 3 (expanded) with height 900, the peek becomes 900 and the sheet is
     * expanded. For state 4 (collapsed) with height 600 while the sheet is already collapsed at a
     * peek of 400, the height animates from 400 to 600 over 700 ms. For any other state, only the
     * height is reported to the view model.
     */
    fun updateBottomSheet(state: Int, height: Int) {
        if (isBottomSheetAnimating) {
            return
        }
        // The behaviour is fetched from the container again on every call and stored back in the
        // field.
        var behavior: BottomSheetBehavior<ViewGroup>? = BottomSheetBehavior.from<ViewGroup>(bottomSheetFragmentContainer)
        bottomSheetBehavior = behavior
        if (behavior != null) {
            // Only the expanded state sets the peek height and the state directly. Every other
            // state reaches the view model without touching the behaviour.
            if (state != 3) {
                behavior = null
            }
            if (behavior != null) {
                behavior.setPeekHeight(height)
                behavior.setState(state)
            }
        }
        viewModel?.setBottomSheetHeight(height)
        // For the animated case, the peek was left untouched above, so the animation starts from
        // the previous peek height.
        val startHeight = bottomSheetBehavior?.peekHeight ?: height
        val container = bottomSheetFragmentContainer
        // Animate only when collapsing a sheet that is already collapsed.
        val shouldAnimate = state == 4 && bottomSheetBehavior?.state == 4
        if ((if (shouldAnimate) container else null) != null) {
            val animator = ValueAnimator.ofInt(startHeight, height)
            animator.setDuration(700L)
            animator.addUpdateListener(ShowcaseAnimatorUpdateListener(this, 2))
            animator.setInterpolator(AccelerateDecelerateInterpolator())
            animator.addListener(object : Animator.AnimatorListener {
                // When the animation ends, the view model gets the same drag handling the callback
                // gives STATE_SETTLING, and the busy flag is cleared.
                override fun onAnimationEnd(animator: Animator) {
                    viewModel?.handleBottomSheetDrag()
                    isBottomSheetAnimating = false
                }

                override fun onAnimationStart(animator: Animator) {
                    isBottomSheetAnimating = true
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            animator.start()
        }
    }

    /**
     * Redraws the toolbar header from the data and does nothing for null. It also sets the status
     * bar look, the toolbar colours and the toolbar transitions, and finally swaps the toolbar
     * shimmer for the toolbar.
     */
    fun updateHeader(data: HeaderData?) {
        if (data == null) {
            return
        }
        ViewUtils.setTextData(headerTitle, ZTextData.create(21, data.title, textColor = R.color.sushi_black))
        ViewUtils.setTextData(headerSubtitle, ZTextData.create(24, data.subtitle, textColor = R.color.sushi_black))
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize)
        headerSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, subtitleTextSize)
        // subtitle2Changed compares trimmed text, while headerTextChanged compares raw text. So a
        // change from "Arriving " to "Arriving" gives false for the first and true for the second.
        val subtitle2Changed = headerSubtitle2.text.trim() != data.subtitle2?.text?.trim()
        val headerTextChanged = headerSubtitle2.text != data.subtitle2?.text ||
            headerSubtitle3.text != data.subtitle3?.text
        var subtitle3Changed = false
        // A hidden subtitle3 never counts as changed, so it gets no fade.
        if (headerSubtitle3.visibility == View.VISIBLE) {
            subtitle3Changed = headerSubtitle3.text?.trim() != data.subtitle3?.text?.trim()
        }
        // When subtitle2 really changes, an "Order State Changed" event is tracked with the new
        // title. The page meta custom data is merged in afterwards, so any matching keys in it
        // override "event_name" and "title".
        if (headerSubtitle2.text.trim() != data.subtitle2?.text?.trim()) {
            val title = data.subtitle2?.text
            val baseViewModel = viewModel as BaseViewModel
            val pageMeta: PageMeta? = baseViewModel.pageTrackingMetaLd.value
            val customData = pageMeta?.customData
            val eventData = hashMapOf<String, Any?>("event_name" to "Order State Changed", "title" to title)
            if (customData != null) {
                eventData.putAll(customData)
            }
            // Failures while building or sending the event, including a non-String event name, are
            // logged instead of thrown.
            try {
                val eventName = eventData["event_name"]
                if (eventName != null) {
                    AnalyticsManager.trackEvent(AnalyticsEvent(eventName as String, eventData))
                }
            } catch (e: Exception) {
                AnalyticsInitializer.logger?.logAndPrintException(e)
            }
        }
        // Only the changed subtitles fade in from 0 to 1 over 500 ms. If neither changed, the set
        // is empty and nothing moves.
        val animatorSet = AnimatorSet()
        val subtitle2Animator = createAlphaAnimator(headerSubtitle2, 0.0f, 1.0f, 500L, AccelerateInterpolator())
        val subtitle3Animator = createAlphaAnimator(headerSubtitle3, 0.0f, 1.0f, 500L, AccelerateInterpolator())
        val animators = ArrayList<Animator>()
        if (subtitle2Changed) {
            animators.add(subtitle2Animator)
        }
        if (subtitle3Changed) {
            animators.add(subtitle3Animator)
        }
        animatorSet.playTogether(animators)
        animatorSet.start()
        ViewUtils.setTextData(headerSubtitle2, ZTextData.create(49, data.subtitle2, textColor = R.color.sushi_black))
        // Falls back to subtitle3 when there is no pill or the pill has no right data.
        val pillResult = data.headerPillData?.let { headerPillData ->
            headerPillData.pillNewState?.let { pillNewState ->
                headerPillContainer.visibility = View.VISIBLE
                headerSubtitle3.visibility = View.GONE
                // A different state rebuilds the pill from scratch. The same state only refreshes
                // the background and the right-hand text.
                if (pillNewState != currentPillState) {
                    currentPillState = pillNewState
                    headerPillContainer.removeAllViews()
                    setHeaderPillBackground(headerPillData)
                    // Without a context, the padding falls back to 11 px.
                    val padding = context?.resources?.getDimensionPixelSize(R.dimen.sushi_spacing_macro) ?: 11
                    val themeContext = headerPillContainer.context
                    val leftText = headerPillData.leftData?.titleData?.text
                    // The left section is added only when the left title text is non-empty. It
                    // holds an optional 20 px image, then the text, then a separator.
                    if (leftText != null && leftText.isNotEmpty()) {
                        val leftData = headerPillData.leftData
                        if (leftData != null) {
                            val imageUrl = leftData.imageData?.url
                            // The image is added only for a non-empty URL.
                            if (imageUrl != null && imageUrl.isNotEmpty()) {
                                val container = headerPillContainer
                                val imageView = ZRoundedImageView(themeContext)
                                val width = imageView.context?.resources?.getDimensionPixelSize(R.dimen.size_20) ?: 20
                                val height = imageView.context?.resources?.getDimensionPixelSize(R.dimen.size_20) ?: 20
                                imageView.layoutParams = LinearLayout.LayoutParams(width, height)
                                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                val endPadding =
                                    imageView.context?.resources?.getDimensionPixelSize(R.dimen.sushi_spacing_micro) ?: 20
                                imageView.setPadding(0, 0, endPadding, 0)
                                ViewUtils.loadImage(imageView, ZImageData.create(leftData.imageData))
                                container.addView(imageView)
                            }
                        }
                        val leftTextView = ZTextView(themeContext)
                        ViewUtils.setTextData(leftTextView, ZTextData.create(24, leftData?.titleData))
                        leftTextView.setPadding(0, padding, padding, padding)
                        // The left text may wrap to at most two lines.
                        leftTextView.maxLines = 2
                        leftTextView.gravity = Gravity.CENTER
                        headerPillContainer.addView(leftTextView)
                        val separator = View(themeContext)
                        val separatorColor =
                            separator.context?.let { ViewUtils.getColor(it, headerPillData.separatorColor) } ?: 0
                        separator.setBackgroundColor(separatorColor)
                        // The separator is a thin line of the pill's separator colour, matching
                        // the pill's height.
                        val separatorWidth =
                            separator.context?.resources?.getDimensionPixelSize(R.dimen.sushi_spacing_pico) ?: 20
                        separator.layoutParams =
                            LinearLayout.LayoutParams(separatorWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                        headerPillContainer.addView(separator)
                    }
                    // The right text view is added last, which is what the same-state branch below
                    // relies on.
                    headerPillData.rightData?.let { rightData ->
                        val rightTextView = ZTextView(themeContext)
                        ViewUtils.setTextData(rightTextView, ZTextData.create(24, rightData.titleData))
                        rightTextView.setPadding(padding, padding, padding, padding)
                        rightTextView.gravity = Gravity.CENTER
                        headerPillContainer.addView(rightTextView)
                    }
                } else {
                    // With an unchanged state, the last child is taken to be the right text view.
                    // If it is not a ZTextView, for example the separator when the pill was built
                    // without right data, nothing is updated.
                    setHeaderPillBackground(headerPillData)
                    headerPillData.rightData?.let { rightData ->
                        val childCount = headerPillContainer.childCount
                        if (headerPillContainer.childCount > 0) {
                            val lastChild = headerPillContainer.getChildAt(childCount - 1) as? ZTextView
                            if (lastChild != null) {
                                ViewUtils.setTextData(lastChild, ZTextData.create(24, rightData.titleData))
                                lastChild.gravity = Gravity.CENTER
                            }
                        }
                    }
                }
            }
        }
        // pillResult is null when there is no pill, no new state or no right data. For example,
        // with a new state but no right data, the pill is built, currentPillState is stored, and
        // then the pill is hidden here while subtitle3 shows. The next call with the same state
        // therefore takes the refresh branch.
        if (pillResult == null) {
            headerPillContainer.visibility = View.GONE
            headerSubtitle3.visibility = View.VISIBLE
            ViewUtils.setTextData(headerSubtitle3, ZTextData.create(25, data.subtitle3, textColor = R.color.sushi_black))
        }
        val currentContext = context
        if (currentContext != null) {
            // The status bar becomes transparent once a header has been drawn.
            activity?.window?.statusBarColor = ContextCompat.getColor(currentContext, R.color.color_transparent)
        }
        val lightStatusBar = CurrentStatusBar.LIGHT
        updateStatusBar(lightStatusBar)
        // A null flag counts as false. When the flag is true, the status bar switches to DARK and
        // the back arrow is tinted white; otherwise the arrow is tinted black.
        if (data.isStatusBarTextColorLight == true) {
            updateStatusBar(CurrentStatusBar.DARK)
            if (context != null) {
                val arrow = toolbarArrowBack
                arrow.setColorFilter(ContextCompat.getColor(arrow.context, R.color.sushi_white), PorterDuff.Mode.SRC_IN)
            }
        } else {
            updateStatusBar(lightStatusBar)
            if (context != null) {
                val arrow = toolbarArrowBack
                arrow.setColorFilter(ContextCompat.getColor(arrow.context, R.color.sushi_black), PorterDuff.Mode.SRC_IN)
            }
        }
        // The toolbar and its layout share one background colour, with sushi_white passed as the
        // default.
        val bgColor = context?.let {
            ZColorData.create(data.bgColor, defaultColor = R.color.sushi_white).getColor(it)
        }
        if (bgColor != null) {
            toolbar.setBackgroundColor(bgColor)
            toolbarLayout.root.setBackgroundColor(bgColor)
        }
        // Calls after the first animate the toolbar's bounds over 300 ms. The page container is
        // animated too, but only when the header text changed, the sheet is in state 3 (expanded)
        // and the response has map data.
        if (!isFirstHeaderLoad) {
            val transitionSet = TransitionSet()
            transitionSet.addTransition(ChangeBounds())
            transitionSet.setDuration(300L)
            transitionSet.setInterpolator(DecelerateInterpolator())
            transitionSet.addListener(ToolbarTransitionListener(this))
            TransitionManager.beginDelayedTransition(toolbar, transitionSet)
            if (headerTextChanged) {
                if (bottomSheetBehavior?.state == 3) {
                    if (viewModel?.crystalResponseLiveData?.value?.mapData != null) {
                        TransitionManager.beginDelayedTransition(fragmentContainerView, transitionSet)
                    }
                }
            }
        } else {
            isFirstHeaderLoad = false
            setMapPadding(200L)
        }
        // Runs for every non-null header, so the first one replaces the toolbar shimmer.
        toolbar.visibility = View.VISIBLE
        toolbarShimmerView.visibility = View.GONE
    }

    companion object
}
