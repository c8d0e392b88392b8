/*
 * Shows FAQ content in a RecyclerView driven by EditionFaqViewModel. onCreateView copies the
 * faq_type and faq_params arguments into the view model and sets up the list. onViewCreated then
 * registers observers on the view model's LiveData and starts the fetch. updateList rebuilds the
 * adapter contents either from the flat result list or, when per-tab results exist, by splicing
 * the selected tab's items in after the last tab snippet. The host activity receives toolbar
 * models only while it is attached and implements EditionInteractionListener.
 */
package com.zomato.edition.faq.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.chatsdk.activities.fragments.ChatFragmentObserver
import com.zomato.chatsdk.viewmodels.ChatViewModelObserver
import com.zomato.edition.cardsuccess.CardSuccessResultObserver
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.edition.faq.viewmodels.EditionFaqViewModel
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

class EditionFaqFragment : BaseFragment() {

    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    val viewModel: EditionFaqViewModel by lazy {
        ViewModelProvider(this).get(EditionFaqViewModel::class.java)
    }

    /**
     * Built on first access, which happens in onCreateView, so the renderers receive the activity
     * the fragment is attached to at that point.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(
            EditionRendererHelper(EditionAdapterHelper(activity, EditionKycListObserver(this))).getRenderers()
        )
    }

    private var listener: EditionInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null if the host does not implement the interface, and
        // toolbar updates are then dropped.
        listener = context as? EditionInteractionListener
    }

    /**
     * Replaces every adapter item. When resultsMap is empty it shows resultsList as is, and a null
     * resultsList leaves the adapter empty.
     */
    fun updateList() {
        if (viewModel.resultsMap.isEmpty()) {
            adapter.clearItems()
            viewModel.resultsList?.let {
                adapter.addItems(it.toList())
            }
        } else {
            val model = viewModel
            val list = ArrayList<UniversalRvData>()
            // Items up to and including the last tab snippet, then the selected tab's items, then the rest
            val lastTabIndex = model.resultsList?.indexOfLast { it is BaseTabSnippet } ?: -1
            // Stored on the view model and read back by the filter below. With no tab snippet it
            // is -1, so the filter keeps every item and the tab items come first.
            model.tabSnippetIndex = lastTabIndex
            if (lastTabIndex != -1) {
                for (index in 0..lastTabIndex) {
                    model.resultsList?.let { items ->
                        ListUtils.getItemAt(index, items)?.let { list.add(it) }
                    }
                }
            }
            // Nothing is inserted when no tab is selected or the selected tab's id has no entry in
            // resultsMap.
            model.selectedTab?.let { tab ->
                model.resultsMap[tab.id]?.let { list.addAll(it) }
            }
            model.resultsList?.let { items ->
                list.addAll(items.filterIndexed { index, _ -> index > model.tabSnippetIndex })
            }
            // Clearing first makes this a full replacement rather than an append.
            adapter.clearItems()
            adapter.addItems(list.toList())
        }
    }

    var rootLayout: FrameLayout? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edition_faq, container, false)

        // These keys match the ones written by newInstance.
        viewModel.faqType = arguments?.getString("faq_type")
        viewModel.planType = arguments?.getString("faq_params")

        recyclerView = view?.findViewById(R.id.rv_edition_faq)
        overlay = view?.findViewById(R.id.overlay_edition_faq)
        rootLayout = view?.findViewById(R.id.root)

        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(context, spanLayoutConfigProvider = EditionKycEventObserver(this))
        recyclerView?.adapter = adapter
        // Per-item spacing comes from EditionFaqSpacingConfiguration, which looks at each item's
        // neighbours.
        recyclerView?.addItemDecoration(ItemDecorationProvider(EditionFaqSpacingConfiguration()))
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no toolbar callbacks reach an activity the fragment has left.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // duplicated when the view is recreated.
        viewModel.statusData.observe(viewLifecycleOwner, CardSuccessResultObserver(this, 2))
        viewModel.overlayData.observe(viewLifecycleOwner, EditionCallbackDispatcher(this, 1))
        viewModel.resultsListLD.observe(viewLifecycleOwner, LiveDataObserver(this, 10))
        viewModel.faqsListLD.observe(viewLifecycleOwner, ChatViewModelObserver(this, 5))
        viewModel.pageStatusLD.observe(viewLifecycleOwner, ChatFragmentObserver(this, 9))
        viewModel.bgColorData.observe(viewLifecycleOwner, ObserverDispatcher(this, 24))
        // Values that are not a ZEditionToolbarModel are ignored.
        viewModel.toolbarLD.observe(viewLifecycleOwner) { (it as? com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel)?.let { model -> listener?.updateToolbar(model) } }
        // Runs on every view creation, so the data is requested again each time the view is
        // recreated.
        viewModel.fetchFaqData()
    }

    companion object {
        fun newInstance(
            faqType: String?,
            planType: String?
        ) : EditionFaqFragment {

            // Both values are stored in the arguments even when null, so they survive recreation
            // and are read back in onCreateView.
            return EditionFaqFragment().apply {
                val bundle = Bundle().apply {
                    putString("faq_type", faqType)
                    putString("faq_params", planType)
                }
                arguments = bundle
            }
        }
    }
}
