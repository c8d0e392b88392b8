/*
 * Shows the table review page. It reads its init model from its arguments, gets the page's view
 * model through that model's factory, links the tabs to a view pager and starts the first load.
 * Each live data of the view model is observed with the view's lifecycle by an observer built from
 * this fragment. Tab fragments that ask this fragment's ViewModelProvider get the same view model.
 */
package com.library.zomato.ordering.dine.tableReview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.application.zomato.zpl.ObserverDispatcher
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.google.android.material.tabs.TabLayout
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewViewModelImpl
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.AlertActionData

/**
 * The dine table review page: the table's orders in tabs, an action strip under them, and the pay
 * bar its host shows ([Callback]). What the view model posts is applied by the page's observers.
 */
class DineTableReviewFragment : BaseFragment() {

    /** The host activity: it shows the pay bar with these texts. */
    interface Callback {
        fun showPaymentLayout(title: ZTextData?, subtitle: ZTextData?)
    }

    companion object {
        const val INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: DineTableReviewInitModel) = DineTableReviewFragment().apply {
            arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
        }

        /** Shows [alertData]; its buttons' actions go to the page's view model. */
        @JvmStatic
        fun handleAction(fragment: DineTableReviewFragment, alertData: AlertActionData) {
            // The alert is shown only while the fragment is added and its activity is neither
            // finishing nor destroyed; otherwise it is dropped, not queued.
            val activity = if (fragment.isAdded) fragment.activity else null
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            // The dialog reports which button was tapped along with its alert; the view model
            // turns the positive or negative button into a click action and ignores other types.
            DineUtils.showAlertDialog(activity, alertData) { actionType, data ->
                fragment.viewModel?.handleAlertAction(actionType, data)
            }
        }
    }

    var callback: Callback? = null
    var viewModel: DineTableReviewViewModelImpl? = null

    /** Set by an error overlay: the action strip then stays out of sight. */
    var shouldHideActionStrip = false

    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    var tabPagerAdapter: DineTableReviewTabPagerAdapter? = null
    var actionStripView: ZButton? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Stays null when the host activity does not implement Callback.
        callback = context as? Callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dine_table_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nitroOverlay = view.findViewById(R.id.overlay)
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
        actionStripView = view.findViewById(R.id.action_strip)

        val initModel = arguments?.getSerializable(INIT_MODEL) as? DineTableReviewInitModel
            ?: DineTableReviewInitModel(emptyMap())
        // The factory runs only when the provider holds no view model for this fragment yet, so
        // after a configuration change the same instance comes back with its loaded data.
        val vm = ViewModelProvider(this, DineTableReviewViewModelImpl.Factory(initModel))
            .get(DineTableReviewViewModelImpl::class.java)
        viewModel = vm

        val adapter = DineTableReviewTabPagerAdapter(childFragmentManager)
        tabPagerAdapter = adapter
        viewPager?.adapter = adapter
        // setupWithViewPager takes the tab titles from the pager's adapter, so the adapter is set
        // on the pager first.
        tabLayout?.setupWithViewPager(viewPager)
        // A tap on the overlay, for example in its error state, loads the page again with the
        // loader shown.
        nitroOverlay?.setOverlayClickInterface { vm.loadPage() }
        actionStripView?.setOnClickListener {
            // The strip's action is read at tap time from the latest fetched page, not from when
            // the view was built.
            vm.handleClickAction(vm.actionStripData?.clickAction)
        }

        // Each observer is tied to viewLifecycleOwner, so it stops with the view rather than with
        // the fragment.
        vm.pageModelLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 19))
        vm.bottomSheetLD.observe(viewLifecycleOwner, ScreenEventObserver(this, 15))
        vm.alertLD.observe(viewLifecycleOwner, DispatchingObserver(this, 12))
        vm.actionLD.observe(viewLifecycleOwner, ZplCallbackDispatcher(this, 15))
        vm.paymentLayoutLD.observe(viewLifecycleOwner, LiveDataObserver(this, 17))
        // Runs on every view creation, so recreating the view fetches again and shows the loader
        // even when the view model already holds data.
        vm.loadPage()
    }
}
