/*
 * Shows the edition card's rewards page in a grid. onViewCreated wires the view model's streams to
 * the list, toolbar and overlay, then loads the whole page. A month switch records its adapter
 * position in switchPosition and asks for that month; the companion's handlers keep the rows up to
 * that position and append the new ones, while a full load resets the position to -1. Loading and
 * error share one full-size overlay, and an error offers a retry that loads the whole page again.
 */
package com.zomato.library.editiontsp.reward

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.dashboard.models.EditionSwitchData
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher as MonthRewardsObserver
import com.zomato.chatsdk.viewmodels.ObserverDispatcher as RequestModelObserver

/**
 * The edition card's rewards page: the whole page loads first; switching the month on its switch
 * row loads that month's rows, which replace the rows under the switch. The page's "history"
 * button goes to the host through [interactionListener].
 */
class EditionRewardFragment : BaseFragment() {

    companion object {
        fun newInstance(): EditionRewardFragment = EditionRewardFragment().apply { arguments = Bundle() }

        /** The whole page's rows: they replace the list. Null leaves it as it is. */
        fun onRewardsLoaded(fragment: EditionRewardFragment, list: List<UniversalRvData>?) {
            list ?: return
            // Resets to -1 because the new rows may place the switch elsewhere; month rows
            // arriving before the next switch then replace the whole list.
            fragment.switchPosition = -1
            fragment.adapter.setItems(list, false)
        }

        /** A month's rows: they replace the rows under the switch that asked for them. */
        fun onRewardsChanged(fragment: EditionRewardFragment, list: List<*>?) {
            list ?: return
            // Keeps the rows up to and including the switch. With switchPosition 2 and rows [a, b,
            // switch, c, d], month rows [x] give [a, b, switch, x]. With -1, nothing is kept.
            val kept = if (fragment.switchPosition < 0) emptyList() else fragment.adapter.items.take(fragment.switchPosition + 1)
            fragment.adapter.setItems(kept + list.filterIsInstance<UniversalRvData>(), false)
        }

        /** The month switch at [position] changed: loads the month the last response names. */
        fun onMonthSwitched(fragment: EditionRewardFragment, data: EditionSwitchData?, position: Int) {
            // A switch firing after the fragment left its activity is ignored, so switchPosition
            // stays as it was.
            if (!fragment.isAdded) return
            fragment.switchPosition = position
            // The month comes from the view model's requestModel. When that is null the whole page
            // reloads instead, and that load resets switchPosition.
            fragment.viewModel.getMonthRewards()
        }
    }

    /** Gives the renderers' helper this page's list. */
    private val adapterProvider = object : EditionAdapterHelper.EditionAdapterProvider {
        // Evaluated on each call, so the helper can be built before the lazy adapter it returns.
        override fun getAdapter(): UniversalAdapter = adapter
    }

    /**
     * Built on first use; the header renderer is added after the shared edition renderers.
     */
    val adapter: UniversalAdapter by lazy {
        // Reward cards (type 3) draw, and their button taps go to the page's listener (the redeem sheet, other actions).
        UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(activity, adapterProvider)).getRenderers() +
            com.zomato.library.editiontsp.misc.viewrenderers.EditionHeaderVR(EditionRewardSwitchListener(this)))
    }

    val viewModel: EditionRewardViewModel by lazy {
        ViewModelProvider(
            this,
            EditionRewardViewModel.Companion.Factory(RetrofitHelper.createService(EditionApiService::class.java))
        )[EditionRewardViewModel::class.java]
    }

    /**
     * Set in onAttach only when the host implements the listener and cleared in onDetach, so every
     * call through it must stay null-safe.
     */
    var interactionListener: EditionInteractionListener? = null
    var recyclerView: RecyclerView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    /** The adapter position of the month switch last used; -1 before any. */
    var switchPosition: Int = -1


    override fun onAttach(context: Context) {
        super.onAttach(context)
        interactionListener = context as? EditionInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edition_generic, container, false)
        overlay = view.findViewById(R.id.overlay_edition_generic)
        recyclerView = view.findViewById(R.id.rv_edition_generic)
        recyclerView?.apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context,
                itemSpanProvider = EditionRewardImageTextListener(this@EditionRewardFragment),
            )
            addItemDecoration(ItemDecorationProvider(EditionRewardSpacingConfiguration(this@EditionRewardFragment.adapter)))
            adapter = this@EditionRewardFragment.adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.rewardsLD.observe(viewLifecycleOwner, LiveDataObserver(this, 21))
        viewModel.monthRewardsLD.observe(viewLifecycleOwner, MonthRewardsObserver(this, 19))
        viewModel.requestModelLD.observe(viewLifecycleOwner, RequestModelObserver(this, 17))
        viewModel.historyButtonLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 6))
        // A null title leaves the host's toolbar as it is; without a listener nothing is set.
        viewModel.titleLD.observe(viewLifecycleOwner) { title -> title?.let { interactionListener?.setToolbarTitle(it) } }
        // Any request, whole page or month, shows the loader. When loading ends, the overlay is
        // hidden only if errorLD holds no message, so an error overlay stays up.
        viewModel.loadingLD.observe(viewLifecycleOwner) { loading ->
            if (loading) EditionTSPUtils.showOverlayFullSize(overlay, EditionTSPUtils.createLoadingOverlayData(true))
            else if (viewModel.errorLD.value == null) EditionTSPUtils.showOverlayFullSize(overlay, null)
        }
        // errorLD follows only the whole-page stream, so a failed month load shows no error
        // overlay. A null message leaves the overlay to the loading observer.
        viewModel.errorLD.observe(viewLifecycleOwner) { message ->
            message ?: return@observe
            EditionTSPUtils.showOverlayFullSize(
                overlay,
                EditionTSPUtils.createErrorOverlayData(null, message) { viewModel.getRewardPageData() }
            )
        }
        // Loads the whole page on every view creation, including after the view is made again.
        viewModel.getRewardPageData()
    }
}
