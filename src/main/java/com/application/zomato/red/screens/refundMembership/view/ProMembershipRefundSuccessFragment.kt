/*
 * Builds the refund-done page in code as a list with a full-size overlay frame on top, and
 * connects it to a view model made from the query params given to newInstance. onCreateView must
 * run first, because it sets adapter, overlayContainer and overlay, which onViewCreated then uses.
 * onViewCreated makes the view model through its Factory and gives the overlay its item with a
 * refresh click listener. It then observes the page resource and the parent-tab value for the
 * view's lifetime and starts the first fetch.
 */
package com.application.zomato.red.screens.refundMembership.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.newRestaurant.obp.ObpClickListener
import com.application.zomato.red.screens.refundMembership.viewmodel.ProMembershipRefundSuccessViewModel
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The page shown once a membership refund is done: its rows, under an overlay while they load or
 * when loading failed (retry loads again). Once loaded, the parent page (a [Listener]) is told
 * which of its tabs to open.
 */
class ProMembershipRefundSuccessFragment : BaseFragment() {

    /** The page holding this one; opens the tab the refund-done page names. */
    interface Listener {
        fun onRefundSuccess(contextParentTab: String)
    }

    companion object {
        /**
         * Key under which newInstance stores the params and onViewCreated reads them back.
         */
        const val KEY_PARAMS = "query_params"

        /**
         * The params travel in the arguments Bundle as a Serializable, so they survive the
         * fragment being recreated; a null map is stored as null, and onViewCreated then uses an
         * empty map.
         */
        fun newInstance(params: HashMap<String, String>?): ProMembershipRefundSuccessFragment =
            ProMembershipRefundSuccessFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_PARAMS, params) }
            }
    }

    /**
     * Null until onViewCreated sets it.
     */
    var viewModel: ProMembershipRefundSuccessViewModel? = null
    /**
     * Set in onCreateView; null before it runs.
     */
    var overlayContainer: View? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var adapter: UniversalAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val overlayFrame = FrameLayout(context)
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context)
        overlayFrame.addView(nitroOverlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Added after the list, so the overlay frame is drawn above the rows.
        root.addView(overlayFrame, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        adapter = UniversalAdapter(CartPriceUtils.getSnippetRenderers(
            SnippetInteractionProvider(requireActivity(), "key_interaction_source_membership_refund_success")
        ))
        list.adapter = adapter
        overlayContainer = overlayFrame
        overlay = nitroOverlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val params = arguments?.getSerializable(KEY_PARAMS) as? HashMap<String, String> ?: HashMap()
        // The provider keeps the view model across configuration changes, and the Factory runs
        // only when none exists yet, so a recreated view gets the existing view model.
        val vm = ViewModelProvider(this, ProMembershipRefundSuccessViewModel.Factory(params))[ProMembershipRefundSuccessViewModel::class.java]
        viewModel = vm
        overlay?.setItem(NitroOverlayData().apply {
            overlayType = 0
            sizeType = 1
            ncvRefreshClickListener = ObpClickListener(this@ProMembershipRefundSuccessFragment, 2)
        })
        // Observing with viewLifecycleOwner stops these observers when the view is destroyed, so a
        // recreated view does not add a second set.
        vm.resourceLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 25))
        vm.contextParentTabLD.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 18))
        // Runs on every onViewCreated, so a recreated view fetches again even when the kept view
        // model already holds rows.
        vm.repository.fetchData()
    }
}
