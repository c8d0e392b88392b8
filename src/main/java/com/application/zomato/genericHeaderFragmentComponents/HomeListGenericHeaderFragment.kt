/*
 * Shows a list of home snippets under an optional header, which is either a collapsing app bar set
 * up by the view model or a single row in a separate header list. onViewInflated finds the views
 * and gives two grid lists two adapters built from the same renderers. It then subscribes to the
 * view model's LiveData streams and only after that asks for the first data. Header emissions go
 * through updateRvData, which also switches the app bar colours and status bar style as the bar
 * collapses or expands. The app bar stays invisible until onListLaidOut runs, and the page-refresh
 * EventBus listener registered at inflation is removed in onDestroy.
 */
package com.application.zomato.genericHeaderFragmentComponents

import android.os.Bundle
import android.view.View
import androidx.camera.camera2.internal.p
import androidx.camera.camera2.internal.ObserverDispatcher
import androidx.camera.view.h
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ClickHandler
import com.application.zomato.databinding.HomeListGenericHeaderBinding
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher
import com.application.zomato.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.application.zomato.genericHeaderFragmentComponents.interfaces.SubTabConfig
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.crystalrevolution.data.interactions.ScrollToItemActionData
import com.library.zomato.ordering.data.CartRefreshPageData
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.RefreshProfileData
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData
import com.library.zomato.ordering.home.ScrollToItemListener
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.RefreshEvents
import com.library.zomato.ordering.utils.RefreshGenericCartData
import com.library.zomato.ordering.utils.RefreshPageHelper
import com.library.zomato.ordering.utils.RefreshTrBookingPageActionData
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarHandler
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.RecyclerViewScrollHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.DefaultSnippetViewRenderer
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.interfaces.HomeRefreshListener
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSnippetViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageCarouselViewRenderer
import java.util.HashMap

/**
 * Of the refresh callbacks implemented here, only refreshGeneric does anything, passing the data
 * to the view model; goToTopLevel and onScrollToItem move the main list.
 */
