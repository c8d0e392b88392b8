/*
 * Builds the video page's views in code: a coordinator holding a collapsing app bar, a list that
 * scrolls under it, a bottom container for the sticky call to action, and an overlay on top.
 * onCreate reads the page data from the arguments and builds the view model around a
 * FullScreenVideoDataProvider; onViewCreated attaches the adapter, observes the view model's
 * LiveData with the view's lifecycle, and starts the load. Page data reaches the view model
 * through setPageData, with handlePageData as the guarded entry, which fills the rows and the call
 * to action.
 */
package com.library.zomato.ordering.fullScreenVideoType1.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.feedingindia.cartPage.view.CartObserverDispatcher
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zpl.ObserverDispatcher
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoDataProvider
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.utils.RendererProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The full-screen video page (type 0): the video and the rows under it in a list below a
 * collapsing app bar, with the call to action pinned at the bottom. Opened with the page's data
 * ([KEY_PAGE_DATA]); the host (activity or parent fragment) implementing [InteractionListener]
 * closes it.
 */
class FullScreenVideoPlayer0Fragment : Fragment() {

    /**
     * Looked up in onCreate, with the parent fragment tried before the activity.
     */
    interface InteractionListener {
        fun dismiss()
    }

    class Binding(
        val root: CoordinatorLayout,
        val appBarLayout: AppBarLayout,
        val recyclerView: RecyclerView,
        val nitroOverlay: NitroOverlay<NitroOverlayData>,
        val bottomContainer: LinearLayout
    )

    /**
     * Set in onCreateView; reading it earlier throws, as it is lateinit.
     */
    lateinit var binding: Binding
    lateinit var viewModel: FullScreenVideoPlayer0ViewModel
    lateinit var stickyCtaButtonVH: StickyCtaButtonVH
    var interactionListener: InteractionListener? = null

    /**
     * Lazy so the renderers are built only after onCreate has set viewModel; the same adapter is
     * kept across view re-creation and attached again in onViewCreated.
     */
    val adapter: UniversalAdapter by lazy { UniversalAdapter(RendererProvider.getRenderers(viewModel)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when neither host implements the interface.
        interactionListener = (parentFragment as? InteractionListener) ?: (activity as? InteractionListener)
        // Missing or of another type, the data is null and the provider reports an error.
        val pageData = arguments?.getSerializable(KEY_PAGE_DATA) as? FullScreenVideoPageData
        // A factory is needed because the view model takes a provider; after a configuration
        // change ViewModelProvider returns the existing instance, so the factory and its pageData
        // run only the first time.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FullScreenVideoPlayer0ViewModel(FullScreenVideoDataProvider(pageData)) as T
        }).get(FullScreenVideoPlayer0ViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = CoordinatorLayout(context)
        val appBarLayout = AppBarLayout(context)
        root.addView(appBarLayout, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        root.addView(
            recyclerView,
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                // Places the list below the app bar and lets its scrolling collapse the bar.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
        )
        val bottomContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(
            bottomContainer,
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Pins the container to the bottom, over the end of the list.
                gravity = android.view.Gravity.BOTTOM
            }
        )
        val overlay = NitroOverlay<NitroOverlayData>(context)
        // Added last, so it draws above all other views.
        root.addView(overlay, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding = Binding(root, appBarLayout, recyclerView, overlay, bottomContainer)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        stickyCtaButtonVH = StickyCtaButtonVH(binding.bottomContainer)
        val owner = viewLifecycleOwner
        // Observed with viewLifecycleOwner so the observers end with the view and are not doubled
        // when the view is rebuilt.
        viewModel.pageDataLD.observe(owner, CartObserverDispatcher(this, 8, viewModel))
        viewModel.overlayLD.observe(owner) { binding.nitroOverlay.setItem(it) }
        viewModel.itemsLD.observe(owner, ZplCallbackDispatcher(this, 18))
        viewModel.stickyCtaLD.observe(owner, ObserverCallbackRouter(this, 22))
        viewModel.pageEventLD.observe(owner, ObserverDispatcher(this, 23))
        // Loads on first creation, or after a restore when no page data has arrived; after a
        // rotation following a successful load, both checks fail and no reload happens.
        if (savedInstanceState == null || viewModel.pageDataLD.value == null) {
            viewModel.loadPage()
        }
    }

    companion object {
        const val KEY_PAGE_DATA = "page_data"

        @JvmStatic
        fun newInstance(pageData: FullScreenVideoPageData?): FullScreenVideoPlayer0Fragment =
            FullScreenVideoPlayer0Fragment().apply {
                // A null pageData is stored as null, so the page opens into the provider's error
                // state.
                arguments = Bundle().apply { putSerializable(KEY_PAGE_DATA, pageData) }
            }

        /** A loaded page: the view model takes its rows and call to action (null data is ignored). */
        @JvmStatic
        fun handlePageData(
            fragment: FullScreenVideoPlayer0Fragment,
            viewModel: FullScreenVideoPlayer0ViewModel,
            pageData: FullScreenVideoPageData?
        ) {
            // Drops null data and data that arrives after the fragment has been removed from its
            // host.
            if (pageData == null || !fragment.isAdded) return
            viewModel.setPageData(pageData)
        }
    }
}
