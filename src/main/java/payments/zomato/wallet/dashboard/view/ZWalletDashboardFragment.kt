/*
 * Shows the wallet dashboard as a grid RecyclerView driven by a DashboardVM. On view inflation it
 * binds the views and connects each view-model live data to an observer whose integer mode picks
 * the branch it runs. It then builds the adapter, sets up refresh, layout and spacing, and calls
 * viewModel.init(). An event-bus listener, kept from onCreate to onDestroy, reloads the page
 * through the same view model.
 */
package payments.zomato.wallet.dashboard.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.ScrollToTopHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.NoContentRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DashboardStaticContentRenderer
import com.zomato.ui.lib.data.interfaces.GoToTopLevelHandler
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.ui.lib.utils.rv.viewrenderer.BulletLabelRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.CardRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.DateHeaderRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.PagingProgressRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ProgressRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.StickyHeaderRefinedRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TabLayoutRenderer
import payments.zomato.wallet.PaymentActionHandler
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.commons.view.StickyHeaderDefaultRenderer
import payments.zomato.wallet.commons.view.StickyHeaderRenderer
import payments.zomato.wallet.dashboard.domainComponents.DashboardVM
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardVMImpl
import payments.zomato.wallet.rechargeCart.view.PillViewRenderer

class ZWalletDashboardFragment : LazyStubFragment(), GoToTopLevelHandler {

    /**
     * These fields are set in onViewInflated and are null before it. Observers reach them through
     * safe calls, so updates that arrive earlier change nothing on screen.
     */
    var nitroOverlay: BaseNitroOverlay<NitroOverlayData>? = null
    var recyclerView : ZTouchInterceptRecyclerView? = null
    var swipeRefreshLayout : SwipeRefreshLayout? = null
    var progressContainer: LinearLayout? = null
    var initData: ZWalletAPIData? = null

    /**
     * Created lazily by ViewModelProvider on first access, so the view model is scoped to this
     * fragment. The factory is given the fragment itself.
     */
    val viewModel: DashboardVM by lazy {
        ViewModelProvider(this, DashboardViewModelFactory(this)).get(ZWalletDashboardVMImpl::class.java)
    }

    /**
     * The adapter is built in onViewInflated. While it is null, removeTrailingItems and row
     * removal by DashboardActionObserver do nothing.
     */
    var adapter: UniversalAdapter? = null

