/*
 * Shows the redeem sheet. Its view model fetches the page through a repository of its own. The
 * rows, alert, button, toast, overlay, title and transaction result each reach the sheet through
 * an observer registered on the view's lifecycle. The list and its renderers' helper share the
 * single lazy adapter. The overlay is drawn only while the sheet's activity is alive.
 */
package com.zomato.library.editiontsp.redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.ActionClickListener
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * The redeem sheet of the card's rewards: a title, the fields to fill (the first one focused) and
 * the redeem button. Once a redeem went through the edition pages refresh and the sheet closes.
 */
class EditionRedeemBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView finds them in the inflated layout.
     */
    var titleView: ZTextView? = null
    var recyclerView: RecyclerView? = null
    var submitButton: ZButton? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    /** The toast last shown, cancelled when the sheet goes. */
    var lastToast: Toast? = null

    /** Gives the renderers' helper this sheet's list. */
    private val adapterProvider = object : EditionAdapterHelper.EditionAdapterProvider {
        // Reads the lazy adapter only when called, so the helper can hold this provider before the
        // adapter exists.
        override fun getAdapter(): UniversalAdapter = adapter
    }

    /**
     * Built on first use; the renderers come from a helper that reaches this same adapter back
     * through adapterProvider.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(activity, adapterProvider)).getRenderers())
    }

    /**
     * Scoped to this sheet, so its repository and the page call it holds live as long as the
     * sheet's view model and survive a configuration change.
     */
    val viewModel: EditionRedeemViewModel by lazy {
        ViewModelProvider(
            this,
            EditionRedeemViewModel.Factory(EditionRedeemRepository(RetrofitHelper.createService(EditionApiService::class.java)))
        )[EditionRedeemViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.edition_redeem_bottom_sheet, container, false)
        titleView = view.findViewById(R.id.tv_edition_redeem_title)
        recyclerView = view.findViewById(R.id.rv_edition_redeem)
        submitButton = view.findViewById(R.id.btn_edition_redeem_submit)
        overlay = view.findViewById(R.id.overlay_edition_redeem)
        // Inside apply the bare name adapter is the RecyclerView's own property, hence the
        // qualified this for the sheet's list.
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemDecorationProvider(BottomSheetSpacingProvider(this@EditionRedeemBottomSheet)))
            adapter = this@EditionRedeemBottomSheet.adapter
        }
        submitButton?.setOnClickListener(ActionClickListener(this, 21))
        return view
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops with the view, and a new set is
     * added when the view is made again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.itemsLiveData.observe(viewLifecycleOwner, BottomSheetDataObserver(this, 0))
        viewModel.alertLiveData.observe(viewLifecycleOwner, BottomSheetDataObserver(this, 1))
        viewModel.buttonLiveData.observe(viewLifecycleOwner, BottomSheetButtonToastObserver(this, 0))
        viewModel.toastLiveData.observe(viewLifecycleOwner, BottomSheetButtonToastObserver(this, 1))
        viewModel.overlayLiveData.observe(viewLifecycleOwner, BottomSheetOverlayObserver(this, 0))
        viewModel.titleLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))
        viewModel.transactionDoneLiveData.observe(viewLifecycleOwner, EditionCallbackDispatcher(this, 12))
        // Runs on every view creation; fetchRedeemPage drops any page call still in flight, so
        // only the newest answer is posted.
        viewModel.repository.fetchRedeemPage()
    }

    override fun onDetach() {
        super.onDetach()
        // Setting it to null after cancelling drops the sheet's hold on the toast.
        lastToast?.cancel()
        lastToast = null
    }

    /** Shows [data] on the sheet's overlay while the sheet is attached to a live activity. */
    fun showOverlay(data: NitroOverlayData?) {
        // isAdded is checked first: a detached sheet yields null, and the call returns without
        // touching the overlay.
        val activity = (if (isAdded) this else null)?.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        EditionTSPUtils.showOverlayFullSize(overlay, data)
    }
}
