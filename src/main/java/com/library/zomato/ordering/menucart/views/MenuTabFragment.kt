package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.helpers.MenuCartDataProvider
import com.library.zomato.ordering.menucart.helpers.MenuListHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvInteractionImpl
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemHideSeparatorPayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.searchv14.viewholders.HorizontalPillView
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import java.io.Serializable

/**
 * One tab page of the menu: the rows of the tab ([InitModel.tabId]) in a list, with the header of
 * the section at the top pinned above it. The page's view model is built from the menu session
 * its host provides ([MenuRepository], [MenuDataCurator], [MenuTracker]); the host hears swipe and
 * bottom sheet changes through [MenuTabCommunicator].
 */
class MenuTabFragment : BaseFragment() {

    /** What the host of the page hears while the list scrolls. */
    interface MenuTabCommunicator {
        fun setSwipeEnabled(isEnabled: Boolean)
        fun setBottomSheetExpanded(isExpanded: Boolean)
    }

    /** The tab the page shows; [disableStickyDecoration] shows the section headers in the list only. */
    class InitModel(
        val tabId: String,
        val disableStickyDecoration: Boolean? = null
    ) : Serializable

    var initModel: InitModel? = null
    var viewModel: MenuTabFragmentViewModelImpl? = null
    var adapter: UniversalAdapter? = null
    var communicator: MenuTabCommunicator? = null

    /** The page's list and the container its pinned section header is drawn in. */
    lateinit var listContainer: FrameLayout
    lateinit var recyclerView: ZTouchInterceptRecyclerView
    lateinit var stickyHeaderContainer: FrameLayout
    var stickyHeaderManager: MenuTabStickyHeaderManager? = null

    /** Same as [stickyHeaderManager]. */
    val stickyHelper: MenuTabStickyHeaderManager?
        get() = stickyHeaderManager

    /** The page's filter strip (search bar and filter pills) and its pill row; one of them is shown. */
    lateinit var searchFilterView: LinearLayout
    var horizontalPillView: HorizontalPillView? = null
    var searchFilterBgColor: Int = 0

    /** Runs the page's delayed UI work; cleared when the view goes. */
    val handler = Handler(Looper.getMainLooper())

    /** The social onboarding animation of the first dish plays only until the user scrolls. */
    var canShowSocialAnimation: Boolean = true

    /** The row that carries the shimmer (the one the list came to rest on). */
    var selectedIndex: Int = -1
    var shimmerItemIndex: Int = -1

    /** Position of the first header or menu item row; null before the rows arrive. */
    var firstContentIndex: Int? = null

    /** Swiping between tabs is turned off once the list is scrolled past its first rows. */
    val stickyThreshold: Int?
        get() = firstContentIndex
    var swipeEnabled: Boolean = false
    var isScrolledDown: Boolean = false
    var stickyVisible: Boolean = false

    /** The category whose section is at the top of the list, as last told to the menu FAB. */
    private var topCategoryId: String? = null
    private var lastFirstVisiblePosition: Int = RecyclerView.NO_POSITION

    val menuAdapter: UniversalAdapter?
        get() = adapter

    /** The view whose top padding makes room under the sticky tabs, and the filter strip's top padding. */
    var stickyPaddingView: View? = null
    var topPadding: Int? = null
    /** Measured height of the sticky tabs; null or 0 until measured. */
    var stickyHeight: Int? = null
    /** Shows the sticky tab strip at [ExpandCollapseUtil.expandedHeight] or folds it away; set with the strip. */
    var expandCollapseUtil: ExpandCollapseUtil? = null
    /** How long an automatic add waits for the scroll to its dish (ms). */
    val scrollDelay: Long = 500L
    /** How many pinned-header heights a dish scrolled to is kept below the top of the list. */
    val scrollRatio: Float = 1f

    /** Target position of the last smooth scroll, kept from before the scroller clears it on stop. */
    private var lastScrollTarget: Int = RecyclerView.NO_POSITION

