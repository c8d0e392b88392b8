/*
 * Runs a search page that shows a search bar under an optional header, then either a pager of
 * search tabs or a single suggestion child fragment. onViewInflated reads the launch arguments to
 * style the header and bar, wires the bar's listeners, creates the SearchTabsViewModel and
 * observes its LiveData. The tab pager adapter calls back into createTabFragment, which builds
 * each tab's AutoSuggestionV14Fragment from the host arguments plus that tab's data. Location and
 * login callbacks are registered in onCreate and removed in onDestroy. Each one re-sends the bar's
 * current text and notifies every registered AutoSuggestionEventListener.
 */
package com.library.zomato.ordering.searchv14.view

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import com.application.zomato.R
import com.application.zomato.login.TouchDispatchListener
import com.library.zomato.ordering.location.LocationModule
import com.library.zomato.ordering.location.LocationUpdateListener
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.menucart.rv.viewholders.ViewHolderDataObserver
import com.library.zomato.ordering.menucart.views.MenuCartChangeObserver
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.newpromos.view.viewrender.PromoViewClickListener
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.OpenSearchClickActionData
import com.library.zomato.ordering.searchv14.data.SearchAutoCompleteData
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.source.SearchDataSource
import com.library.zomato.ordering.searchv14.viewmodels.SearchTabsViewModel
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.android.zcommons.baseClasses.BackPressListener
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallback
import com.zomato.android.zcommons.baseinterface.UserLoggedInObservable
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.tabs.customtablayout.CustomTabPagerAdapter
import com.zomato.ui.android.zViewPager.NoSwipeViewPager
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setRoundedCorners
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setViewMargins
import com.zomato.ui.atomiclib.utils.setViewPadding
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import kotlin.jvm.internal.t
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as its own location, login, back-press and tab-pager callback, so the pager adapter reaches
 * createTabFragment, getItemId and getItemPosition through CustomTabPagerAdapter.Communicator.
 */