open class HomeListGenericHeaderFragment :
    LazyStubFragment(),
    HomeRefreshListener,
    ScrollToItemListener,
    RefreshPageHelper.RefreshListener {
    /**
     * Public so that OverlayVisibilityLambda can make it visible; onViewInflated leaves it
     * INVISIBLE until then.
     */
    var appBarLayout: AppBarLayout? = null

    var binding: HomeListGenericHeaderBinding? = null

    var bottomButton: ZButton? = null

    private var collapseOverlayView: View? = null

    private var collapsedTitle: ZTextView? = null

    private var collapsingRoot: View? = null

    private var coordinatorLayout: CoordinatorLayout? = null

    private var nitroOverlay: NitroOverlay<NitroOverlayData>? = null

    private var toolbarArrowBack: ZIconFontTextView? = null

    /**
     * Holds the listener that updateRvData added last, so the next header emission can remove it
     * before adding a new one; without this, each emission would stack another offset listener on
     * the app bar.
     */
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Points at the same view as nitroOverlay once onViewInflated copies it; setOverlayState and
     * OverlayVisibilityLambda go through this field.
     */
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null

    /**
     * True whenever collapsedTitle is not VISIBLE, which is the state onExpanded leaves
     * (INVISIBLE), and also while the view has not been found yet.
     */
    private val isCollapsed = { collapsedTitle?.visibility != View.VISIBLE }

    /**
     * Kept in a field because EventBus.unregister in onDestroy needs the same instance that
     * onViewInflated registered.
     */
    private val refreshListener = HomeListGenericHeaderFragmentObserver(this, 1)

    val lifecycleObserver = ZLifecycleObserver()

    /**
     * Resolved once, when the fragment is constructed; used as the pixel offset from the top when
     * onScrollToItem scrolls.
     */
    private val spacing70 = ResourceHelper.getDimensionPixelOffset(R.dimen.size70)

    /**
     * Built on first access, which needs an attached fragment because of requireActivity. The
     * config comes from the arguments only when the stored object is a GenericFragmentConfig with
     * non-null apiCallActionData; in every other case, including a SubTabConfig of another type or
     * null, the default HomeListGenericHeaderVMConfig is used.
     */
    val viewModel: HomeListGenericHeaderVM by lazy {
        val apiCallActionData =
            (arguments?.getSerializable(BUNDLE_KEY_API_DATA) as? GenericFragmentConfig)?.apiCallActionData
        val vmConfig = apiCallActionData?.let { HomeListGenericHeaderVMConfig(it) } ?: HomeListGenericHeaderVMConfig()
        val trackingData = SnippetInteractionProvider(
            requireActivity(),
            "key_interaction_source_home",
            scrollToItemListener = this
        )
        // ViewModelProvider applies the factory only if this fragment's store has no
        // HomeListGenericHeaderVM yet; otherwise it returns the existing instance and the config
        // built above is not used.
        ViewModelProvider(this, HomeListGenericHeaderVM.Factory(vmConfig, trackingData)).get(
            HomeListGenericHeaderVM::class.java
        )
    }

    /**
     * adapter feeds the main list and headerAdapter the header list; they are separate instances
     * from createAdapter, each built on first access.
     */
    val adapter by lazy {
        createAdapter(this)
    }
    val headerAdapter by lazy {
        createAdapter(this)
    }

    companion object {
        private const val BUNDLE_KEY_API_DATA = "api_action_data"
        /**
         * shouldShowBackArrow is stored as a Serializable but read with getBoolean in
         * onViewInflated; a null value reads back as false, so the back arrow stays hidden.
         */
        @JvmStatic
        fun newInstance(
            urlParams: HashMap<String?, String?>?,
            subTabPageType: String,
            subTabDetailsConfig: SubTabConfig?,
            shouldShowBackArrow: Boolean?
        ): HomeListGenericHeaderFragment {
            return HomeListGenericHeaderFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("key_extra_params", urlParams)
                    putString("sub_tab_page_type", subTabPageType)
                    putSerializable(BUNDLE_KEY_API_DATA, subTabDetailsConfig)
                    putSerializable("should_show_back_arrow", shouldShowBackArrow)
                }
            }
        }

        @JvmStatic
        fun updateRvData(fragment: HomeListGenericHeaderFragment, items: List<UniversalRvData>?) {
            if (items != null) {
                val data = items.firstOrNull() ?: return

                // a header snippet goes to the collapsing header, anything else to the header adapter
                if (data is HeaderSnippetType1Data) {
                    fragment.collapsingRoot?.visibility = View.VISIBLE
                    // Header setup and the offset listener happen only once coordinatorLayout has
                    // been found in onViewInflated; before that, only the collapsingRoot
                    // visibility change above applies.
                    fragment.coordinatorLayout?.let { coordinatorLayout ->
                        fragment.viewModel.setupHeaderData(
                            fragment.viewModel,
                            coordinatorLayout = coordinatorLayout,
                            item = data,
                            headerButtonClickListener = HeaderButtonClickListener(
                                data,
                                fragment
                            )
                        )

                        // a simple app bar layout offset change listener to observe the collapsing behaviour
                        fragment.offsetChangedListener?.let { fragment.appBarLayout?.removeOnOffsetChangedListener(it) }
                        // The listener from the view model is both added and stored, so the
                        // removal above finds it next time. onCollapsed gives a white bar, a light
                        // status bar and a black arrow, and brings the collapsed title to the
                        // front of its parent; onExpanded restores the dark colours and hides the
                        // title.
                        fragment.appBarLayout?.addOnOffsetChangedListener(
                            fragment.viewModel.getAppBarLayoutOffsetListener(
                                onCollapsed = {
                                    fragment.collapsedTitle?.apply {
                                        visibility = View.VISIBLE
                                        bringToFront()
                                    }
                                    fragment.collapseOverlayView?.visibility = View.VISIBLE
                                    fragment.appBarLayout?.background = ResourceHelper.getColorDrawable(R.color.sushi_white)
                                    fragment.getFromParent(StatusBarHandler::class.java)?.setStatusBarConfig(
                                        StatusBarConfig.lightConfig
                                    )
                                    fragment.toolbarArrowBack?.setTextColor(
                                        ResourceHelper.getColor(R.color.sushi_black)
                                    )
                                },
                                onExpanded = {
                                    fragment.collapsedTitle?.visibility = View.INVISIBLE
                                    fragment.collapseOverlayView?.visibility = View.GONE
                                    fragment.appBarLayout?.background =
                                        ResourceHelper.getColorDrawable(R.color.extra_dark_black)
                                    fragment.getFromParent(StatusBarHandler::class.java)?.setStatusBarConfig(
                                        StatusBarConfig.extraDarkConfig
                                    )
                                    fragment.toolbarArrowBack?.setTextColor(
                                        ResourceHelper.getColor(R.color.sushi_white)
                                    )
                                },
                                isCollapsed = fragment.isCollapsed
                            ).also { fragment.offsetChangedListener = it }
                        )
                    }
                } else {
                    fragment.binding?.headerRecyclerView?.visibility = View.VISIBLE
                    // A one-item list replaces whatever header row was shown before.
                    fragment.headerAdapter.setItems(listOf(data))
                }
            } else {
                // no header data exists
                fragment.binding?.headerRecyclerView?.visibility = View.GONE
                fragment.collapsingRoot?.visibility = View.GONE
                fragment.headerAdapter.setItems(emptyList())
            }
        }

        @JvmStatic
        fun createAdapter(fragment: HomeListGenericHeaderFragment) = UniversalAdapter(
            ZomatoHomeSnippetHelper.createHomeSnippets(
                fragment.viewModel,
                listOf(
                    GenericSnippetViewRenderer(),
                    ImageCarouselViewRenderer(
                        fragment.lifecycleObserver,
                        fragment.viewModel
                    ),
                    DefaultSnippetViewRenderer()
                )
            )
        )
    }

    final override fun getLayoutResourceId(): Int = R.layout.fragment_home_list_generic_header

    /**
     * The order below matters. The main list gets its layout manager and spacing decoration before
     * setupAdditional, which subclasses may override. Adapters are attached after it, and all
     * observers are registered before fetchInitialData runs.
     */
    final override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        bottomButton = view.findViewById(R.id.bottomButton)
        appBarLayout = view.findViewById(R.id.header_root)
        nitroOverlay = view.findViewById(R.id.homeNitroOverlay)
        recyclerView = view.findViewById(R.id.homeRecyclerView)
        coordinatorLayout = view.findViewById(R.id.root)
        collapseOverlayView = view.findViewById(R.id.collapse_overlay_view)
        collapsedTitle = view.findViewById(R.id.collapsed_title)
        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        collapsingRoot = view.findViewById(R.id.collapsing_root)

        // A null viewBinding leaves binding null, and every binding?. call below then does
        // nothing; collapsingRoot is hidden next until a HeaderSnippetType1Data arrives.
        binding = viewBinding as HomeListGenericHeaderBinding?
        collapsingRoot?.visibility = View.GONE
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(context,
            spanLayoutProvider = HomeListItemProvider(this)
        ).also {
            it.z = true
        }
        // The default decoration reads adapter, which is the first access that creates the main
        // adapter.
        addSpacingDecoration()

        setupAdditional()

        recyclerView?.adapter = adapter
        binding?.headerRecyclerView?.adapter = headerAdapter
        binding?.headerRecyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(context,
            spanLayoutProvider = HomeListAdapterItemProvider(this)
        ).also {
            it.z = true
        }
        binding?.headerRecyclerView?.setHasFixedSize(true)
        // The header list gets its own spacing, sushi_spacing_base, computed against headerAdapter
        // rather than the main adapter.
        binding?.headerRecyclerView?.addItemDecoration(
            ItemDecorationProvider(
                HomeListToolbarSpacingConfig(ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base), headerAdapter)
            )
        )

        viewModel.getRvData().observe(viewLifecycleOwner, HomeListGenericHeaderFragmentObserver(this, 0))
        // Header emissions go straight to updateRvData; each other stream is given an observer
        // object built from this fragment and an int tag.
        viewModel.getHeaderData().observe(viewLifecycleOwner) { updateRvData(this, it) }
        viewModel.getBottomStickyButtonData().observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        viewModel.getBottomStickyButtonContainerData().observe(
            viewLifecycleOwner,
            h(this, 3)
        )
        viewModel.getPageConfigData().observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 1))

        // Called only after every observer above is registered, so the first results reach them.
        viewModel.fetchInitialData()

        overlay = nitroOverlay
        // Starts the overlay with a white background; setOverlayState later reuses this data
        // object and changes only the type and progress bar.
        overlay?.setItem(
            NitroOverlayData()
                .also {
                    it.setOverlayType(2)
                    it.setProgressBarType(1)
                    it.setSizeType(5)
                    it.setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
                }
        )

        overlay?.setOverlayClickInterface(HomeListOverlayClickListener(this, 0))

        bottomButton?.setOnClickListener(BottomButtonClickListener(this, 0))

        binding?.swipeRefreshLayout?.setOnRefreshListener(p(this, 3))

        // A shown arrow starts white to match the dark expanded bar, and both the arrow and its
        // container get click handlers; otherwise only the container is hidden.
        if (arguments?.getBoolean("should_show_back_arrow") == true) {
            toolbarArrowBack?.visibility = View.VISIBLE
            toolbarArrowBack?.setTextColor(ResourceHelper.getColor(R.color.sushi_white))
            toolbarArrowBack?.setOnClickListener(ClickActionDispatcher(this, 1))

            binding?.backArrowContainer?.visibility = View.VISIBLE
            binding?.backArrowContainer?.setOnClickListener(ClickHandler(this, 1))
        } else {
            binding?.backArrowContainer?.visibility = View.GONE
        }

        // Stays invisible until onListLaidOut runs OverlayVisibilityLambda.
        appBarLayout?.visibility = View.INVISIBLE
        EventBus.register(RefreshEvents.pageRefreshEvent, refreshListener)
        // The carousel renderers follow the view lifecycle rather than the fragment's own
        // lifecycle.
        lifecycleObserver.attachLifecycle(viewLifecycleOwner.lifecycle)
    }

    /**
     * Empty hook for subclasses, run during onViewInflated after the main list's layout manager
     * and decoration are set but before any adapter is attached.
     */
    open fun setupAdditional() {
    }

    final override fun refreshGeneric(data: GenericRefreshData?) {
        viewModel.onRefreshPage(data)
    }

    /**
     * Unregisters the listener instance that onViewInflated registered.
     */
    final override fun onDestroy() {
        EventBus.unregister(RefreshEvents.pageRefreshEvent, refreshListener)
        super.onDestroy()
    }

    /**
     * These refresh callbacks do nothing in this fragment; only refreshGeneric reacts to a
     * refresh.
     */
    final override fun onCartRefresh(data: CartRefreshPageData?) {}
    final override fun onMenuRefresh(data: MenuRefreshPageData?) {}

    final override fun onGenericCartRefresh(data: RefreshGenericCartData?) {}
    final override fun onOrpRefresh(data: ORPRefreshPageData?) {}
    final override fun onProfileRefresh(data: RefreshProfileData?) {}
    final override fun onEmptyRefresh() {}
    final override fun onExtraRefresh() {}
    final override fun onSearchRefresh(data: SearchRefreshData?) {}
    final override fun onTrBookingRefresh(data: RefreshTrBookingPageActionData?) {}
    final override fun onZomatoPayRefresh(data: ZomatoPayRefreshCartActionData?) {}
    /**
     * Always returns true after asking RecyclerViewScrollHelper to scroll the main list back to
     * its first row.
     */
    final override fun goToTopLevel(): Boolean {
        RecyclerViewScrollHelper.scrollToTop(recyclerView, adapter)
        return true
    }

    /**
     * The index counts every row of the view model's current list, but only a BgColorProvider
     * whose id equals actionData.id can match. For example, a match at position 3 collapses the
     * app bar and puts row 3 spacing70 pixels below the top. A list with no value gives null, and
     * no match gives -1; neither scrolls.
     */
    final override fun onScrollToItem(actionData: ScrollToItemActionData) {
        // get the index of the specific item
        val index = viewModel.getRvData().value?.data?.indexOfFirst { item ->
            item is BgColorProvider && item.id == actionData.id
        }

        // scroll to that item after collapsing the app bar layout
        if (index != null && index >= 0) {
            // The collapse still happens even if the layout manager is not a
            // SpanLayoutConfigGridLayoutManager, in which case no scroll follows.
            appBarLayout?.setExpanded(false)

            (recyclerView?.layoutManager as? SpanLayoutConfigGridLayoutManager)?.scrollToPositionWithOffset(
                index,
                spacing70
            )
        }
    }

    /**
     * Open hook; the default spacing is computed from the main adapter's items.
     */
    open fun addSpacingDecoration() {
        recyclerView?.addItemDecoration(
            ItemDecorationProvider(
                HomeListHeaderSpacingConfiguration(adapter)
            )
        )
    }

    /**
     * Reapplies the status bar style each time the fragment is shown: extraDarkConfig while the
     * collapsed title is hidden, lightConfig while it is visible, the same pairs that the offset
     * callbacks set.
     */
    final override fun onFragmentShown() {
        super.onFragmentShown()

        if (isCollapsed.invoke()) {
            getFromParent(StatusBarHandler::class.java)?.setStatusBarConfig(
                StatusBarConfig.extraDarkConfig
            )
        } else {
            getFromParent(StatusBarHandler::class.java)?.setStatusBarConfig(
                StatusBarConfig.lightConfig
            )
        }
    }

    /** Once the new rows are laid out, the loader goes and the app bar that onViewInflated hid shows. */
    fun onListLaidOut() {
        recyclerView?.let { OverlayVisibilityLambda(this).invoke(it) }
    }

    /**
     * Resets the overlay's current data with a white background, then applies the requested type
     * and progress bar type 1; when the overlay has no data, setItem receives null.
     */
    fun setOverlayState(overlayType: Int) {
        overlay?.setItem(overlay?.getData()?.apply {
            setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
        })
        overlay?.setOverlayType(overlayType)
        overlay?.setProgressBarType(1)
    }
}
