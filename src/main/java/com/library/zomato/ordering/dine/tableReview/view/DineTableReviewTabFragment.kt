/*
 * Shows one tab of the table review page as a full-size RecyclerView backed by the shared view
 * model. Its rows are taken from the parent fragment's pager adapter at this tab's position when
 * the view is created. While the page has a positive refresh interval, a runnable is posted on the
 * list on each resume and removed on pause.
 */
package com.library.zomato.ordering.dine.tableReview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.f0
import com.library.zomato.ordering.dine.commons.snippets.carousel.DineCarouselSectionVR
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.CheckoutCartBillItemType1VR
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.DineCheckoutBillItemViewHolder
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.LoaderVR
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewViewModelImpl
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One tab of the table review page: the tab's rows. While the page asks to be refreshed, the tab
 * on screen asks the view model again after the page's interval.
 */
class DineTableReviewTabFragment : BaseFragment() {

    companion object {
        private const val POSITION = "position"

        @JvmStatic
        fun newInstance(position: Int) = DineTableReviewTabFragment().apply {
            arguments = Bundle().apply { putInt(POSITION, position) }
        }
    }

    /**
     * Defaults to 0 when there are no arguments, so such a tab shows the first tab's rows.
     */
    val position: Int
        get() = arguments?.getInt(POSITION) ?: 0

    /** The page's view model, shared with the table review fragment. */
    val viewModel: DineTableReviewViewModelImpl by lazy {
        // Scoped to the parent fragment, so this is the table review fragment's instance rather
        // than a new one; since no factory is given here, the parent must have created it first.
        ViewModelProvider(requireParentFragment()).get(DineTableReviewViewModelImpl::class.java)
    }

    /**
     * Both buttons of a bill row send their action to the view model, where a refresh action
     * fetches the page again and anything else goes to the page's action observer.
     */
    private val rowInteraction = object : DineCheckoutBillItemViewHolder.Interaction {
        override fun onButtonClicked(clickAction: ActionItemData?, data: ZDineCheckoutBillItemType1Data) {
            viewModel.handleClickAction(clickAction)
        }

        override fun onButtonTwoClicked(clickAction: ActionItemData?, data: ZDineCheckoutBillItemType1Data) {
            viewModel.handleClickAction(clickAction)
        }
    }

    val rvAdapter: UniversalAdapter by lazy {
        UniversalAdapter(mutableListOf(LoaderVR(), DineCarouselSectionVR(), CheckoutCartBillItemType1VR(rowInteraction)))
    }

    private var recyclerView: RecyclerView? = null
    private val refreshRunnable by lazy { f0(this, 3) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = rvAdapter
            recyclerView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A position past the end of the adapter's list (for example position 3 with 2 tabs) gives
        // no tab, and the list stays empty.
        val tab = (parentFragment as? DineTableReviewFragment)?.tabPagerAdapter?.tabDataList?.getOrNull(position)
        // Rows that are not UniversalRvData are dropped.
        rvAdapter.setItems(tab?.items.orEmpty().filterIsInstance<UniversalRvData>())
    }

    override fun onResume() {
        super.onResume()
        scheduleRefresh()
    }

    override fun onPause() {
        recyclerView?.removeCallbacks(refreshRunnable)
        super.onPause()
    }

    private fun scheduleRefresh() {
        // In seconds, taken from the last successful fetch; for example, 30 posts the runnable
        // 30000 ms later. With 0, nothing is scheduled.
        val interval = viewModel.refreshInterval
        if (interval > 0) {
            // Removing the runnable first keeps at most one post of it pending on the list.
            recyclerView?.removeCallbacks(refreshRunnable)
            recyclerView?.postDelayed(refreshRunnable, interval * 1000)
        }
    }
}
