/*
 * Builds and drives one rewards page. onViewCreated binds the views and gets a
 * ReferralScratchCardViewModel from its Factory, built from a repo over ReferralPageService and
 * the argument values. It then sets up the list with an extra renderer for type-40 cards and
 * observes the model's two streams with the view's lifecycle. Views are bound before the observers
 * attach, because LiveData hands a held value to a new observer once the view is started. The
 * refresh subscription follows the fragment's own lifetime, from onCreate to onDestroy, not the
 * view's.
 */
package com.library.zomato.ordering.referralScratchCard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.OnClickDispatcher
import com.library.zomato.ordering.menucart.views.LiveDataObserver
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher
import com.library.zomato.ordering.utils.OrderingEventKeys
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.application.zomato.genericHeaderFragmentComponents.NitroOverlayActionListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.SnippetType40ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40

/**
 * A rewards page (fragment_referral_scratchcard): a collapsible header (image, title, subtitle), the
 * reward rows, an optional sticky band and bottom button, under a toolbar. The arguments name the
 * page type, its postback params and extra args (see ReferralScratchCardActivity). The rows come
 * through LiveDataObserver case 14, the page's header and colours through ResultObserver case 15;
 * scratching a card (the refresh event) loads the page again.
 */
class ReferralScratchCardFragment : BaseFragment(), SnippetType40ClickListener {

    /**
     * This is null until onViewCreated, so the scroll helper's loadMore call does nothing before
     * then. The provider scopes the model to this fragment, so the model and its LiveData outlive
     * view recreation and configuration changes.
     */
    var viewModel: ReferralScratchCardViewModel? = null

    /** Same as [viewModel]. */
    val vm: ReferralScratchCardViewModel?
        get() = viewModel

    /**
     * Set from the arguments in onViewCreated. A missing or non-PageType value becomes REFERRAL,
     * which is the same type the factory receives.
     */
    var pageType: ReferralScratchCardActivity.PageType? = null
    /**
     * Becomes true only after the adapter and both observers are in place.
     */
    var isReady: Boolean = false
    var bgColorValue: Int = Color.WHITE

    /**
     * This is the adapter on contentRecyclerView. The spacing provider gets the same instance so
     * it can look at the items it spaces.
     */
    var universalAdapter: UniversalAdapter? = null

    /** Index of the sticky row in the list, -1 when there is none. */
    var stickyIndexLiveData: MutableLiveData<Int>? = MutableLiveData(-1)

    /** Emits once the list is set up; each emission adds the list's scroll helper (CallbackDispatcher case 18). */
    var dataLiveData: MutableLiveData<Boolean>? = MutableLiveData()

    var rootBackground: View? = null
    /**
     * Every lateinit view is assigned in onViewCreated. Calling showHeader, collapseHeader or
     * anything else that reads these before then throws UninitializedPropertyAccessException.
     */
    lateinit var headerParent: LinearLayout
    lateinit var headerConstraintLayout: ConstraintLayout
    lateinit var image: ZRoundedImageView
    lateinit var cardTitle: ZTextView
    lateinit var subtitle: ZTextView
    var stickyHeaderStub: ViewStub? = null
    /**
     * Null until it is assigned. The scroll helper reaches it through a safe call, so while it is
     * null, scrolling shows or hides no sticky band.
     */
    var stickyHeader: View? = null
    lateinit var contentRecyclerView: RecyclerView
    var bottomButtonContainer: FrameLayout? = null
    var bottomButton: ZButton? = null
    lateinit var toolbarRestaurant: FrameLayout
    var toolbarBackground: View? = null
    lateinit var toolbarArrowBack: ZIconFontTextView
    lateinit var restaurantName: ZTextView
    var rightIcon: ZIconFontTextView? = null
    lateinit var referralFragmentNitroOverlay: NitroOverlay<NitroOverlayData>

    /**
     * Subscribed in onCreate and removed in onDestroy. The refresh event therefore still reaches
     * the fragment while its view is torn down, and the bus holds no reference once the fragment
     * is destroyed.
     */
    private val refreshObserver = ObserverDispatcher(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.subscribe(OrderingEventKeys.refreshPageEvent, refreshObserver)
    }

