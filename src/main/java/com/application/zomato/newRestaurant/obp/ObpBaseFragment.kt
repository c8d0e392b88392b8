/*
 * Builds the menus page from its arguments. newInstance stores the restaurant id and source, and
 * onViewCreated then wires the page in order: it binds the views, makes one adapter per list, and
 * gives each list a span grid layout manager fed by a provider built on this fragment. It then
 * creates the view model from the arguments, observes its data, and starts the first load through
 * retryLoading. The lazy main-thread handler holds delayed list updates; onDestroyView clears them
 * together with the binding.
 */
package com.application.zomato.newRestaurant.obp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

/**
 * A restaurant's menus page (fragment_obp_base): the menus of the restaurant whose id comes in
 * the "res_id" argument, curated into [adapter], with a secondary list in the collapsing header.
 * A shimmer shows until the first list arrives; a failure shows the no-content view with a retry
 * ([retryLoading]).
 */
class ObpBaseFragment : Fragment() {

    companion object {
        /** The argument naming where the page was opened from; curation reads it as its source. */
        const val BUNDLE_KEY = "obp_source"

        const val RES_ID = "res_id"

        @JvmStatic
        fun newInstance(resId: Int, source: String?): ObpBaseFragment = ObpBaseFragment().apply {
            arguments = Bundle().apply {
                putInt(RES_ID, resId)
                putString(BUNDLE_KEY, source)
            }
        }
    }

    /** The views of the page. */
    class Binding(root: View) {
        /**
         * Each view is looked up once per created view; one missing from the layout stays null,
         * and the code using it through ?. skips it.
         */
        val appBarLayout: AppBarLayout? = root.findViewById(R.id.app_bar)
        val collapsingToolbar: CollapsingToolbarLayout? = root.findViewById(R.id.collapsing_toolbar)
        val recyclerView: RecyclerView? = root.findViewById(R.id.recycler_view)
        val secondaryRecyclerView: RecyclerView? = root.findViewById(R.id.secondary_recycler_view)
        val shimmerView: ShimmerView? = root.findViewById(R.id.shimmer_view)
        val noContentView: NoContentView? = root.findViewById(R.id.no_content_view)
    }

    /**
     * Replaced on every onViewCreated and cleared in onDestroyView; the adapters and view model
     * are not cleared there.
     */
    var binding: Binding? = null
        private set

    var adapter: UniversalAdapter? = null
        private set

    var secondaryAdapter: UniversalAdapter? = null
        private set

    /**
     * Follows binding, so it is null after onDestroyView.
     */
    val collapsingToolbar: CollapsingToolbarLayout?
        get() = binding?.collapsingToolbar

    /** Posts the delayed list updates of the page. */
    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    var viewModel: ObpBaseViewModel? = null
        private set

    /**
     * Read from the arguments each time; 0 when the arguments or the key are missing. For example,
     * newInstance(42, source) gives 42, which retryLoading sends as "42".
     */
    private val resId: Int
        get() = arguments?.getInt(RES_ID, 0) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_obp_base, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageBinding = Binding(view)
        binding = pageBinding
        // Both adapters get their renderers from the same provider call, with null as its
        // argument.
        adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
        secondaryAdapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
        pageBinding.recyclerView?.apply {
            // The main list takes its span items from ObpFragmentItemProvider and its scroll
            // decoration from ObpBgColorProvider, both built on this fragment.
            layoutManager = SpanLayoutConfigGridLayoutManager(context, spanItemSource = ObpFragmentItemProvider(this@ObpBaseFragment))
            adapter = this@ObpBaseFragment.adapter
            addItemDecoration(ScrollHelper(ObpBgColorProvider(this@ObpBaseFragment)))
        }
        pageBinding.secondaryRecyclerView?.apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(context, spanItemSource = ObpItemPositionProvider(this@ObpBaseFragment))
            adapter = secondaryAdapter
        }
        // The view model receives the whole arguments bundle, so it sees "obp_source" as well as
        // "res_id".
        val vm = ObpBaseViewModel(ObpRepository(RetrofitHelper.createService(ObpPageApiService::class.java)), arguments)
        viewModel = vm
        // Observed with viewLifecycleOwner, so the observer stops with this view and a new one is
        // added with the next view.
        vm.dataLiveData.observe(viewLifecycleOwner, ObserverDispatcher2(this, 14))
        // The first load takes the same path as a retry, so the shimmer shows from the start.
        retryLoading()
    }

    /** Hides the no-content view, shows the shimmer and fetches the menus again. */
    fun retryLoading() {
        binding?.noContentView?.visibility = View.GONE
        binding?.shimmerView?.visibility = View.VISIBLE
        viewModel?.fetchMenu(resId.toString())
    }

    override fun onDestroyView() {
        // The handler is touched only if it was already created, so destroying the view never
        // creates one just to clear it. Passing null removes every pending callback and message,
        // so none runs against the cleared binding.
        if (handler.isInitialized()) handler.value.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }
}
