/*
 * Card activation form screen. It builds the row list from the edition renderers, asks the view
 * model for the page and binds the view model's LiveData to the list, toolbar, submit button and
 * full-size overlay. The submit button hands the adapter's current items to the view model's
 * submit, which validates and posts them. The overlay shows loading while the page loads or the
 * form is submitted. It switches to an error with a retry when the page load fails. The host
 * listener is held only between onAttach and onDetach.
 */
package com.zomato.library.editiontsp.cardactivation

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
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher as ErrorTextObserver
import com.zomato.chatsdk.viewmodels.ObserverDispatcher as ListObserver

/**
 * The card activation form: the card's details and a submit button. A successful submit opens the
 * phone verification the answer names (request code 9779, answered to the host); a wrong field or
 * a failed submit goes to the host's [interactionListener] as an error.
 */
class EditionCardActivationFragment : BaseFragment() {

    companion object {
        /**
         * The arguments bundle is empty because the form needs no input from its opener.
         */
        fun newInstance(): EditionCardActivationFragment = EditionCardActivationFragment().apply { arguments = Bundle() }
    }

    /** Gives the renderers' helper this page's list. */
    private val adapterProvider = object : EditionAdapterHelper.EditionAdapterProvider {
        // This reads the lazy adapter on each call, so the helper reaches the same adapter the
        // list shows.
        override fun getAdapter(): UniversalAdapter = adapter
    }

    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(activity, adapterProvider)).getRenderers())
    }

    /**
     * The view model is scoped to this fragment, so page and form state survive configuration
     * changes. The factory supplies the Retrofit service because the view model takes it as a
     * constructor argument.
     */
    val viewModel: EditionCardActivationViewModel by lazy {
        ViewModelProvider(
            this,
            EditionCardActivationViewModel.Companion.Factory(RetrofitHelper.createService(EditionApiService::class.java))
        )[EditionCardActivationViewModel::class.java]
    }

    var interactionListener: EditionInteractionListener? = null
    var recyclerView: RecyclerView? = null
    var submitButton: ZButton? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves this null.
        interactionListener = context as? EditionInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edition_generic, container, false)
        overlay = view.findViewById(R.id.overlay_edition_generic)
        submitButton = view.findViewById(R.id.btn_edition_generic)
        recyclerView = view.findViewById(R.id.rv_edition_generic)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EditionCardActivationFragment.adapter
        }
        // This submits whatever the rows hold at tap time. Validation and the error text for a
        // wrong field come from the view model, not from here.
        submitButton?.setOnClickListener { viewModel.submit(adapter.items) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.itemsLD.observe(viewLifecycleOwner, ListObserver(this, 14))
        viewModel.toolbarLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        viewModel.errorTextLD.observe(viewLifecycleOwner, ErrorTextObserver(this, 16))
        viewModel.submitResponseLD.observe(viewLifecycleOwner, EditionCallbackDispatcher(this, 9))
        viewModel.submitButtonLD.observe(viewLifecycleOwner) { submitButton?.setButtonData(it, R.dimen.dimen_0) }
        viewModel.loadingLD.observe(viewLifecycleOwner) { loading ->
            if (viewModel.errorLD.value == null) {
                EditionTSPUtils.showOverlayFullSize(overlay, EditionTSPUtils.createLoadingOverlayData(loading))
            }
        }
        viewModel.errorLD.observe(viewLifecycleOwner) { message ->
            message ?: return@observe
            EditionTSPUtils.showOverlayFullSize(
                overlay,
                EditionTSPUtils.createErrorOverlayData(null, message) { viewModel.fetchPage() }
            )
        }
        // The page is fetched on every view creation, so a recreated view loads it again.
        viewModel.fetchPage()
    }
}
