/*
 * Shows a past dine order's rows in a RecyclerView under a full-size NitroOverlay, driven by
 * DineHistoryViewModel. The init model travels in the arguments under INIT_MODEL. onViewCreated
 * reads it, gets the view model through its Factory, links the overlay's tap to loadPage, observes
 * page models and actions for the view's lifetime, and starts the first load. A host that
 * implements PageHeaderListener is kept for header updates, and taps on either bill-row button go
 * to the view model's handleClickAction.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.library.zomato.ordering.dine.commons.snippets.carousel.DineCarouselSectionVR
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.CheckoutCartBillItemType1VR
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.DineCheckoutBillItemViewHolder
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.LoaderVR
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryInitModel
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageHeaderData
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryViewModel
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** A past dine order's details: its rows; the header goes to the host ([PageHeaderListener]). */
class DineHistoryOrderFragment : BaseFragment() {

    interface PageHeaderListener {
        fun onPageHeaderUpdated(pageHeaderData: DineHistoryPageHeaderData?)
    }

    companion object {
        /**
         * The host activity reads this same key from its intent extras, and this fragment reads it
         * from its arguments.
         */
        const val INIT_MODEL = "HISTORY_INIT_MODEL"

        @JvmStatic
        fun newInstance(initModel: DineHistoryInitModel) = DineHistoryOrderFragment().apply {
            // The init model is put into the arguments so it is still there when the system
            // recreates the fragment.
            arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
        }
    }

    var pageHeaderListener: PageHeaderListener? = null
    var viewModel: DineHistoryViewModel? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null

    /**
     * Both buttons of a bill row are handled alike: only the click action is forwarded, and the
     * row data is ignored.
     */
    private val rowInteraction = object : DineCheckoutBillItemViewHolder.Interaction {
        override fun onButtonClicked(clickAction: ActionItemData?, data: ZDineCheckoutBillItemType1Data) {
            viewModel?.handleClickAction(clickAction)
        }

        override fun onButtonTwoClicked(clickAction: ActionItemData?, data: ZDineCheckoutBillItemType1Data) {
            viewModel?.handleClickAction(clickAction)
        }
    }

    /**
     * The adapter is lazy, so it is made on first use and then shared; getRvAdapter returns this
     * same instance. It holds the loader, carousel and bill-item renderers.
     */
    private val adapter: UniversalAdapter by lazy {
        UniversalAdapter(mutableListOf(LoaderVR(), DineCarouselSectionVR(), CheckoutCartBillItemType1VR(rowInteraction)))
    }

    fun getRvAdapter(): UniversalAdapter = adapter

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // A host that does not implement PageHeaderListener leaves this null.
        pageHeaderListener = context as? PageHeaderListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // A new overlay is made with each view and kept in nitroOverlay, so the field points at
        // the current view's overlay.
        val overlay = NitroOverlay<NitroOverlayData>(context)
        nitroOverlay = overlay
        return FrameLayout(context).apply {
            addView(
                RecyclerView(context).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@DineHistoryOrderFragment.adapter
                },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
            // The overlay is added after the list, so it is drawn on top of it at the same full
            // size.
            addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, or arguments of the wrong type, fall back to an init model with no
        // query params.
        val initModel = arguments?.getSerializable(INIT_MODEL) as? DineHistoryInitModel
            ?: DineHistoryInitModel(emptyMap())
        // Keyed on this fragment, ViewModelProvider returns the existing view model after a
        // configuration change, so the Factory and its init model are only used to create it the
        // first time.
        val vm = ViewModelProvider(this, DineHistoryViewModel.Factory(initModel)).get(DineHistoryViewModel::class.java)
        viewModel = vm
        // A tap on the overlay reloads the page, for example from its error state.
        nitroOverlay?.setOverlayClickInterface { vm.loadPage() }
        // Observing with viewLifecycleOwner stops these observers when the view is destroyed, so
        // they are not stacked up when the view is created again.
        vm.pageModelLD.observe(viewLifecycleOwner, DispatchingObserver(this, 10))
        vm.actionLD.observe(viewLifecycleOwner, ScreenEventObserver(this, 11))
        // loadPage runs each time the view is created, even when the view model already holds
        // data, so coming back to the page fetches again.
        vm.loadPage()
    }
}
