/*
 * Shows a restaurant's reviews in a RecyclerView built in code, with a progress bar and an empty
 * view stacked over it in one FrameLayout. The fragment creates a ReviewDisplayViewModel for the
 * restaurant id in onCreate. Once the view exists, it observes the view model's page state, status
 * and section LiveData and asks for the first page; reaching the bottom of the list asks for more.
 * Section data of mixed kinds is flattened into adapter rows by toRows. The view fields are
 * cleared when the view is torn down, while the adapter and view model stay with the fragment.
 */
package com.application.zomato.reviewv2.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.ClickHandler
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.review.display.data.ReviewUserSnippetData
import com.application.zomato.review.display.model.ReviewSectionWrapper
import com.application.zomato.review.display.viewmodel.ReviewDisplayViewModel
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.zdatakit.restaurantModals.Review

/**
 * The reviews of one restaurant (its id under [KEY_RES_ID]): the sections the view model loads,
 * a loader while the first page loads and an empty state (its Retry clears the filters).
 */
class ReviewDisplayFragment : Fragment() {

    companion object {
        const val KEY_RES_ID = "res_id"

        @JvmStatic
        fun newInstance(bundle: Bundle?): ReviewDisplayFragment =
            ReviewDisplayFragment().apply { arguments = bundle }
    }

    /**
     * 0 when there are no arguments or the key is absent, and the view model is still built with
     * that value.
     */
    val resId: Int
        get() = arguments?.getInt(KEY_RES_ID) ?: 0

    /**
     * Built once in onCreate, so a new view after onDestroyView reuses it and whatever it has
     * loaded.
     */
    var viewModel: ReviewDisplayViewModel? = null
    var loadingView: View? = null
    var emptyView: View? = null
    var contentView: View? = null
    /**
     * Kept on the fragment, not the view, so a recreated RecyclerView gets the same adapter and
     * its rows.
     */
    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null, listOf(ReviewUserSnippetVR())))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ReviewDisplayViewModel(resId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ReviewDisplayFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the last row is in view. RecyclerView
                    // also calls onScrolled with zero deltas after a layout changes the visible
                    // range, so a list shorter than the screen asks for more too. Each such
                    // callback calls loadReviews(true) again.
                    if (!recyclerView.canScrollVertically(1)) viewModel?.loadReviews(true)
                }
            })
        }
        root.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val loader = ProgressBar(context).apply { visibility = View.GONE }
        root.addView(loader, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val empty = NoContentView(context).apply {
            visibility = View.GONE
            setOnRefreshClickListener(ClickHandler(this@ReviewDisplayFragment, 21))
        }
        root.addView(empty, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Stored for use while the view lives; cleared in onDestroyView.
        contentView = list
        loadingView = loader
        emptyView = empty
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and registered afresh for the next view without stacking up.
        vm.pageStateLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 26))
        vm.statusLD.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 19))
        vm.sectionsLD.observe(viewLifecycleOwner) { sections -> adapter.setItems(toRows(sections)) }
        // Called after the observers are registered, so the loading state and the first sections
        // reach this view.
        vm.loadReviews(false)
    }

    /**
     * Drops the view references, since the fragment outlives its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        contentView = null
        loadingView = null
        emptyView = null
    }

    /** The rows of the sections whose data is a review, a snippet (or a row already). */
    private fun toRows(sections: List<ReviewSectionWrapper>?): List<UniversalRvData> {
        // Rows keep the section order. A null list gives no rows, and sections of any other data
        // type are skipped, as is a snippet the curator turns into null. Inside a list only rows
        // and snippets are kept, so a Review nested in a list is dropped. For example, [Review r,
        // List(snippet s, "x")] yields [ReviewUserSnippetData(r), curated s].
        val rows = ArrayList<UniversalRvData>()
        sections?.forEach { section ->
            when (val data = section.data) {
                is UniversalRvData -> rows.add(data)
                is Review -> rows.add(ReviewUserSnippetData(data))
                is SnippetResponseData -> SearchItemCurator.curateSnippet(data)?.let { rows.add(it) }
                is List<*> -> data.forEach { item ->
                    when (item) {
                        is UniversalRvData -> rows.add(item)
                        is SnippetResponseData -> SearchItemCurator.curateSnippet(item)?.let { rows.add(it) }
                    }
                }
            }
        }
        return rows
    }
}
