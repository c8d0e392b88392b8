/*
 * Shows one transaction's detail. onCreateView inflates a list, a footer text and an overlay.
 * onViewCreated then subscribes to the view model's streams and asks it for the detail named by
 * the "payload" argument. Every stream is mapped from one page load, so a single fetch drives the
 * rows, toolbar, bottom section, loading overlay and error overlay together. The error overlay's
 * retry calls fetchDetail with the same payload, which restarts that cycle.
 */
package com.zomato.library.editiontsp.transactiondetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.EditionTSPHandler
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher as BottomSectionObserver
import com.zomato.chatsdk.viewmodels.ObserverDispatcher as ToolbarObserver

/**
 * One transaction of the edition card: the rows of the transaction the host's "payload" names,
 * with a footer strip ([titleView]) under them and the page's toolbar handed to the host.
 */
class EditionTransactionDetailFragment : BaseFragment() {

    companion object {
        /**
         * Stores the payload, possibly null, under "payload" in the arguments, where onViewCreated
         * reads it back. Arguments survive recreation; a constructor parameter would not.
         */
        fun newInstance(payload: String?): EditionTransactionDetailFragment = EditionTransactionDetailFragment().apply {
            arguments = Bundle().apply { putString("payload", payload) }
        }
    }

    /** Gives the renderers' helper this page's list. */
    private val adapterProvider = object : EditionAdapterHelper.EditionAdapterProvider {
        // Reads the lazy adapter only when called, so the helper can be built before the adapter
        // exists.
        override fun getAdapter(): UniversalAdapter = adapter
    }

    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(activity, adapterProvider)).getRenderers())
    }

    /**
     * Scoped to this fragment, so it survives configuration changes. The factory is used only when
     * no view model of this class exists yet.
     */
    val viewModel: EditionTransactionDetailViewModel by lazy {
        ViewModelProvider(
            this,
            EditionTransactionDetailViewModel.Companion.Factory(RetrofitHelper.createService(EditionApiService::class.java))
        )[EditionTransactionDetailViewModel::class.java]
    }

    var listener: EditionInteractionListener? = null
    var recyclerView: RecyclerView? = null
    var titleView: ZTextView? = null
    var overlayView: NitroOverlay<NitroOverlayData>? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement EditionInteractionListener.
        listener = context as? EditionInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edition_generic, container, false)
        overlayView = view.findViewById(R.id.overlay_edition_generic)
        titleView = view.findViewById(R.id.tv_edition_footer_generic)
        recyclerView = view.findViewById(R.id.rv_edition_generic)
        // The list uses the fragment's lazy adapter, which is created here on first access.
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EditionTransactionDetailFragment.adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val payload = arguments?.getString("payload")
        // These observers are tied to viewLifecycleOwner, so they stop with the view and are added
        // again when the view is recreated.
        viewModel.itemsLD.observe(viewLifecycleOwner, EditionCallbackDispatcher(this, 15))
        viewModel.toolbarLD.observe(viewLifecycleOwner, ToolbarObserver(this, 18))
        viewModel.bottomSectionLD.observe(viewLifecycleOwner, BottomSectionObserver(this, 20))
        // Only a loading state binds the loading overlay. A false value does nothing here, which
        // leaves hiding the overlay to the error observer.
        viewModel.loadingLD.observe(viewLifecycleOwner) { loading ->
            if (loading) EditionTSPHandler.bindOverlay(overlayView, EditionTSPUtils.createLoadingOverlayData(true))
        }
        // A null message passes null overlay data to bindOverlay. A message builds the error
        // overlay, whose retry refetches with this same payload.
        viewModel.errorLD.observe(viewLifecycleOwner) { message ->
            EditionTSPHandler.bindOverlay(
                overlayView,
                message?.let { EditionTSPUtils.createErrorOverlayData(null, it) { viewModel.fetchDetail(payload) } }
            )
        }
        // Runs on every view creation, so a recreated view loads the detail again.
        viewModel.fetchDetail(payload)
    }
}