    /**
     * The page's domain component (its view model); the overlay's retry reloads the page through it.
     */
    fun getDomainComponent(): DashboardVM? = viewModel

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_zwallet_dashboard
    }

    /**
     * The overlay's refresh button reloads the page by calling viewModel.init(), the same call
     * used on first load and on event-bus reloads.
     */
    val overlayData = NitroOverlayData().apply {
        overlayType = 2
        sizeType = 5
        progressBarType = 1
        ncvRefreshClickListener = View.OnClickListener {
            viewModel.init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans the fragment's lifetime rather than its view's. An event that arrives
        // while no view exists still calls viewModel.init().
        EventBus.register(PaymentActionHandler.defaultInstance, eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(PaymentActionHandler.defaultInstance, eventListener)
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout  = view.findViewById(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.recycler_view)
        nitroOverlay = view.findViewById(R.id.overlay)
        progressContainer = view.findViewById(R.id.refreshProgressContainer)
        initData = arguments?.getSerializable("init_model") as? ZWalletAPIData

        // Observers
        viewModel.run {
            // The integer passed to each observer picks its branch and the cast it applies, so
            // each live data must emit the type that branch expects or the cast throws. Using
            // viewLifecycleOwner drops these observers when the view is destroyed.
            overlayLD.observe(viewLifecycleOwner, DashboardOverlayObserver(this@ZWalletDashboardFragment, 0))
            rvItemsLD.observe(viewLifecycleOwner, DashboardRvItemsObserver(this@ZWalletDashboardFragment, 0))
            actionItemDataLD.observe(viewLifecycleOwner, DashboardActionObserver(this@ZWalletDashboardFragment, 1))
            // In mode 1, loadingLD values are cast to AlertData and shown as a popup alert.
            loadingLD.observe(viewLifecycleOwner, DashboardOverlayObserver(this@ZWalletDashboardFragment, 1))
            // Mode 1 ignores the value, so each pageLD emission only stops a running swipe-refresh
            // spinner.
            pageLD.observe(viewLifecycleOwner, DashboardMessageObserver(this@ZWalletDashboardFragment, 1))
            refreshLD.observe(viewLifecycleOwner,DashboardRefreshObserver(this@ZWalletDashboardFragment, 1))
            ctaLD.observe(viewLifecycleOwner,DashboardHeaderObserver(this@ZWalletDashboardFragment, 1))
            errorMessageLD.observe(viewLifecycleOwner,DashboardRvItemsObserver(this@ZWalletDashboardFragment, 1))
            // Mode 2 sets no title; each titleLD emission removes the first TextSnippetType4Data
            // row from the adapter.
            titleLD.observe(viewLifecycleOwner,DashboardActionObserver(this@ZWalletDashboardFragment, 2))
            // Mode 2 reads a Boolean and shows or hides the touch-consuming progress container.
            showLoaderLD.observe(viewLifecycleOwner,DashboardOverlayObserver(this@ZWalletDashboardFragment, 2))
            showToastLD.observe(viewLifecycleOwner,DashboardMessageObserver(this@ZWalletDashboardFragment, 0))
            noDataLD.observe(viewLifecycleOwner,DashboardRefreshObserver(this@ZWalletDashboardFragment, 0))
            headerLD.observe(viewLifecycleOwner,DashboardHeaderObserver(this@ZWalletDashboardFragment, 0))
        }


        // Prepare adapter
        adapter = UniversalAdapter(
            listOf(
                TabLayoutRenderer(viewModel),
                NoContentRenderer(viewModel),
                PagingProgressRenderer(),
                ProgressRenderer(viewModel),
                ImageTextType30Renderer(viewModel),
                CardRenderer(viewModel),
                DashboardRenderer(viewModel),
                StickyHeaderRenderer(),
                StickyHeaderRefinedRenderer(),
                StickyHeaderDefaultRenderer(),
                DashboardStaticContentRenderer(listOf(PillViewRenderer(viewModel))),
                DateHeaderRenderer(viewModel),
                BulletLabelRenderer(viewModel)
            )
        ).apply {
            setLoadMoreListener(DashboardLoadMoreListener(this@ZWalletDashboardFragment))
        }

        // Setup SwipeRefresh
        swipeRefreshLayout?.apply {
            setOnRefreshListener(DashboardRefreshListener(this@ZWalletDashboardFragment))
        }

        // Setup RecyclerView
        recyclerView?.let {
            it.layoutManager = SpanLayoutConfigGridLayoutManager(
                context,
                spanLayoutConfigProvider = DashboardSpanSizeLookup(this)
            ).apply {
                z = true
            }
        }
        recyclerView?.addItemDecoration(ItemDecorationProvider(DashboardSpacingProvider(this)))
        adapter?.apply {
            recycledViewPool = RecyclerView.RecycledViewPool()
        }


        recyclerView?.apply {
            setAdapter(this@ZWalletDashboardFragment.adapter)
            setItemAnimator(null)
        }

        // Consume touches on the progress container
        progressContainer?.apply {
            // Returning true claims every touch, so views beneath the container get none while it
            // is visible.
            setOnTouchListener { _, _ -> true }
        }

        // Fetch initial data
        viewModel.init()
    }

    /**
     * This is initialised with the other properties when the fragment is constructed, so it exists
     * before onCreate registers it.
     */
    val eventListener = DashboardActionObserver(this, 0)

    /**
     * Removes items after the first index reported by ZWalletUtil.getItemIndexRange, with type
     * lowering removeRange's second argument. Example: 10 items, first 3 and type 1 give 10 - 3 -
     * 1 - 1 = 5, so removeRange(4, 5) is called. If that sum is below zero, or there is no first
     * index, nothing is removed.
     */
    fun removeTrailingItems(type: Int) {
        adapter?.let { adapter ->
            ZWalletUtil.getItemIndexRange(adapter).first?.let { first ->
                first.takeIf { adapter.itemCount - first - 1 - type >= 0 }
                    ?.let { adapter.removeRange(it + 1, adapter.itemCount - first - 1 - type) }
            }
        }
    }

    /**
     * Returns whatever ScrollToTopHelper reports for scrolling this recycler and adapter to the
     * top.
     */
    override fun goToTopLevel(): Boolean {
        return ScrollToTopHelper.scrollToTop(recyclerView, adapter)
    }
}
