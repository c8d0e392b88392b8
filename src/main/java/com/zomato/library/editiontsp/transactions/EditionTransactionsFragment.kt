/*
 * Shows the transactions list and keeps its overlay in step with the load. The view model's type
 * is set from the "type" argument before the first fetch. The loading and error observers each
 * check the other stream's current value, so the overlay ends in the right state whatever order
 * they run in. Rows, title and toolbar arrive through their own observers from the same page load.
 * The error overlay's retry calls fetchTransactions again, which reuses the stored type.
 */
package com.zomato.library.editiontsp.transactions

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
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The edition card's transactions list (of one kind when the host passes "type"). Its rows, title
 * and toolbar come from [EditionTransactionsViewModel]; the title goes to the host's
 * [interactionListener], the toolbar to its [toolbarListener].
 */
class EditionTransactionsFragment : BaseFragment() {

    companion object {
        /**
         * A null type is stored as is, and the request URL then carries no type query.
         */
        fun newInstance(transactionType: String?): EditionTransactionsFragment = EditionTransactionsFragment().apply {
            arguments = Bundle().apply { putString("type", transactionType) }
        }
    }

    /** Told of the page's toolbar model. */
    interface ToolbarListener {
        fun onToolbarModelChanged(model: ZEditionToolbarModel)
    }

    /** Gives the renderers' helper this page's list. */
    private val adapterProvider = object : EditionAdapterHelper.EditionAdapterProvider {
        // Resolves the lazy adapter at call time.
        override fun getAdapter(): UniversalAdapter = adapter
    }

    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(activity, adapterProvider)).getRenderers())
    }

    /**
     * Scoped to this fragment, so it outlives configuration changes. A recreated view reuses the
     * same view model and gets its last values.
     */
    val viewModel: EditionTransactionsViewModel by lazy {
        ViewModelProvider(
            this,
            EditionTransactionsViewModel.Companion.Factory(RetrofitHelper.createService(EditionApiService::class.java))
        )[EditionTransactionsViewModel::class.java]
    }

    var interactionListener: EditionInteractionListener? = null
    var toolbarListener: ToolbarListener? = null
    var recyclerView: RecyclerView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each cast gives null when the host lacks that interface. EditionTransactionsActivity
        // implements both.
        interactionListener = context as? EditionInteractionListener
        toolbarListener = context as? ToolbarListener
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
        toolbarListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edition_generic, container, false)
        overlay = view.findViewById(R.id.overlay_edition_generic)
        recyclerView = view.findViewById(R.id.rv_edition_generic)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EditionTransactionsFragment.adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before fetchTransactions below, which reads the type to build the URL.
        // For type "x" the request goes to .../transactions/page?type=x.
        viewModel.transactionType = arguments?.getString("type")
        // Observers follow viewLifecycleOwner and are dropped with the view.
        viewModel.itemsLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 7))
        viewModel.titleLD.observe(viewLifecycleOwner, EditionCallbackDispatcher(this, 16))
        viewModel.toolbarLD.observe(viewLifecycleOwner, LiveDataObserver(this, 23))
        // Trace of a failed load: loading becomes false and errorLD gets a message. If this
        // observer runs first, errorLD may still hold the earlier null, so it clears the overlay,
        // but the error observer then shows the error. If it runs second, the message stops the
        // clearing.
        viewModel.loadingLD.observe(viewLifecycleOwner) { loading ->
            if (loading) EditionTSPUtils.showOverlayFullSize(overlay, EditionTSPUtils.createLoadingOverlayData(true))
            else if (viewModel.errorLD.value == null) EditionTSPUtils.showOverlayFullSize(overlay, null)
        }
        viewModel.errorLD.observe(viewLifecycleOwner) { message ->
            // A failed load shows the error overlay, whose retry loads the page again; success clears it.
            if (message == null && viewModel.loadingLD.value == true) return@observe
            EditionTSPUtils.showOverlayFullSize(
                overlay,
                message?.let { EditionTSPUtils.createErrorOverlayData(null, it) { viewModel.fetchTransactions() } }
            )
        }
        // Refetches on each view creation.
        viewModel.fetchTransactions()
    }
}
