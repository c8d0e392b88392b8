package com.library.zomato.ordering.searchv14

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.menucart.views.ViewActionRunnable
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestionSectionHeaderRenderer
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.renderers.SeparatorRenderer
import com.library.zomato.ordering.searchv14.view.AutoSuggestionEventListener
import com.library.zomato.ordering.searchv14.view.EditionKycListObserver
import com.library.zomato.ordering.searchv14.viewholders.HorizontalPillView
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.tabs.customtablayout.CustomTabPagerAdapter
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillView
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR
import com.application.zomato.app.uikit.resolveActionItem
import com.library.zomato.ordering.utils.SnippetRendererProvider

/**
 * One page of suggestions inside the auto-suggestion tabs page (its parent): it reads the typed
 * text from the parent's search bar and shows the suggestions of its tab (the "TAB_ID" and
 * "TAB_ACTION_PARAMS" arguments) for it; with nothing typed, the tab's own content, paged.
 */
class AutoSuggestionV14Fragment : LazyStubFragment(), AutoSuggestionEventListener, ActionSnippetVR.Interaction {

    companion object {
        /** Whether [text] holds no query (only blanks). */
        @JvmStatic
        fun isEmptyQuery(text: CharSequence): Boolean = text.isBlank()
    }

    /** The tabs page hosting this page: owner of the search bar. */
    val searchView: EditionKycListObserver?
        get() = parentFragment as? EditionKycListObserver

    /** The host whose search bar is made (un)focusable while suggestions load. */
    val searchPlaceholder: EditionKycListObserver?
        get() = searchView

    /** The tabs page's pager, told the tracking data of the tab snippet. */
    val tabsSync: CustomTabPagerAdapter.Communicator?
        get() = parentFragment as? CustomTabPagerAdapter.Communicator

    var autoSuggestViewModel: AutoSuggestViewModel? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var recyclerAdapter: UniversalAdapter? = null
    val adapter: UniversalAdapter?
        get() = recyclerAdapter
    lateinit var searchRecyclerView: RecyclerView
    lateinit var stickyPillView: HorizontalPillView
    var floatingPillView: FloatingPillView? = null

    /** The adapter of the pill rail's loading pills. */
    val pillsShimmer: Lazy<UniversalAdapter> = lazy { UniversalAdapter(listOf(PillRenderer())) }

    /** Whether this page is the one on screen (resumed). */
    var isActive: Boolean = false
        private set

    /** A fetch asked for while this page was not on screen; it runs when the page comes back. */
    var fetchPending: Boolean = false

    /** Fetches run only while the page is on screen. */
    val shouldFetch: Boolean
        get() = isActive

    /** The text typed in the host's search bar. */
    var searchQuery: String? = null
        private set

    private val overlayData = NitroOverlayData().apply {
        shimmerLayoutID = R.layout.search_tag_loader_shimmer
    }

    private val queryWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val query = s?.toString()
            if (query == searchQuery) return
            searchQuery = query
            requestFetch()
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_auto_suggestion_v14

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        searchRecyclerView = view.findViewById(R.id.search_recycler_view)
        stickyPillView = view.findViewById(R.id.sticky_pill_view)
        floatingPillView = view.findViewById(R.id.floating_pill_view)
        overlay = view.findViewById(R.id.auto_suggest_v14_overlay)
        overlay?.setItem(overlayData)
        // The section headers and separators, and the snippets the answer carries.
        recyclerAdapter = UniversalAdapter(
            listOf(AutoSuggestionSectionHeaderRenderer(), SeparatorRenderer()) + SnippetRendererProvider.getRenderers(this)
        )
        searchRecyclerView.layoutManager = LinearLayoutManager(context)
        searchRecyclerView.adapter = recyclerAdapter
        searchRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page of the tab's content is asked for near the end of the list.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && searchQuery.isNullOrBlank()) {
                    autoSuggestViewModel?.triggerAutoSuggestionFetch(searchQuery, true)
                }
            }
        })

        val vm = ViewModelProvider(
            this,
            AutoSuggestViewModel.Factory(arguments?.getSerializable("TAB_ACTION_PARAMS") as? ActionItemData)
        ).get(AutoSuggestViewModel::class.java)
        autoSuggestViewModel = vm
        vm.suggestionsLD.observe(viewLifecycleOwner, AutoSuggestObserver(this, 0))
        vm.autoCompleteLD.observe(viewLifecycleOwner, AutoSuggestObserver(this, 1))
        vm.searchResultsLD.observe(viewLifecycleOwner, ViewObserver(this, 13))
        vm.floatingPillLD.observe(viewLifecycleOwner, FloatingPillObserver(this, 0))
        vm.refreshSignalLD.observe(viewLifecycleOwner, FloatingPillObserver(this, 1))

        val searchBar = searchView?.getSearchBar()
        searchQuery = searchBar?.text
        searchBar?.getEditText()?.addTextChangedListener(queryWatcher)
        // The host may already hold this tab's blank state; it is handled once the list is laid out.
        searchRecyclerView.post(
            ViewActionRunnable(this, 2, searchView?.getBlankStateForKeyword(arguments?.getString("TAB_ID")))
        )
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        if (fetchPending) requestFetch()
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }

    override fun onDestroyView() {
        searchView?.getSearchBar()?.getEditText()?.removeTextChangedListener(queryWatcher)
        super.onDestroyView()
    }

    private fun requestFetch() {
        autoSuggestViewModel?.refreshSignalLD?.value = Unit
    }

    /**
     * The host's blank state for this tab: with one the tab snippet's tracking is synced from it
     * once shown; without one this page loads its own content.
     */
    fun handleBlankStateResponse(response: SearchBlankStateAPIResponse?) {
        if (response == null || searchQuery.isNullOrBlank()) {
            requestFetch()
        }
    }

    /** The first row of new suggestions: the list is shown from its top. */
    fun onFirstItemLoaded(item: UniversalRvData) {
        showFirstItem(item)
    }

    /** Shows the first row of the results at the top of the list. */
    fun showFirstItem(item: UniversalRvData) {
        searchRecyclerView.scrollToPosition(0)
    }

    /** While [isLoading] the overlay's loader covers the list; else the overlay is hidden. */
    fun setLoadingState(isLoading: Boolean) {
        overlay?.setOverlayType(if (isLoading) NitroOverlayData.OVERLAY_TYPE_PROGRESS else NitroOverlayData.OVERLAY_TYPE_NONE)
        overlay?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /** Hides the shimmer and the no-results view. */
    fun resetState() {
        overlay?.setOverlayType(NitroOverlayData.OVERLAY_TYPE_NONE)
        overlay?.visibility = View.GONE
        searchRecyclerView.visibility = View.VISIBLE
    }

    fun showShimmer(show: Boolean) {
        overlay?.setOverlayType(if (show) NitroOverlayData.OVERLAY_TYPE_SHIMMER else NitroOverlayData.OVERLAY_TYPE_NONE)
        overlay?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Nothing matched the typed query. */
    fun showNoResults() {
        recyclerAdapter?.clear()
        searchRecyclerView.visibility = View.GONE
        overlay?.setOverlayType(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT)
        overlay?.visibility = View.VISIBLE
    }

    /** A tapped result carries out its action (such as opening its restaurant). */
    override fun onActionSnippetClicked(data: ActionSnippetType1Data?) {
        val context = activity ?: return
        val action = data?.clickAction ?: return
        resolveActionItem(context, action, null)
    }

    override fun onLocationChanged() {
        requestFetch()
    }

    override fun onUserLoggedIn() {
        requestFetch()
    }
}
