package com.library.zomato.ordering.dine.history.timeline.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zpl.ObserverDispatcher
import com.library.zomato.ordering.dine.commons.snippets.carousel.DineCarouselSectionVR
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.LoaderVR
import com.library.zomato.ordering.dine.commons.snippets.timelineHeader.ZDineTimelineHeaderData
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineInitModel
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineRequestType
import com.library.zomato.ordering.dine.history.timeline.domain.DineTimelineViewModel
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The dine order history: the user's past dine orders, a page at a time (the next page loads as
 * the list nears its end). The header goes to the host ([PageHeaderListener]).
 */
class DineTimelineFragment : BaseFragment() {

    interface PageHeaderListener {
        fun onHeaderDataUpdated(headerData: ZDineTimelineHeaderData?)
    }

    companion object {
        const val INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: DineTimelineInitModel) = DineTimelineFragment().apply {
            arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
        }
    }

    var pageHeaderListener: PageHeaderListener? = null
    var viewModel: DineTimelineViewModel? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null

    /** The request the shown rows came from. */
    var requestType: DineTimelineRequestType = DineTimelineRequestType.INITIAL

    private val adapter: UniversalAdapter by lazy {
        UniversalAdapter(mutableListOf(LoaderVR(), DineCarouselSectionVR()))
    }

    fun getRvAdapter(): UniversalAdapter = adapter

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        pageHeaderListener = context as? PageHeaderListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DineTimelineFragment.adapter
        }
        val overlay = NitroOverlay<NitroOverlayData>(context)
        nitroOverlay = overlay
        return FrameLayout(context).apply {
            addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    val manager = rv.layoutManager as? LinearLayoutManager ?: return
                    if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.itemCount - 3) {
                        viewModel?.loadMore()
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val initModel = arguments?.getSerializable(INIT_MODEL) as? DineTimelineInitModel
            ?: DineTimelineInitModel(emptyMap())
        val vm = ViewModelProvider(this, DineTimelineViewModel.Factory(initModel)).get(DineTimelineViewModel::class.java)
        viewModel = vm
        nitroOverlay?.setOverlayClickInterface { vm.loadPage() }
        vm.pageModelLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 17))
        vm.loadPage()
    }
}