    override fun onDestroy() {
        EventBus.unsubscribe(OrderingEventKeys.refreshPageEvent, refreshObserver)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_referral_scratchcard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBackground = view.findViewById(R.id.rootBackground)
        headerParent = view.findViewById(R.id.headerParent)
        headerConstraintLayout = view.findViewById(R.id.headerConstraintLayout)
        image = view.findViewById(R.id.image)
        cardTitle = view.findViewById(R.id.cardTitle)
        subtitle = view.findViewById(R.id.subtitle)
        stickyHeaderStub = view.findViewById(R.id.stickyHeaderStub)
        contentRecyclerView = view.findViewById(R.id.contentRecyclerView)
        bottomButtonContainer = view.findViewById(R.id.bottomButtonContainer)
        bottomButton = view.findViewById(R.id.bottomButton)
        toolbarRestaurant = view.findViewById(R.id.toolbarRestaurant)
        toolbarBackground = view.findViewById(R.id.toolbarBackground)
        toolbarArrowBack = view.findViewById(R.id.toolbarArrowBack)
        restaurantName = view.findViewById(R.id.restaurantName)
        rightIcon = view.findViewById(R.id.rightIcon)
        referralFragmentNitroOverlay = view.findViewById(R.id.referralFragmentNitroOverlay)

        val args = arguments
        val type = args?.getSerializable(ReferralScratchCardActivity.KEY_PAGE_TYPE) as? ReferralScratchCardActivity.PageType
            ?: ReferralScratchCardActivity.PageType.REFERRAL
        pageType = type
        // The factory runs only when this fragment has no stored view model. After recreation the
        // provider returns the existing model, which keeps its page type, params and loaded pages;
        // the newly built repo then goes unused.
        val model = ViewModelProvider(
            this,
            ReferralScratchCardViewModel.Factory(
                ReferralScratchCardRepoImpl(RetrofitHelper.createService(ReferralPageService::class.java, "Zomato")),
                type,
                args?.getString(ReferralScratchCardActivity.KEY_POSTBACK_PARAMS),
                args?.getBundle(ReferralScratchCardActivity.KEY_EXTRA_ARGS)
            )
        ).get(ReferralScratchCardViewModel::class.java)
        viewModel = model

        toolbarArrowBack.setOnClickListener(OnClickDispatcher(this, 24))
        // The overlay's data, whose type the page's loading (shimmer) and error states set (LiveDataObserver case 14).
        referralFragmentNitroOverlay.setItem(NitroOverlayData().apply { sizeType = 5; shimmerLayoutID = R.layout.shimmer_referral_scratchcard })
        referralFragmentNitroOverlay.setOverlayClickInterface(NitroOverlayActionListener(this, 1))

        // The page's scratch cards (type 40, see ReferralScratchCardCurator) report their taps here.
        val cardRenderer = object : TypedViewRenderer<V2ImageTextSnippetDataType40>(V2ImageTextSnippetDataType40::class.java) {
            override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                TypedViewHolder<ZV2ImageTextSnippetType40>(ZV2ImageTextSnippetType40(parent.context).also { it.setInteraction(this@ReferralScratchCardFragment) })
        }
        val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(this, extraRenderers = listOf(cardRenderer)))
        universalAdapter = adapter
        contentRecyclerView.layoutManager = LinearLayoutManager(view.context)
        contentRecyclerView.adapter = adapter
        contentRecyclerView.addItemDecoration(ItemDecorationProvider(ReferralSpacingConfigurationProvider(adapter = adapter)))

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed. A
        // view rebuilt from the back stack therefore gets fresh observers, and old ones never
        // write to detached views.
        val owner = viewLifecycleOwner
        model.snippetsLD.observe(owner, LiveDataObserver(this, 14))
        model.pageDataLD.observe(owner, ResultObserver(this, 15))
        isReady = true
        // Emitted only after the list has its layout manager and adapter, because each emission
        // attaches the scroll helper to contentRecyclerView.
        dataLiveData?.value = true

        // A model kept from before already holds a value (rows, loading or error), and LiveData
        // redelivers it to the new observer, so no second fetch starts. For example, after a
        // rotation the same rows show without a network call. Only a fresh model with an empty
        // snippetsLD loads the first page.
        if (model.snippetsLD.value == null) model.hitInitialData()
    }

    /** A tap on a scratch card runs its click action (a [com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData] opens the card's detail page). */
    override fun onZV2ImageTextSnippetType40Clicked(itemViewClick: View, imageTextSnippetDataType40: V2ImageTextSnippetDataType40) {
        // The action is resolved only while the fragment is attached and its activity is neither
        // finishing nor destroyed; otherwise the tap is dropped.
        val activity = activity?.takeIf { isAdded && !it.isFinishing && !it.isDestroyed } ?: return
        resolveActionItemIfPresent(imageTextSnippetDataType40.clickAction, activity)
    }

    /** Shows the page header (image, title, subtitle) above the list. */
    fun showHeader() {
        headerConstraintLayout.visibility = View.VISIBLE
    }

    /** Folds the page header away; the toolbar title stays. */
    fun collapseHeader() {
        // Uses GONE rather than INVISIBLE, so the header gives up its space and the list moves up.
        // showHeader brings back the same view with its contents unchanged.
        headerConstraintLayout.visibility = View.GONE
    }
}
