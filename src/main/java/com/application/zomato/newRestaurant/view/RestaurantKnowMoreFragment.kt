/*
 * Shows a restaurant's know-more page. newInstance stores the restaurant id in the arguments, and
 * onViewCreated reads it back to build a fragment-scoped RestaurantKnowMoreViewModel, finds the
 * page's views in the inflated layout and sets up the list's adapter. The view model's displayLD
 * drives what the page shows through a dispatcher built on this fragment, and a fetch starts only
 * when the model holds no state yet. Row actions and click actions go through one lazily built
 * SnippetInteractionProvider, which needs the fragment attached to an activity.
 */
package com.application.zomato.newRestaurant.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.newRestaurant.uiHelpers.KnowMoreHeaderHelper
import com.application.zomato.newRestaurant.uiHelpers.KnowMoreItemDecoration
import com.application.zomato.newRestaurant.viewmodel.RestaurantKnowMoreViewModel
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * A restaurant's know-more page ("res_id" argument): a collapsing header, its rows and a footer
 * button, with loading and no-content states; the states arrive from its view model.
 */
class RestaurantKnowMoreFragment : BaseFragment() {

    companion object {
        /**
         * Callable from Java as a static method; the id travels as a string under the same key
         * onViewCreated reads.
         */
        @JvmStatic
        fun newInstance(resId: String): RestaurantKnowMoreFragment =
            RestaurantKnowMoreFragment().apply { arguments = Bundle().apply { putString("res_id", resId) } }
    }

    /** The page's views the state handling shows and fills. */
    class Binding(
        val coordinatorLayout: CoordinatorLayout,
        val noContentView: NoContentView,
        val loadingView: ProgressBar,
        val recyclerView: RecyclerView,
        val actionButton: ZButton
    )

    /**
     * Set in onViewCreated, so it is null before the view exists.
     */
    var binding: Binding? = null
    var headerView: View? = null
    var titleText: ZTextView? = null
    var collapsingToolbar: CollapsingToolbarLayout? = null
    val headerHelper = KnowMoreHeaderHelper()
    var viewModel: RestaurantKnowMoreViewModel? = null

    /**
     * Built on first use because requireActivity throws before the fragment is attached; the
     * adapter's renderers and handleClickAction share this one instance.
     */
    private val interactionProvider by lazy {
        SnippetInteractionProvider(requireActivity(), "key_interaction_source_know_more_page")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_restaurant_know_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resId = arguments?.getString("res_id").orEmpty()
        // The factory ignores modelClass and always builds RestaurantKnowMoreViewModel with this
        // page's id; the unchecked cast holds because only that class is requested. Because it is
        // scoped to this fragment, the model outlives a rebuild of the view.
        val model = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RestaurantKnowMoreViewModel(resId) as T
        })[RestaurantKnowMoreViewModel::class.java]
        viewModel = model

        val recyclerView = view.findViewById<RecyclerView>(R.id.know_more_recycler_view)
        binding = Binding(
            view.findViewById(R.id.know_more_coordinator),
            view.findViewById(R.id.know_more_no_content),
            view.findViewById(R.id.know_more_loading),
            recyclerView,
            view.findViewById(R.id.know_more_action_button)
        )
        headerView = view.findViewById(R.id.know_more_header)
        titleText = view.findViewById(R.id.know_more_title)
        collapsingToolbar = view.findViewById(R.id.know_more_collapsing_toolbar)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = UniversalAdapter(CartPriceUtils.getSnippetRenderers(interactionProvider))
        recyclerView.addItemDecoration(KnowMoreItemDecoration())

        // Observed with viewLifecycleOwner, so updates stop reaching the page once its view is
        // destroyed.
        model.displayLD.observe(viewLifecycleOwner, ObserverDispatcher2(this, 15))
        // A retained model that already holds a state, as after the view is rebuilt, is not
        // fetched again; only a model with no state yet starts a fetch.
        if (model.displayLD.value == null) fetchData()
    }

    /**
     * Does nothing when called before onViewCreated sets viewModel.
     */
    fun fetchData() {
        viewModel?.fetchData()
    }

    fun handleClickAction(action: ActionItemData) {
        interactionProvider.handleClickAction(action)
    }
}
