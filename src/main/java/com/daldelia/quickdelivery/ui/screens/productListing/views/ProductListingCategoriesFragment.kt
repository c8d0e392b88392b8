/*
 * Shows a list of category cards and slides a highlight indicator to whichever category the
 * activity-wide ProductListingViewModel reports as selected. setupViews wires the adapter, layout
 * manager and item animator, then observes the view model's category list and selected position.
 * Each new position goes to selectCategory, which animates selectedIndicator to the card's top
 * edge; when the slide ends, the moving indicator hides and the target card's view is made
 * visible. selectedPosition and pendingAnimator carry state between calls, so a repeated position
 * is ignored and a newer selection cancels a slide still running.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.ViewModelFactory
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetTypeCategoryCardRenderer
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.common.helpers.InformationStripHelper
import com.daldelia.quickdelivery.databinding.QdFragmentPlpCategoriesBinding
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.library.zomato.ordering.utils.OrderingHelpers
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.RecyclerViewAnimationHelper
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ProductListingCategoriesFragment : ViewBindingFragment<QdFragmentPlpCategoriesBinding>() {
    /**
     * Scoped to the activity, so fragments of that activity using this provider share one
     * instance; the factory lambda runs only when none exists yet.
     */
    private val _viewModel: ProductListingViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(ProductListingViewModel::class.java) {
                ProductListingViewModel()
            }
        )[ProductListingViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel {
        return _viewModel
    }

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode
        = ScreenVisitTrackMode.MANUAL

    /**
     * -1 marks no selection, which no adapter position can equal.
     */
    var selectedPosition = -1

    /**
     * Kept so a newer selection can cancel the slide still in progress.
     */
    var pendingAnimator: ViewPropertyAnimator? = null

    var categoriesAdapter: UniversalAdapter?  = null

    private val recyclerAnimationHelper by lazy {
        RecyclerViewAnimationHelper(binding.categoriesRv)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentPlpCategoriesBinding
        = QdFragmentPlpCategoriesBinding::inflate

    override fun onDestroyView() {
        super.onDestroyView()
        // If position 3 was selected, the selected-position LiveData redelivers 3 to the new
        // view's observer; without this reset the equality check in selectCategory would return
        // early and the indicator would stay unplaced.
        selectedPosition = -1
    }

    override fun setupViews() {
        categoriesAdapter = UniversalAdapter(
            listOf(ImageTextSnippetTypeCategoryCardRenderer(CategoryCardClickListener(this)))
        )
        binding.categoriesRv.adapter = categoriesAdapter

        val layoutManager: LinearLayoutManager = SpanLayoutConfigGridLayoutManager(
            context = context,
            itemProvider = CategoryRvItemProvider(this)
        )
        // Hands child views back to the recycled pool when the list is detached from its window.
        layoutManager.recycleChildrenOnDetach = true
        binding.categoriesRv.layoutManager = layoutManager
        binding.categoriesRv.itemAnimator = ProductListingItemAnimator()

        val smallRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_micro)
        // The first two and last two radii are smallRadius and the middle four are zero; in the
        // usual Android corner-pair order this rounds only the left-hand corners.
        ViewUtils.setRoundedBackground(
            OrderingHelpers.getColorFromAttr(R.attr.themeColor500, requireContext()),
            binding.selectedIndicator,
            floatArrayOf(
                smallRadius, smallRadius, 0f, 0f, 0f, 0f, smallRadius, smallRadius
            )
        )

        // Tied to the view lifecycle, so these observers stop at onDestroyView and are added
        // afresh with each new view.
        _viewModel.selectedPositionLiveData.observe(viewLifecycleOwner) { position -> selectCategory(position) }
        _viewModel.categoriesLiveData.observe(viewLifecycleOwner) { data -> categoriesAdapter?.setData(data) }
        // Each emission of the information strip data only forces the list to be measured and laid
        // out again.
        InformationStripHelper.createStripLiveData(null).observe(viewLifecycleOwner) {
            binding.categoriesRv.requestLayout()
        }
    }

    // Moves the indicator towards the selected category and swaps it for the item view once done
    fun selectCategory(position: Int?) {
        if (position == null || position == selectedPosition) return
        selectedPosition = position
        // A cancelled ViewPropertyAnimator skips its end action, so the older slide never hides
        // the indicator or reveals a stale card.
        pendingAnimator?.cancel()
        val targetView = binding.categoriesRv.layoutManager?.findViewByPosition(position)
        // findViewByPosition gives null for a position not laid out, such as one scrolled off
        // screen, so the slide then goes to translation 0.
        val translation = targetView?.top?.toFloat() ?: 0f
        binding.selectedIndicator.visibility = View.VISIBLE
        // Starts from wherever the indicator sits now, including mid-slide after a cancel.
        pendingAnimator = binding.selectedIndicator.animate()
            .translationY(translation)
            .withEndAction { onIndicatorAnimationEnd(targetView, translation) }
        pendingAnimator?.start()
    }

    // Only touches the views while the fragment is still at least started
    private fun onIndicatorAnimationEnd(targetView: View?, translationY: Float) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            binding.selectedIndicator.visibility = View.GONE
            binding.selectedIndicator.translationY = translationY
            targetView?.visibility = View.VISIBLE
            // Cleared only here; below STARTED the finished animator stays referenced until the
            // next selection cancels it.
            pendingAnimator = null
        }
    }

    /**
     * Reports the product listing screen type, with no page title and no extra analytics
     * parameters.
     */
    override fun getScreenType(): ScreenType = ScreenType.PLP
    override fun getPageTitle(): String? = null
    override fun getAnalyticsParams(): HashMap<String, Any>? = null

    companion object {
        /**
         * Ends a slide of the list's indicator: the sliding indicator hides and stays at
         * [translationY], where the next slide starts, and [view] (the chosen card's own
         * indicator) shows in its place.
         */
        @JvmStatic
        fun hideIndicator(fragment: ProductListingCategoriesFragment, view: View?, translationY: Float) {
            fragment.binding.indicatorView.visibility = View.GONE
            fragment.binding.indicatorView.translationY = translationY
            view?.visibility = View.VISIBLE
        }
    }
}