    /** Scrolls the list to a row (its target position) so that the row lands at the top. */
    val smoothScroller: LinearSmoothScroller by lazy {
        object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun onStop() {
                lastScrollTarget = targetPosition
                super.onStop()
            }
        }
    }

    /** Added for one such scroll: once the list rests, the row scrolled to gets the shimmer. */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            recyclerView.removeOnScrollListener(this)
            updateShimmer(lastScrollTarget)
        }
    }

    /** Expands or collapses [view] between 0 and [expandedHeight]. */
    class ExpandCollapseUtil(val view: View) {
        var expandedHeight: Int = 0

        fun expand() = setHeight(expandedHeight)

        fun collapse() = setHeight(0)

        private fun setHeight(height: Int) {
            val params = view.layoutParams ?: return
            params.height = height
            view.layoutParams = params
            view.visibility = if (height > 0) View.VISIBLE else View.GONE
        }
    }

    /** Runs [action] with the page's view model, when there is one. */
    fun performAction(action: (MenuTabFragmentViewModelImpl) -> Unit) {
        viewModel?.let(action)
    }

    /** Adds the dish at [position] of the list to the cart, as its add button would. */
    fun performQuickAdd(position: Int) {
        val item = adapter?.getItem(position) as? MenuItemData ?: return
        get(MenuPageViewModel::class.java)?.addItem(item, null, position, null)
    }

    /** The stepper of every dish row on the list redraws (counts changed in the cart). */
    fun handleStepperPayload(payload: StepperPayload) {
        val adapter = adapter ?: return
        adapter.items.forEachIndexed { index, item ->
            if (item is MenuItemData) adapter.notifyItemChanged(index, payload)
        }
    }

    /** Whether the list starts with spacing rows before its first header or dish. */
    fun hasPadding(): Boolean = (firstContentIndex ?: 0) >= 2

    /** The row of the dish named by [payload] redraws without its separator. */
    fun hideSeparator(payload: MenuItemHideSeparatorPayload) {
        val adapter = adapter ?: return
        val index = adapter.items.indexOfFirst { (it as? MenuItemData)?.id == payload.itemId }
        if (index >= 0) adapter.notifyItemChanged(index, payload)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = arguments?.getSerializable(KEY_INIT_MODEL) as? InitModel
        communicator = get(MenuTabCommunicator::class.java)
        val tabId = initModel?.tabId ?: ""
        // The menu page (MenuFragment) hands out its view model, whose session the tab page shares.
        val menuViewModel = get(MenuPageViewModel::class.java)
        val repo = get(MenuRepository::class.java) ?: menuViewModel?.sessionRepository
        if (repo != null) {
            val priceHelper = get(MenuDataCurator::class.java) ?: menuViewModel?.priceHelper
            val tracker = get(MenuTracker::class.java) ?: menuViewModel?.menuTracker
            viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    MenuTabFragmentViewModelImpl(tabId, repo, priceHelper, tracker) as T
            }).get(MenuTabFragmentViewModelImpl::class.java)
        }
    }

    /**
     * The page is its filter strip (or pill row) over its list, with the pinned-header container
     * laid over the list's top.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        searchFilterView = menuFilterStrip(context)
        horizontalPillView = HorizontalPillView(context).apply { visibility = View.GONE }
        listContainer = FrameLayout(context)
        // Room below the last row, so a drag brings it clear of the cart bar laid over the list's end.
        recyclerView = ZTouchInterceptRecyclerView(context).apply {
            clipToPadding = false
            setPadding(0, 0, 0, ResourceHelper.getDimensionPixelOffset(R.dimen.size_88))
        }
        stickyHeaderContainer = FrameLayout(context).apply { visibility = View.GONE }
        stickyPaddingView = searchFilterView
        listContainer.addView(recyclerView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listContainer.addView(stickyHeaderContainer, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(searchFilterView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(horizontalPillView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(listContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab's rows (dishes, headers) draw as the menu's own list draws them, and act on the menu.
        val menu = get(MenuPageViewModel::class.java)
        adapter = UniversalAdapter(menu?.let { MenuRvInteractionImpl(requireActivity(), "key_interaction_source_menu", it) }
            ?.let { MenuListHelper.getInitialItems(it, it, false) } ?: RendererUtils.create(viewModel))
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(MenuTabTouchListener(this))
        ScrollHelper(MenuTabSnippetProvider(this, recyclerView)).let { recyclerView.addItemDecoration(it) }

        if (initModel?.disableStickyDecoration != true) {
            stickyHeaderManager = MenuTabStickyHeaderManager(stickyHeaderContainer).also { it.attachTo(recyclerView) }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) viewModel?.isScrolling = false
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                adapter?.let { handleScroll(recyclerView, it, null) }
                val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
                updateScrollState(dy, first, false)
            }
        })
        setupObservers()
    }

    private fun setupObservers() {
        val vm = viewModel ?: return
        vm.rvItems.observe(viewLifecycleOwner) { items ->
            adapter?.setItems(items)
            firstContentIndex = items?.indexOfFirst { it is MenuHeaderData || it is MenuItemData }
        }
        // Selecting a tab again sets the pinned header up anew for the page on screen.
        vm.tabSelectionEvent.observe(viewLifecycleOwner, MenuTabFragmentObserver3(this, 0))
        // A category picked in the menu FAB: the page scrolls its rows to that category.
        vm.fabListData.observe(viewLifecycleOwner) { pick ->
            val id = pick?.first?.menuId ?: return@observe
            adapter?.items?.indexOfFirst { (vm.priceHelper as? MenuCartDataProvider)?.matchesItemId(id, it) == true }?.takeIf { it >= 0 }
                ?.let { (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(it, 0) }
        }
        vm.itemUpdateEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { (position, _) -> adapter?.notifyItemChanged(position) }
        }
        get(MenuPageViewModel::class.java)?.let { menu ->
            // Each curation of the menu curates this tab's rows; the menu FAB's picks reach the tab.
            menu.pairBoolStringLD.observe(viewLifecycleOwner, ScreenEventObserver(vm, 23))
            menu.fabPairLD.observe(viewLifecycleOwner, ResultObserver(vm, 9))
            // The tab on screen lists its categories in the menu FAB, as the main menu does.
            vm.tabItemsUpdateEvent.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.takeIf { it.first == vm.menuRepo.getCurrentTabId() }?.let { menu.updateSelectedTags(null, it.second.toMutableList(), false) }
            }
        }
    }

    /** Moves the shimmer to the row at [index] and rebinds the rows it left and reached. */
    fun updateShimmer(index: Int) {
        if (index < 0) return
        val previous = shimmerItemIndex
        selectedIndex = index
        shimmerItemIndex = index
        if (previous >= 0 && previous != index) adapter?.notifyItemChanged(previous)
        adapter?.notifyItemChanged(index)
    }

    /**
     * Tells the menu FAB which category is at the top of the list: the section of the nearest header
     * at or above [position] (the first visible row when null).
     */
    fun handleScroll(recyclerView: RecyclerView, adapter: UniversalAdapter, position: Int?) {
        val top = position
            ?: (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: return
        if (top < 0) return
        var header: MenuHeaderData? = null
        for (i in top downTo 0) {
            val item = adapter.getItem(i)
            if (item is MenuHeaderData) {
                header = item
                break
            }
        }
        val categoryId = header?.categoryId ?: header?.id ?: return
        if (categoryId != topCategoryId) {
            topCategoryId = categoryId
            viewModel?.updateFab(null, categoryId)
        }
    }

    /** Calls [action] with the view of each section header row on screen. */
    fun animateStickyHeader(action: (View) -> Unit) {
        val adapter = adapter ?: return
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && adapter.getItem(position) is MenuHeaderData) {
                action(child)
            }
        }
    }

    /**
     * Marks the list as scrolling while it moves ([dy] not 0) and lifts the pinned header off the
     * list once the first row ([firstVisiblePosition]) has scrolled away; [force] applies it even
     * when the first row did not change.
     */
    fun updateScrollState(dy: Int, firstVisiblePosition: Int, force: Boolean) {
        if (dy != 0) {
            viewModel?.isScrolling = true
            canShowSocialAnimation = false
        }
        if (!force && firstVisiblePosition == lastFirstVisiblePosition) return
        lastFirstVisiblePosition = firstVisiblePosition
        stickyHeaderContainer.elevation = if (firstVisiblePosition > 0) {
            ResourceHelper.getDimension(R.dimen.sushi_spacing_pico).toFloat()
        } else 0f
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        const val KEY_INIT_MODEL = "init_model"

        fun newInstance(initModel: InitModel): MenuTabFragment = MenuTabFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
        }
    }
}

/**
 * The menu's filter strip, hidden until [com.library.zomato.ordering.menucart.rv.viewholders.CartItemListener]
 * binds it: the container its filter pills go into and its search icon.
 */
internal fun menuFilterStrip(context: android.content.Context): LinearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.HORIZONTAL
    visibility = View.GONE
    addView(LinearLayout(context).apply { id = R.id.pill_view_container },
        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    addView(android.widget.ImageView(context).apply {
        id = R.id.search_button
        setImageResource(android.R.drawable.ic_menu_search)
    }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
}
