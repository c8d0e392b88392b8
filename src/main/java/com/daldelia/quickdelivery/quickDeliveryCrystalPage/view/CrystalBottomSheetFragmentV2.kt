/*
 * Shows a list inside a bottom sheet and keeps it in step with a page view model shared with the
 * parent fragment or the hosting context. setupViews binds the views, looks up that view model and
 * builds the adapter from renderers it supplies. It then sets the grid layout, item decorations
 * and animator, and subscribes to the model's LiveData streams and its shared event flow. That
 * flow is collected on the fragment's own main-thread coroutine scope, which lives until
 * onDestroy. onDestroy cancels the scope, clears scroll listeners and drops pending handler work.
 * scrollToItem does nothing until setupViews has assigned the list.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator

import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zpl.ObserverDispatcher
import com.calvizo.calvizoCommonsKit.base.ViewModelHolder
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.calvizo.calvizoCommonsKit.utils.util.CrystalBottomSheetSpacingConfigurationProvider
import com.zomato.crystal.util.RVType
import com.calvizo.calvizoCommonsKit.utils.util.UniversalRvDiffCallback
import com.calvizo.calvizoCommonsKit.base.data.AddItemToAdapterAtPositionData
import com.calvizo.calvizoCommonsKit.base.data.AdapterEventData
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.QdFragmentCrystalBottomSheetV2Binding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.TipsCartBottomSheet
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalFragmentV2VMImpl
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalPageViewModel
import com.library.zomato.ordering.utils.ChefAdapterHelper
import com.zomato.commons.common.ObserverWrapper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CrystalBottomSheetFragmentV2 :
    ViewBindingFragment<QdFragmentCrystalBottomSheetV2Binding>(),
    CoroutineScope {

    companion object {}

    /**
     * Assigned only in setupViews, so callers that can run earlier check isInitialized first.
     */
    lateinit var recyclerView: ZTouchInterceptRecyclerView

    var bottomSheetTopGradient: ZRoundedImageView? = null
    private var bottomSheetTopSeparator: ZSeparator? = null
    var adapter: UniversalAdapter? = null
    var viewModel: CrystalPageViewModel? = null
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread; onDestroy clears
     * it.
     */
    val handler = Handler(Looper.getMainLooper())
    private var lifecycleObserver = ZLifecycleObserver()
    private var eventBusJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and Dispatchers.Main
     * lets collectors touch the adapter directly.
     */
    private val coroutineScopeContext =
        SupervisorJob() + Dispatchers.Main
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeContext

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.NONE

    override fun getScreenType(): ScreenType = ScreenType.Crystal

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentCrystalBottomSheetV2Binding
        = QdFragmentCrystalBottomSheetV2Binding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the observer to the fragment lifecycle; onDestroy removes it again.
        lifecycleObserver.register(lifecycle)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lifecycleObserver)
        // Cancelling the context's job also ends the event-bus collection started in setupViews.
        coroutineScopeContext.cancel()
        if (::recyclerView.isInitialized) {
            recyclerView.clearOnScrollListeners()
        }
        // A null token removes every pending callback and message, so nothing posted earlier runs
        // after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Scrolls the sheet's list to [data] (smoothly); nothing happens for null, an item the list
     * does not hold, or before the list is set up.
     */
    fun scrollToItem(data: UniversalRvData?) {
        if (data == null || !::recyclerView.isInitialized) return
        // indexOf compares with equals and yields -1 when no item matches; a missing adapter or
        // item list returns early.
        val index = adapter?.items?.indexOf(data) ?: return
        if (index >= 0) {
            recyclerView.smoothScrollToPosition(index)
        }
    }

    override fun getToolbarTitle(): String? = null
    override fun getViewModel(): BaseViewModel? = null
    override fun getTrackingAttributes(): HashMap<String, Any>? = null
    override fun setupViews() {
        val binding = binding
        recyclerView = binding.recyclerView
        bottomSheetTopGradient = binding.bottomSheetTopGradient
        bottomSheetTopSeparator = binding.bottomsheetTopSeparator

        // The view model is provided by the parent fragment, or else by the hosting context
        viewModel =
            ((parentFragment ?: context) as? ViewModelHolder)?.get(CrystalPageViewModel::class.java)
        // The hard cast means the view model found above must be a CrystalFragmentV2VMImpl; if it
        // is another type or null, the cast throws.
        adapter = UniversalAdapter(
            ChefAdapterHelper.getAdapterRenderers(
                viewModel as CrystalFragmentV2VMImpl
            )
        ).apply {
            differ = UniversalRvDiffCallback()
        }

        adapter?.let {
            // Falls back to 12 pixels when the fragment has no context.
            val defaultSpacing = context?.resources?.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                ?: 12
            recyclerView.addItemDecoration(
                ItemDecorationProvider(
                    CrystalBottomSheetSpacingConfigurationProvider(
                        defaultSpacing, it
                    )
                )
            )
        }

        recyclerView.setLayoutManager(
            SpanLayoutConfigGridLayoutManager(
                context,
                spanLayoutConfigProvider = BottomSheetItemProvider(this)
            )
        )
        recyclerView.addItemDecoration(
            ItemDecorationProvider(
                SpacingConfigProvider(
                    this
                )
            )
        )

        // Horizontal padding of dimen_12 on both sides is applied only when the host app type is
        // ZOMATO; other hosts keep the layout's padding.
        if (HostAppHelper.getHostAppType() == HostAppType.ZOMATO) {
            recyclerView.setPadding(
                ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_12),
                0,
                ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_12),
                0
            )
        }

        recyclerView.addItemDecoration(
            ScrollHelper(
                SnippetStyleProvider(this),
                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_action_item_drawable_size),
                ResourceHelper.getColor(R.color.sushi_grey_100),
                context,
            )
        )
        recyclerView.setAdapter(adapter)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        // Inserts and removals show instantly, while moves animate over 150 ms.
        recyclerView.itemAnimator?.addDuration = 0
        recyclerView.itemAnimator?.removeDuration = 0
        recyclerView.itemAnimator?.moveDuration = 150

        viewModel?.rvLiveData?.observe(
            viewLifecycleOwner,
            ObserverCallbackRouter(this, 7)
        )

        viewModel?.showFailureToast?.observe(viewLifecycleOwner, ObserverWrapper {
            Toast.makeText(activity, "something went wrong", Toast.LENGTH_SHORT).show()
        })

        viewModel?.notifyItemChangeOnAdapter?.observe(viewLifecycleOwner, ObserverWrapper {
            // A -1 index (item no longer in the list) or a missing adapter skips the update.
            val index = adapter?.items?.indexOf(it)
            if (index != null && index >= 0) {
                // Posting defers the notify until the list's current pass finishes, and the item
                // itself goes along as the change payload.
                recyclerView.post {
                    adapter?.notifyItemChanged(index, it)
                }
            }
        })

        viewModel?.calculateRvChildVisibilityPercentEvent?.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))

        // Cancels any earlier collector so that calling setupViews again does not leave two
        // collectors adding the same items.
        eventBusJob?.cancel()
        // The empty handler ignores exceptions thrown while collecting, so the failure stays
        // inside this job and the scope survives; collection stops at that point, though.
        eventBusJob = launch(ExceptionHandlerHelper.getExceptionHandler { _, _ -> }) {
            viewModel?.sharedFlowEventBus?.collect { value ->
                if (value is AdapterEventData.AddItemToAdapterEventData) {
                    // An event without an rvType is treated as aimed at this list. For example,
                    // rvType null gives CRYSTAL_BOTTOMSHEET_RV and the items are inserted, while
                    // any other type is ignored here.
                    val data = Pair(value.data, value.rvType ?: RVType.CRYSTAL_BOTTOMSHEET_RV)
                    if (data.second == RVType.CRYSTAL_BOTTOMSHEET_RV) {
                        // Assumes the payload of an add event is an
                        // AddItemToAdapterAtPositionData; the cast throws for any other payload.
                        adapter?.addItemsAtPosition(
                            (data.first as AddItemToAdapterAtPositionData).position,
                            (data.first as AddItemToAdapterAtPositionData).dataList
                        )
                    }
                } else if (value is AdapterEventData.RemoveItemFromAdapterEventData) {
                    // A remove event only updates item separators in the adapter.
                    adapter?.updateItemSeparator(value.data)
                }
            }
        }

        viewModel?.bottomSheetTopGradientData?.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 1)
        )

        viewModel?.updateGradientHeightWithSlideOffsetLD?.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 0)
        )

        viewModel?.tipRiderEvent?.observe(viewLifecycleOwner, ObserverWrapper {
            // Each event builds a new tips sheet whose arguments are the event value. It is shown
            // through childFragmentManager, so it belongs to this fragment.
            TipsCartBottomSheet().apply {
                listener = TipsCartSheetListener(this@CrystalBottomSheetFragmentV2)
                arguments = it
            }.show(childFragmentManager, "TipsCartBottomSheet")
        })

        viewModel?.removeSnippetEvent?.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 28))

    }
}
