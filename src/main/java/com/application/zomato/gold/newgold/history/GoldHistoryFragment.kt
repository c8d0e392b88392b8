package com.application.zomato.gold.newgold.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** The rows of a gold history page, with a loading/error overlay while it has none. */
class GoldHistoryFragment : BaseFragment() {

    companion object {
        /** A refresh of the page: the list starts over empty (its overlay shows while it loads). */
        @JvmStatic
        fun handleResult(fragment: GoldHistoryFragment, result: Any?) {
            if (result != true) return
            fragment.adapter.setData(emptyList<Any>(), false)
        }
    }

    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var adapter: UniversalAdapter
    var recyclerView: RecyclerView? = null
    var viewModel: GoldHistoryViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gold_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = ViewModelProvider(requireActivity())[GoldHistoryViewModel::class.java]
        viewModel = model

        overlay = view.findViewById(R.id.gold_history_overlay)
        overlay.setItem(NitroOverlayData().apply {
            overlayType = NitroOverlayData.OVERLAY_TYPE_NONE
            sizeType = 1
            ncvRefreshClickListener = View.OnClickListener { model.fetchPage() }
        })
        adapter = UniversalAdapter(CartPriceUtils.getSnippetRenderers(
            SnippetInteractionProvider(requireActivity(), "key_interaction_source_gold_history")
        ))
        recyclerView = view.findViewById(R.id.gold_history_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        model.pageLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
        model.refreshLD.observe(viewLifecycleOwner, ObserverDispatcher2(this, 4))
        if (model.pageLD.value == null) model.fetchPage()
    }
}
