/*
 * Shows a gift card balance page as a single RecyclerView list fed by GiftCardBalanceVM. The host
 * context must implement GiftCardBalanceListener, and two EventBus listeners stay subscribed from
 * onCreate to onDestroy. onViewInflated binds the views and reads the InitModel argument. It then
 * registers observers on five view-model LiveData streams, builds a UniversalAdapter from
 * ZomatoHomeSnippetHelper snippets wired to GiftCardSnippetInteractionProvider, and calls
 * loadBalance last, so observers are in place before any data is posted. Tab data goes through
 * handleTabData, which appends the tabs row and then the first tab's rows; later tab switches are
 * handled by GiftCardSnippetInteractionProvider on the same adapter.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSpacingConfigurationProvider
import com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher
import com.library.zomato.ordering.menucart.views.LiveDataObserver
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.library.zomato.ordering.utils.CommonEventKeys
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.ZomatoEventKeys
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.library.zomato.ordering.views.SwipeRefreshLayout
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVM
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVMImpl
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Interaction
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3ItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ZViewPagerSnippetType3
import java.io.Serializable
import java.util.HashMap

class GiftCardBalanceFragment : LazyStubFragment(), ZViewPagerSnippetType3.Interaction {

    /**
     * Filled from the "init_model" argument in onViewInflated; it stays null when that argument is
     * absent or is not an InitModel, because the cast there is a safe cast.
     */
    var initModel: InitModel? = null

    var overlay: NitroOverlay<NitroOverlayData>? = null
    var recyclerView: RecyclerView? = null
    /**
     * Shared with GiftCardSnippetInteractionProvider and handleTabData, which add and remove rows
     * on it; null until onViewInflated runs with an attached activity.
     */
    var adapter: UniversalAdapter? = null
    var listener: GiftCardBalanceListener? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /** The loyalty terms row, shown until the cards arrive (null when the page has none). */
    var llGiftCardBalanceLoyaltyTermsAndConditions: View? = null

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider with the given
     * factory, so later accesses return the same instance.
     */
    val viewModel: GiftCardBalanceVM by lazy {
        ViewModelProvider(this, EditionKycEventObserver(this)).get(
            GiftCardBalanceVMImpl::class.java
        )
    }

    /**
     * Callback contract for the host; onAttach rejects any context that does not implement it.
     */
    interface GiftCardBalanceListener {
        fun onTextDataClicked(textData: TextData)
        fun onButtonClicked(buttonData: ButtonData)
    }

    private val zomatoEventListener = EditionKycListObserver(this, 0)
    private val fragmentEventListener = ViewObserver(this, 16)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on a host that is not a GiftCardBalanceListener, so listener is non-null from
        // onAttach until onDetach.
        if (context !is GiftCardBalanceListener) {
            throw RuntimeException(
                "Activity must implement " + GiftCardBalanceListener::class.java.name
            )
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unsubscribes in onDestroy under the same keys; the listeners are held in
        // fields so the very same objects are removed there.
        EventBus.subscribe(ZomatoEventKeys.EVENT_KEY, zomatoEventListener)
        EventBus.subscribe(CommonEventKeys.EVENT_KEY, fragmentEventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unsubscribe(ZomatoEventKeys.EVENT_KEY, zomatoEventListener)
        EventBus.unsubscribe(CommonEventKeys.EVENT_KEY, fragmentEventListener)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a host it is no longer attached to.
        listener = null
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_giftcard_dashboard
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlay = view.findViewById(R.id.overlay)
        recyclerView = view.findViewById(R.id.rv_dashboard)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)

        initModel = arguments?.getSerializable("init_model") as? InitModel

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again for each new view.
        viewModel.overlayData.observe(viewLifecycleOwner, ObserverDispatcher(this, 16))
        viewModel.transactionTabsData.observe(viewLifecycleOwner, CallbackDispatcher(this, 25))
        viewModel.itemsData.observe(viewLifecycleOwner, LiveDataObserver(this, 20))
        viewModel.headerData.observe(viewLifecycleOwner, ResultObserver(this, 22))
        viewModel.blockerData.observe(viewLifecycleOwner, EditionKycListObserver(this, 1))

        // The adapter is only built when an activity is present; without one, adapter stays null
        // and every adapter?.let below and in the companion does nothing.
        activity?.let {
            adapter = UniversalAdapter(
                ZomatoHomeSnippetHelper.createHomeSnippets(
                    GiftCardSnippetInteractionProvider(it, this), listOf(
                        ViewPagerSnippetType3Interaction(this),
                    ), null
                )
            )
        }

        swipeRefreshLayout?.setOnRefreshListener(androidx.camera.camera2.internal.d(this, 26))

        recyclerView?.apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(
                this@GiftCardBalanceFragment.context,
                spanLayoutConfigProvider = EditionKycSnippetClickListener(this@GiftCardBalanceFragment)
            ).apply {
                z = true
            }
        }
        // A null itemAnimator turns off RecyclerView animations for the row inserts and removals
        // done when tabs change.
        recyclerView?.itemAnimator = null
        recyclerView?.stateListAnimator = null
        context?.let { recyclerView?.setBackgroundColor(ContextCompat.getColor(it, R.color.sushi_indigo_050)) }
            // Spacing uses the base sushi spacing and needs the adapter to look up rows; with no
            // adapter, the decoration gets a null configuration.
            recyclerView?.addItemDecoration(
                ItemDecorationProvider(adapter?.let {
                    HomeSpacingConfigurationProvider(
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        it
                    )
                })
            )
        recyclerView?.adapter = adapter
        // Runs last, after every observer and the adapter are set, so no emission from the load is
        // missed.
        viewModel.loadBalance()
    }

    /**
     * Both view-pager type 3 callbacks do nothing, so dismiss and button taps on those snippets
     * have no effect on this page.
     */
    override fun onViewPagerSnippetType3BannerDismissClick() {
    }

    override fun onViewPageSnippetType3ButtonClick(buttonData: ActionItemData?) {
    }

    /**
     * Serializable so it can travel in the fragment arguments bundle under "init_model";
     * entryPoint defaults to TYPE_DEFAULT and the other fields default to null.
     */
    class InitModel(
        val entryPoint: EntryPoint = EntryPoint.TYPE_DEFAULT,
        val url: String? = null,
        var postBody: String? = null,
        var deeplinkQueryParams: HashMap<String, String>? = null
    ) : Serializable

    companion object {
        /**
         * Index of the category whose transactions are shown when tab data first arrives.
         */
        const val DEFAULT_TAB_INDEX = 0

        enum class EntryPoint {
            TYPE_DEEPLINK,
            TYPE_DEFAULT
        }

        /**
         * Does nothing for null data. Otherwise it appends the tabs row at once, then waits until
         * the RecyclerView is attached before adding the transactions of category 0. If that
         * category or its list is null, it appends an empty-state snippet built from
         * tabsEmptyStateData instead.
         */
        @JvmStatic
        fun handleTabData(transactionTabsData: TransactionTabsData?, fragment: GiftCardBalanceFragment) {
            if (transactionTabsData != null) {
                fragment.adapter?.let { UniversalRvAdapter.addItem(it, transactionTabsData) }
                fragment.recyclerView?.let {
                    ViewUtils2.setOnAttachCallback(it) {
                        // A null category leaves transactionItemDataList null, which selects the
                        // empty-state branch below.
                        val categoryData = ListUtils.getItemOrNull(
                            DEFAULT_TAB_INDEX,
                            transactionTabsData.transactionCategoriesData
                        ) as TransactionCategoryData?
                        val transactionItemDataList = categoryData?.transactionsList
                        val adapter = fragment.adapter
                        if (transactionItemDataList != null && adapter != null) {
                            UniversalRvAdapter.addItems(adapter, transactionItemDataList)
                        } else {
                            fragment.adapter?.let {
                                UniversalRvAdapter.addItem(
                                    it,
                                    buildEmptyStateData(fragment, transactionTabsData.tabsEmptyStateData)
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Wraps the empty-state title and image in one ViewPagerSnippetType3Data item, with the
         * second and fourth arguments null and the last false. If data.items is null, nothing is
         * added and the returned data has no items. A null emptyStateData gives an item whose
         * title and image are both null.
         */
        @JvmStatic
        fun buildEmptyStateData(
            fragment: GiftCardBalanceFragment,
            emptyStateData: TabsEmptyStateData?
        ): ViewPagerSnippetType3Data {
            val data = ViewPagerSnippetType3Data()
            data.items?.add(
                ViewPagerSnippetType3ItemData(
                    emptyStateData?.titleData,
                    null,
                    emptyStateData?.imageData,
                    null,
                    false
                )
            )
            return data
        }
    }
}