class AutoSuggestionTabsFragment :
    LocationFragment(),
    LocationUpdateListener,
    BackPressListener,
    CustomTabPagerAdapter.Communicator,
    UserLoggedInCallback,
    EditionKycListObserver {

    /**
     * Both are looked up in findViews and stay null until the root view exists or when the id is
     * absent from the layout.
     */
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var autoSuggestContainer: FrameLayout? = null

    /** The page's loading and error overlay. */
    val rootErrorLayout: NitroOverlay<NitroOverlayData>?
        get() = overlay

    /** The tabs' list, shown once the tab snippet has more than one tab. */
    val listContainer: View?
        get() = autoSuggestContainer

    /** Shown instead of the list when there is a single tab (null when the page has none). */
    var noContentViewContainer: View? = null
    /**
     * Header views found in findViews; onViewInflated styles them or hides them depending on the
     * open-search arguments.
     */
    private var pageParentContainer: LinearLayout? = null
    private var headerLayout: LinearLayout? = null
    private var headerTitle: ZTextView? = null
    private var leftIconHeaderTitle: ZIconFontTextView? = null
    private var headerBgImage: ZRoundedImageView? = null
    var autoSuggestViewPager: NoSwipeViewPager? = null
    /**
     * The JVM getter is renamed so it does not clash with the getSearchBar() override below, which
     * returns this same field.
     */
    @get:JvmName("getSearchBarProperty") var searchBar: VSearchBar? = null
    var stickyTabSnippet: BaseTabSnippetView? = null

    /**
     * Deduplicated by addListener, notified on location change and login, and emptied in onDestroy
     * so no callbacks run after teardown.
     */
    val listeners = ArrayList<AutoSuggestionEventListener>()

    /**
     * Null and already-present listeners (by equals) are ignored, so each listener hears each
     * event once even if added twice.
     */
    override fun addListener(listener: AutoSuggestionEventListener?) {
        if (listener != null && listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }

    /**
     * Returns the cached blank-state response only when it belongs to the keyword. With no result
     * tab id and no keyword it returns the state, which may itself be null. With a result tab id
     * but an empty keyword it returns null. Otherwise the tab id must equal the keyword ignoring
     * case: resultTabId "Dishes" with keyword "dishes" returns the state, with "cafes" it returns
     * null.
     */
    override fun getBlankStateForKeyword(keyword: String?): SearchBlankStateAPIResponse? {
        val state = viewModel?.searchDataLD?.value
        if (state?.tabData?.resultTabId.isNullOrEmpty() && keyword.isNullOrEmpty()) {
            return state
        }

        if (keyword.isNullOrEmpty()) {
            return null
        }

        return if (state?.tabData?.resultTabId?.equals(keyword, true) == true) state else null
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_auto_suggestion_tabs

    private var viewModel: SearchTabsViewModel? = null

    /** The page's view model (its tab strip and the tab selected). */
    val tabsViewModel: SearchTabsViewModel?
        get() = viewModel

    /** Selects the tab the strip marks selected (else the first) and tells the view model. */
    fun selectDefaultTab() {
        // selectedTabIndex is -1 when tabs exist but none is marked, and coerceAtLeast(0) turns
        // that into page 0; the view model is told only after the page changes.
        autoSuggestViewPager?.currentItem = selectedTabIndex.coerceAtLeast(0)
        viewModel?.onTabSelected()
    }

    private var lastAutoCompleteData: SearchAutoCompleteData? = null

    /** The inline completion shown now (a tap on it puts its search text in the bar). */
    val autoCompleteData: SearchAutoCompleteData?
        get() = lastAutoCompleteData

    /**
     * Set through setSubtitle and read by locationName, not by subtitle.
     */
    private var subtitleOverride: String? = null

    /**
     * Comes only from the KEY_LOCATION_SUBTITLE_DATA argument; a missing arguments bundle or key
     * gives null.
     */
    override val subtitle: String? get() {
        arguments?.let {
            val subtitle = getArguments()?.getString("KEY_LOCATION_SUBTITLE_DATA")
            if (subtitle != null) {
                return subtitle
            }
        }
        return null
    }

    /**
     * A value given to setSubtitle wins over the parent's location name.
     */
    override val locationName: String? get() {
        subtitleOverride?.let {
            return it
        }
        return super.locationName
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitleOverride = subtitle
    }

    /**
     * When piggyback search data was passed in, no location search starts here; that data is
     * handed to the view model in onViewInflated instead.
     */
    override fun startLocationSearch(fetchCurrent: Boolean) {
        if (arguments?.get("KEY_PIGGYBACK_SEARCH_DATA") == null) {
            super.startLocationSearch(fetchCurrent)
        }
    }

    override val leftActionText: String get() {
        return ResourceHelper.getString(R.string.icon_font_back)
    }

    override val firstActionText: String? get() {
        return ""
    }

    override val secondActionText: String? get() {
        return ""
    }

    override val leftActionColor: Int? get() {
        return ResourceHelper.getColor(R.color.sushi_black)
    }

    /**
     * The click always reports itself handled, even when no activity is attached and no back press
     * runs.
     */
    override val leftActionClickListener: () -> Boolean get() {
        return {
            activity?.let {
                OrderingUtils.handleBackPress(it)
            }
            true
        }
    }

    /**
     * Switches from the tab pager to a single suggestion child fragment. An existing child with
     * the tag is reused, so repeated calls do not stack fragments. A new one gets this fragment's
     * own arguments (or an empty Bundle) and is registered as a listener before the transaction is
     * committed.
     */
    fun showAutoSuggestFragment() {
        autoSuggestViewPager?.visibility = View.GONE
        autoSuggestContainer?.visibility = View.VISIBLE
        overlay?.visibility = View.GONE
        var searchFragment = childFragmentManager.findFragmentByTag("SearchV14AutoSuggestFragment")
        if (searchFragment as? AutoSuggestionV14Fragment == null) {
            val args = arguments ?: Bundle()
            searchFragment = AutoSuggestionV14Fragment().apply { arguments = args }
            addListener(searchFragment)
            childFragmentManager.beginTransaction()
                .replace(R.id.auto_suggest_container, searchFragment, "SearchV14AutoSuggestFragment")
                .commit()
        }
    }

    /**
     * Every lookup goes through view, so all fields stay null if this runs before the root view
     * exists.
     */
    override fun findViews() {
        overlay = view?.findViewById(R.id.auto_suggest_overlay)
        headerTitle = view?.findViewById<ZTextView>(R.id.custom_header_title)
        leftIconHeaderTitle = view?.findViewById(R.id.left_icon_header_title)
        headerBgImage = view?.findViewById(R.id.bg_image_header)
        pageParentContainer = view?.findViewById<LinearLayout>(R.id.as_page_parent_container)
        headerLayout = view?.findViewById<LinearLayout>(R.id.header_layout)
        autoSuggestContainer = view?.findViewById<FrameLayout>(R.id.auto_suggest_container)
        autoSuggestViewPager = view?.findViewById<NoSwipeViewPager>(R.id.auto_suggest_view_pager)
        searchBar = view?.findViewById<VSearchBar>(R.id.search_edit_text)
        stickyTabSnippet = view?.findViewById<BaseTabSnippetView>(R.id.stickyTabSnippet)
    }

    override fun getSearchBar(): VSearchBar? {
        return searchBar
    }

    /**
     * Re-sending the bar text lets the search refresh for the new location before listeners are
     * told.
     */
    override fun onLocationReceived(location: ZomatoLocation?) {
        searchBar?.notifyTextChanged(searchBar?.searchEditText?.text.toString())
        listeners.forEach {
            it.onLocationChanged()
        }
    }

    override fun onLocationFailed() {}

    /**
     * Always consumes the back press and finishes the activity with its return transition.
     */
    override fun onBackPressed(): Boolean {
        activity?.supportFinishAfterTransition()
        return true
    }

    var pagerAdapter: AutoSuggestionTabsPagerAdapter? = null

    /**
     * Item ids are just positions, so a tab's id changes whenever the tab order changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged, so
     * tab fragments are rebuilt rather than reused.
     */
    override fun getItemPosition(any: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * Copies the host arguments and adds the tab's click action, tracking data and id.
     * LOAD_CONTENT_WITH_DELAY is true only for the tab marked selected, with null counting as
     * false. With no adapter, no items, or nothing found at the position, a plain empty Fragment
     * is returned.
     */
    override fun createTabFragment(position: Int): Fragment? {
        pagerAdapter?.tabItems?.let { items ->
            OrderingUtils.getItemAtIndex(position, items)?.let {
                val args = Bundle().apply {
                    putAll(arguments)
                    putSerializable("TAB_ACTION_PARAMS", it.clickAction)
                    putSerializable("TAB_TRACKING_DATA", it as? java.io.Serializable)
                    putBoolean("LOAD_CONTENT_WITH_DELAY", it.isSelected ?: false)
                    putString("TAB_ID", it.id)
                }
                return AutoSuggestionV14Fragment().apply { arguments = args }
            }
        }
        return Fragment()
    }

    /**
     * Tabs are hidden only for a TabSnippetDataType4 snippet; a null snippet value still shows
     * them.
     */
    override fun shouldShowTabs(): Boolean {
        return viewModel?.tabSnippetLD?.value !is TabSnippetDataType4
    }

    override fun getSnippetContainer(): FrameLayout? {
        return null
    }

    /**
     * Each snippet item is matched to the view model's tab item with the same non-null id, and the
     * snippet item's tracking data is passed to that item's extractAndSaveBaseTrackingData. Items
     * without an id or a match are skipped.
     */
    override fun syncTrackingData(snippet: BaseTabSnippet?) {
        val viewModel = viewModel ?: return
        snippet?.items?.forEach {
            val trackingData = viewModel.tabSnippetLD.value?.items?.find { item -> item.id != null && item.id == it.id } as? BaseTrackingData
            (it as? BaseTrackingData)?.let {
                trackingData?.extractAndSaveBaseTrackingData(it)
            }
        }
    }

    /**
     * These registrations are paired with the removals in onDestroy; without them the location
     * manager and login observable would keep calling a destroyed fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocationModule.getLocationManager().addLocationListener(this)
        UserLoggedInObservable.getInstance().addObserver(this)
    }

    /**
     * Listeners are cleared first so no child is notified during teardown, and the keyboard
     * listener installed in onStart is detached from the activity.
     */
    override fun onDestroy() {
        listeners.clear()
        LocationModule.getLocationManager().removeLocationListener(this)
        UserLoggedInObservable.getInstance().removeObserver(this)
        (activity as? BaseActivity)?.setKeyboardVisibilityListener(null)
        super.onDestroy()
    }

    /**
     * Reset to false on every resume; while it is false, hiding the keyboard clears any inline
     * completion.
     */
    private var isKeyboardDismissable: Boolean? = false
    override fun onResume() {
        super.onResume()
        clearAutoComplete()
        isKeyboardDismissable = false
    }

    override fun onStart() {
        super.onStart()
        (activity as? BaseActivity)?.setKeyboardVisibilityListener(object : KeyboardVisibilityListener {
            override fun onKeyboardShown() {
            }

            override fun onKeyboardHidden() {
                if (isKeyboardDismissable == false) {
                    clearAutoComplete()
                }
            }

        })
    }

    /**
     * Clears both the bar's shown completion and the cached data, so autoCompleteData reads null
     * afterwards.
     */
    fun clearAutoComplete() {
        searchBar?.let {
            it.setAutoCompleteText(null)
        }
        lastAutoCompleteData = null
    }

    /**
     * The completion is shown only when the data's keyword equals the bar text exactly and its
     * searchText differs from the last one. For example, keyword "piz" with title text "za" while
     * the bar holds "piz" rewrites the title to "pizza" and shows it. If the title or its text is
     * missing, the completion is cleared.
     */
    fun applyAutoComplete(data: SearchAutoCompleteData?) {
        var shouldClear = true
        data?.let {
            data.title?.let { title ->
                title.text?.let { text ->
                    val keyword = data.keyword
                    // Skipping a repeat of the same searchText keeps the keyword from being
                    // prefixed onto the title a second time.
                    val isSameSearchText = data.searchText != null && data.searchText == lastAutoCompleteData?.searchText
                    // The comparison is case-sensitive, so "Piz" typed against keyword "piz" shows
                    // nothing.
                    if (!isSameSearchText && keyword != null && keyword.equals(searchBar?.text, false)) {
                        title.text = "$keyword$text"
                        searchBar?.setAutoCompleteText(title)
                    }
                }
            } ?: clearAutoComplete()
            // Cached even when nothing was shown, so the next call compares against this
            // searchText.
            lastAutoCompleteData = data
            data.configurableLimit?.let {
                // A server-given limit replaces the default of 16.
                itemLimit = it
            }
            t.h?.getTrackingProvider()?.let { trackingProvider ->
                trackingProvider.trackImpression(it)
                shouldClear = false
            }
        }
        // Still true when data is null or no tracking provider was returned, and in that case any
        // completion applied above is removed again.
        if (shouldClear) {
            clearAutoComplete()
        }
    }

    /**
     * Index of the first tab marked selected, for example 1 for [A, B(selected), C]. It is -1 when
     * tabs exist but none is marked, and 0 when there is no view model or no tab list.
     */
    val selectedTabIndex: Int get() {
        viewModel?.tabSnippetLD?.value?.items?.let { items ->
            items.forEachIndexed { i, tabSnippetItem ->
                if (tabSnippetItem.isSelected == true) {
                    return i
                }
            }
            // No tab is marked as selected
            return -1
        }

        return (0)
    }

    override val searchSource: LocationSearchSource get() = LocationSearchSource.CONSUMER_SEARCH

    override fun setSearchBarFocusable(isFocusable: Boolean) {
        searchBar?.setInputFocusable(isFocusable)
    }

    /**
     * Default hint, replaced in onViewInflated by the KEY_SEARCH_BAR_PLACEHOLDER argument when one
     * is given.
     */
    private var searchPlaceholder = ResourceHelper.getString(R.string.start_typing)

    private var isNavigating: Boolean? = false

    var isTabSwitching: Boolean? = false

    /**
     * Order matters: the header and bar are styled first, then the bar listeners are attached. The
     * view model and its observers come next. The initial keyword is put into the bar only after
     * all of these are in place, and blank-state loading starts last.
     */
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        val openSearchData = arguments?.get("KEY_OPEN_SEARCH_CLICK_ACTION_DATA") as? OpenSearchClickActionData
        val titleText = openSearchData?.headerData?.title
        val leftIcon = openSearchData?.headerData?.leftIcon
        val bgImageData = openSearchData?.headerData?.bgImageData
        headerTitle?.let { view ->
            view.setTextData(
                ZTextData.Companion.create(35, titleText, colorRes = R.color.sushi_white)
            )
        }
        leftIcon?.let { icon ->
            leftIconHeaderTitle?.let { view ->
                view.setIconData(
                    ZIconData.Companion.create(icon, colorRes = R.color.sushi_white)
                )
                view.setOnClickListener(PromoViewClickListener(icon, 6, this))
            }
        } ?: leftIconHeaderTitle?.visibility?.let { leftIconHeaderTitle?.visibility = View.GONE }
        // A background image gets 16dp rounded corners, extra top margins and padding on all four
        // sides of the bar. Without one, null is passed for the last padding side, and both the
        // image and the title are hidden even when a title text exists.
        if (bgImageData != null) {
            headerBgImage?.setRoundedCorners(resources.getDimensionPixelSize(R.dimen.dimen_16), SideConfig.BOTH)
            headerBgImage.loadImage(bgImageData, null)
            pageParentContainer.setViewMargins(top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose))
            headerLayout.setViewMargins(top = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro))
            searchBar.setViewPadding(
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            )
        } else {
            searchBar.setViewPadding(
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                null
            )
            headerBgImage?.visibility = View.GONE
            headerTitle?.visibility = View.GONE
        }
        searchPlaceholder = arguments?.getString("KEY_SEARCH_BAR_PLACEHOLDER") ?: searchPlaceholder
        val searchLeftIcon = (arguments?.get("KEY_OPEN_SEARCH_CLICK_ACTION_DATA") as? OpenSearchClickActionData)?.headerData?.leftIcon
        // A header left icon means the bar shows a search glyph; otherwise it shows a back
        // chevron.
        val searchLeftIconText = if (searchLeftIcon != null) R.string.icon_font_search_thick else R.string.icon_font_chevron_left_large
        searchBar?.setLeftIcon(ResourceHelper.getString(searchLeftIconText))
        val searchBg = ResourceHelper.getDrawable(R.drawable.nitro_toolbar_feedback)
        searchBar?.let { bar ->
            bar.setLeftIconBackground(searchBg)
            bar.setEditTextFocus(true)
            bar.setHint(searchPlaceholder)
        }
        // With auto-complete enabled, the keyboard offers a search action and the completion view
        // is shown; otherwise it offers done and the view is hidden.
        if (arguments?.getBoolean("KEY_ENABLE_AUTO_COMPLETE", false) == true) {
            searchBar?.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
            searchBar?.autoCompleteView?.visibility = View.VISIBLE
        } else {
            searchBar?.setImeOptions(EditorInfo.IME_ACTION_DONE)
            searchBar?.autoCompleteView?.visibility = View.GONE
        }
        searchBar?.setOnEditorActionListener(EditionKycEventObserver(this))
        searchBar?.setOnTextChangeListener(EditionKycSnippetClickListener(this, searchLeftIcon))
        val searchBarEditText = searchBar?.getEditText()
        searchBarEditText?.setOnTouchListener(TouchDispatchListener(this, 1))
        // The provider is scoped to this fragment, so the factory and its new SearchDataSource are
        // used only when no SearchTabsViewModel exists for it yet.
        viewModel = ViewModelProvider(
            this,
            SearchTabsViewModel.Factory(
                SearchDataSource(),
                null
            )
        )
                .get(SearchTabsViewModel::class.java)
        viewModel?.setStrippedFilterInfo(arguments?.getSerializable("KEY_STRIPPED_FILTER_INFO") as? SearchData.StrippedFilterInfo)
        viewModel?.setExtraQueryParams(arguments?.getSerializable("KEY_EXTRA_QUERY_PARAMS") as? HashMap<*, *>)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are re-added on the next inflation.
        viewModel?.tabSnippetLD?.observe(viewLifecycleOwner, ObserverDispatcher(this, 11))
        viewModel?.tabEventsLD?.observe(viewLifecycleOwner, ViewHolderDataObserver(this, 20))
        viewModel?.autoCompleteLiveData?.observe(viewLifecycleOwner, ResultObserver(this, 17))
        viewModel?.searchEventsLD?.observe(viewLifecycleOwner, MenuCartChangeObserver(this, 17))
        viewModel?.let {
            it.piggybackSearchData = arguments?.get("KEY_PIGGYBACK_SEARCH_DATA") as? AutoSuggestionStateProviderData
        }
        // The passed keyword is restored with the cursor at its end, for example at 5 for "pizza";
        // with no keyword the bar is empty and the cursor sits at 0.
        searchBar?.setText((arguments?.get("KEY_SEARCH_KEYWORD") as? String) ?: "")
        searchBar?.setSelection((arguments?.get("KEY_SEARCH_KEYWORD") as? String)?.length ?: 0)
        // Any completion left from before is cleared once blank-state loading has started.
        viewModel?.initSearchBlankLoading()
        clearAutoComplete()
    }

    private var itemLimit: Int = 16

    /**
     * Mirrors onLocationReceived: re-sends the bar text, then tells every listener the user has
     * logged in.
     */
    override fun userHasLoggedIn() {
        searchBar?.notifyTextChanged(searchBar?.searchEditText?.text.toString())
        listeners.forEach {
            it.onUserLoggedIn()
        }
    }

    companion object
}
